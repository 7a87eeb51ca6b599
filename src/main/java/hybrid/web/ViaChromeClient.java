/*
 * Chrome client that passes page progress and title to a WebPageCallback, opens child windows for
 * pages that request one, and leaves file picking to an optional WebViewProvider. A child window
 * never shows content itself: its first navigation is redirected into a new ViaWebActivity that
 * carries the url.
 */
package hybrid.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melranor.hybrid.view.ViaWebActivity;
import com.melranor.hybrid.webview.ViaWebView;
import hybrid.provider.WebViewProvider;

public class ViaChromeClient extends WebChromeClient {

    private WebPageCallback pageCallback;
    /**
     * Stays null unless setFileChooser is called, and then file requests are refused.
     */
    private WebViewProvider fileChooser;
    
    public ViaChromeClient(WebPageCallback pageCallback) {
        this.pageCallback = pageCallback;
    }

    public void setFileChooser(WebViewProvider fileChooser) {
        this.fileChooser = fileChooser;
    }

    /**
     * The child gets its own ViaChromeClient with the same callback but no file chooser. Returning
     * true after handing the child over through the transport tells WebView that the new window
     * was created; the url then arrives as the child's first load, which the override turns into
     * an activity start.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView child = new ViaWebView(view.getContext());
        child.setWebChromeClient(new ViaChromeClient(pageCallback));
        child.setWebViewClient(new ViaWebViewClient(pageCallback) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(view.getContext(), ViaWebActivity.class);
                intent.putExtra("url", url);
                view.getContext().startActivity(intent);
                return true;
            }
        });

        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(child);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        pageCallback.setNewProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        pageCallback.setDefaultTitle(title);
    }

    /**
     * Returning true means the provider now owns filePathCallback and has to deliver a value for
     * it. Returning false lets WebView cancel the request.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (fileChooser != null) {
            fileChooser.onShowFileChooser(filePathCallback, fileChooserParams);
            return true;
        }
        return false;
    }

}
