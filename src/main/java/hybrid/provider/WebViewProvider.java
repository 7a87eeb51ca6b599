package hybrid.provider;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.fragment.app.FragmentActivity;

import hybrid.web.HybridManager;
import hybrid.web.PermissionRequester;

/**
 * Serves a web page's file chooser for one activity: it starts the picker from that activity and
 * gets the activity's results back (ViaWebActivity.onActivityResult).
 */
public abstract class WebViewProvider {

    private final Activity activity;

    public WebViewProvider(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Asks through the permission requester set on HybridManager; only a FragmentActivity can ask.
     */
    protected void requestPermissions(PermissionRequester.PermissionCallback callback, String... permissions) {
        if (activity instanceof FragmentActivity) {
            HybridManager.requestPermissions((FragmentActivity) activity, callback, permissions);
        }
    }

    protected void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public abstract void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Makes a provider for each activity that shows a web page.
     */
    public abstract static class WebViewProviderFactory {

        public abstract WebViewProvider create(Activity activity);
    }
}
