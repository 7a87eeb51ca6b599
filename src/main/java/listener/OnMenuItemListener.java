package listener;

import com.melranor.hybrid.entity.NavMenu;
import com.melranor.hybrid.webview.ViaWebView;

/**
 * Tap on a menu item of the web page's navigation bar.
 */
public interface OnMenuItemListener {
    void onMenuItemClick(ViaWebView webView, NavMenu menu);
}
