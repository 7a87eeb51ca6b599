/*
 * Static front for the hybrid web configuration, backed by one HybridConfig. init must run first:
 * until then, every getter returns null and every setter or action is ignored, so configuration
 * given before init is lost. Calling init again replaces the instance and drops everything
 * configured so far. Apart from this guard, each method passes the call straight on to
 * HybridConfig.
 */
package hybrid.web;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.melranor.hybrid.entity.JSEvent;
import com.melranor.hybrid.service.JsService;
import hybrid.event.JsEventHandler;
import hybrid.provider.ImageLoader;
import hybrid.provider.WebViewProvider;

/**
 * ViaWebView Configuration
 *
 */
public final class HybridManager {

    /**
     * Stays null until init, and is the only state this class has.
     */
    private static HybridConfig impl;

    public static WebViewProvider getWebViewProvider(Activity context) {
        if (impl == null) {
            return null;
        }
        return impl.getWebViewProvider(context);
    }

    public static Class<? extends JsService> getServiceClass() {
        if (impl == null) {
            return null;
        }
        return impl.getServiceClass();
    }

    public static String getServiceName() {
        if (impl == null) {
            return null;
        }
        return impl.getServiceName();
    }

    public static void loadImage(Context context, ImageView target, String imageURI) {
        if(impl == null) {
            return;
        }
        impl.loadImage(context, target, imageURI);
    }

    /**
     * The context is not stored. A fresh HybridConfig replaces any earlier one.
     */
    public static void init(Context context) {
        impl = new HybridConfig();
    }

    /**
     * request runtime permissions
     */
    public static void requestPermissions(FragmentActivity client, PermissionRequester.PermissionCallback callback, String... permissions) {
        if(impl == null) {
            return;
        }
        impl.requestPermissions(client, callback, permissions);
    }

    public static void dispatchEvent(JSEvent event) {
        if (impl == null) {return;}
        impl.dispatchEvent(event);
    }

    public static void setDebugEnabled(boolean enable) {
        if (impl == null) {return;}
        impl.setDebugEnabled(enable);
    }

    /**
     * The parameter has the same name as the field, so the field is reached as HybridManager.impl.
     */
    public static void setWebViewProviderFactory(WebViewProvider.WebViewProviderFactory impl) {
        if (HybridManager.impl == null) {return;}
        HybridManager.impl.setWebViewProviderFactory(impl);
    }

    public static void setImageLoader(ImageLoader loader) {
        if (impl == null) {return;}
        impl.setImageLoader(loader);
    }

    public static void setEventHandler(JsEventHandler handler){
        if (impl == null) {return;}
        impl.setEventHandler(handler);
    }

    public static void setPermissionRequester(PermissionRequester requester) {
        if (impl == null) {return;}
        impl.setPermissionRequester(requester);
    }

    public static void setServiceClass(Class<? extends JsService> clazz) {
        if (impl == null) {return;}
        impl.setServiceClass(clazz);
    }

    public static void setServiceName(String name) {
        if (impl == null) {return;}
        impl.setServiceName(name);
    }

}
