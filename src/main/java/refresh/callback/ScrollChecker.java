/*
 * Lets the layout ask whether its content view can still scroll up or down.
 */
package refresh.callback;

import android.view.View;

public interface ScrollChecker {
    boolean canScrollUp(View contentView);
    boolean canScrollDown(View contentView);
}
