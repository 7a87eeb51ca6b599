/*
 * Holds the parts that can be plugged into the hybrid web layer: a WebView provider factory, the
 * JsService class and name, an image loader, a permission requester and a JS event handler. Each
 * action method passes the call on to its part and does nothing when that part has not been set,
 * so callers need no null checks. HybridManager owns the single instance and reaches it through
 * these package-private methods.
 */
package hybrid.web;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.melranor.hybrid.entity.JSEvent;
import com.melranor.hybrid.service.JsService;
import hybrid.event.JsEventHandler;
import hybrid.provider.ImageLoader;
import hybrid.provider.WebViewProvider;

class HybridConfig {

    private WebViewProvider.WebViewProviderFactory webViewProviderFactory;
    private Class<? extends JsService> serviceClass;
    private String serviceName;
    private ImageLoader loader;

    private PermissionRequester permissionRequester;

    private JsEventHandler eventHandler;

    /**
     * A new provider is built from the factory on each call, and null is returned when no factory
     * is set.
     */
    WebViewProvider getWebViewProvider(Activity context) {
        if (webViewProviderFactory != null) {
            return webViewProviderFactory.create(context);
        }
        return null;
    }
    Class<? extends JsService> getServiceClass() {
        return serviceClass;
    }
    String getServiceName() {
        return serviceName;
    }

    /**
     * When no loader is set, the image view is left as it is.
     */
    void loadImage(Context context, ImageView target, String imageURI) {
        if(loader == null) {
            return;
        }
        loader.load(context, target, imageURI);
    }

    /**
     * When no requester is set, the callback is never called, neither granted nor denied.
     */
    void requestPermissions(FragmentActivity client, PermissionRequester.PermissionCallback callback, String... permissions) {
        if(permissionRequester == null) {
            return;
        }
        permissionRequester.requestPermissions(client, callback, permissions);
    }

    void dispatchEvent(JSEvent event) {
        if(eventHandler == null) {
            return;
        }
        eventHandler.handle(event);
    }

    /**
     * WebView debugging is a static, process-wide switch and is not stored here. Below KitKat the
     * call does nothing.
     */
    void setDebugEnabled(boolean enable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(enable);
        }
    }

    void setWebViewProviderFactory(WebViewProvider.WebViewProviderFactory webViewProviderFactoryImpl) {
        webViewProviderFactory = webViewProviderFactoryImpl;
    }

    void setImageLoader(ImageLoader loader) {
        this.loader = loader;
    }

    void setPermissionRequester(PermissionRequester requester) {
        this.permissionRequester = requester;
    }

    void setEventHandler(JsEventHandler handler) {
        this.eventHandler = handler;
    }

    void setServiceClass(Class<? extends JsService> clazz) {
        serviceClass = clazz;
    }

    void setServiceName(String name) {
        serviceName = name;
    }
}
