/*
 * Interface the page host implements. ViaChromeClient and ViaWebViewClient report into it:
 * progress and its visibility, the page title, the empty view, the close state after loads, and
 * the JsService used for routing. The remaining members cover the navigation bar, status style,
 * share data, activity results and back handling.
 */
package hybrid.web;

import android.content.Context;
import android.content.Intent;

import com.melranor.hybrid.entity.NavBack;
import com.melranor.hybrid.entity.NavMenu;
import com.melranor.hybrid.entity.StatusStyle;
import com.melranor.hybrid.service.JsService;
import com.melranor.hybrid.webview.ViaWebView;

public interface WebPageCallback {
    Context getContext();

    void refresh();

    void refreshCloseStatus();

    void setTitle(String title);

    void setDefaultTitle(String title);

    /**
     * Receives WebView progress, which runs from 0 to 100.
     */
    void setNewProgress(int newProgress);

    void setEmptyViewVisibility(int visibility);

    void setProgressVisibility(int visibility);

    void onSetResult(int resultCode);

    void onSetResult(int resultCode, Intent data);

    void onClose();

    /**
     * Can be null; ViaWebViewClient checks for null before routing through it.
     */
    JsService getService();

    void setOrientation(Integer value);

    void setStatusStyle(StatusStyle style);

    void setShareImage(String content);

    void setShareDescription(String content);

    void setNavVisibility(boolean show);

    void setNavBackGroundColor(int color);

    void setNavTextColor(int color);

    void setNavBack(NavBack navBack);

    boolean onBack();

    void setNavMenu(NavMenu navMenu);

    void setNavRightButton(NavMenu data);

    ViaWebView getWebView();
}
