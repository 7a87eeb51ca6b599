/*
 * Sends one request and returns its response, or throws IOException.
 */
package app.network;

import java.io.IOException;

public interface RequestExecutor {

    HttpResponse execute(HttpRequest request) throws IOException;
}
