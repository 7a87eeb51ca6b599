/*
 * Web view client that drives the page's screen parts through WebPageCallback: progress is shown
 * on start and hidden on finish, share meta tags are passed into the page's JS dispatcher, and an
 * empty view is shown when the main frame fails. It also routes navigation: tel links open the
 * dialer, other non-web schemes are offered to the JsService router, and each url is posted as a
 * debug event through EventBus.
 */
package hybrid.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.event.EventBus;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * url load client
 *
 */
public class ViaWebViewClient extends WebViewClient {

    // 静态连接点：Log.d(String, String) 调用
    private static JoinPoint.StaticPart logCallStaticPart = null;

    private WebPageCallback pageCallback;

    static {
        initStaticParts();
    }

    public ViaWebViewClient(WebPageCallback pageCallback) {
        this.pageCallback = pageCallback;
    }

    /**
     * Describes a call to android.util.Log.d(String, String) returning int. makeJP later pairs
     * this with the arguments of each call.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("ViaWebViewClient.java", ViaWebViewClient.class);
        logCallStaticPart = factory.makeSJP(JoinPoint.METHOD_CALL,
                factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 42);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // When the page has no share-description meta tag, querySelector yields null, the script
        // throws inside the page and the setter is not called.
        String func = "javascript:window.JSMessageDispatcher.setShareDescription(document.querySelector('meta[name=\"share-description\"]').getAttribute('content'))";
        view.loadUrl(func);

        // Runs as a separate script, so a missing description tag does not block the image lookup.
        func = "javascript:window.JSMessageDispatcher.setShareImage(document.querySelector('meta[name=\"share-image\"]').getAttribute('content'))";
        view.loadUrl(func);

        pageCallback.setProgressVisibility(View.GONE);
        pageCallback.refreshCloseStatus();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageCallback.setProgressVisibility(View.VISIBLE);
        pageCallback.setEmptyViewVisibility(View.INVISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only a main-frame failure shows the empty view; failed subresources are ignored.
        if (request.isForMainFrame()) {
            // 在这里显示自定义错误页
            pageCallback.setEmptyViewVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every load that hits a certificate error is cancelled, so such pages never show.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String message = "shouldOverrideUrlLoading:" + url;
        // 将日志调用的连接点交给日志切面处理
        JoinPoint joinPoint = Factory.makeJP(logCallStaticPart, this, null, "viaWebViewClient", message);
        EventBus.getDefault().postDebug(joinPoint);
        Uri parseUri = Uri.parse(url);
        String scheme = parseUri.getScheme();
        // tel links open the dialer with the number filled in, and the WebView does not load them.
        if ("tel".equalsIgnoreCase(scheme)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(parseUri);
            view.getContext().startActivity(intent);
            return true;
        } else if(!"file".equalsIgnoreCase(scheme)
                && !"http".equalsIgnoreCase(scheme)
                && !"https".equalsIgnoreCase(scheme)
                && pageCallback.getService() != null && pageCallback.getService().onRoute(url)) {
            // Reached only for schemes other than file, http and https, and only when a service
            // exists and its onRoute returns true. A url without a scheme also gets here, because
            // the comparisons with null are false. When onRoute returns false, the checks below
            // run as well.
            return true;
        }
        WebView.HitTestResult hitTestResult = view.getHitTestResult();
        // A non-empty url for which the WebView reports no hit-test result is swallowed by
        // returning true.
        if (!TextUtils.isEmpty(url) && hitTestResult == null) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * 错误处理（旧版 API）
     * API 23 及以上由 onReceivedError(WebView, WebResourceRequest, WebResourceError) 处理。
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // From Android M onward this older callback is ignored, so the newer overload is the only
        // one that handles errors.
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }
        // Only a failure of the page currently shown, matched by url, shows the empty view.
        if(failingUrl.equals(view.getUrl())) {
            // 在这里显示自定义错误页
            pageCallback.setEmptyViewVisibility(View.VISIBLE);
        }
    }
}
