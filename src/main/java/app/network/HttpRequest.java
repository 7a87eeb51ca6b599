/*
 * Supplies the URL, parameters and millisecond timeouts for one POST.
 */
package app.network;

import android.os.Bundle;

public interface HttpRequest {

    int getConnectTimeout();

    Bundle getQueryParams();

    Bundle getBodyParams();

    int getReadTimeout();

    String getUrl();
}
