/*
 * Answers WebView file chooser requests by launching a system picker and passing the picked Uris
 * back to the pending callback. onShowFileChooser stores the callback, then either opens a
 * camera-plus-picker chooser for a single image accept type or launches the intent built from the
 * chooser params. Both paths use the same request code, so onActivityResult is where every outcome
 * arrives. The callback fields and mCameraImageUri are shared state: showImageChooser sets the
 * camera Uri before launching, and the result path falls back on it when the returned Intent
 * carries no data.
 */
package app.filechooser;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;
import app.event.EventBus;
import hybrid.web.PermissionRequester;
import hybrid.provider.WebViewProvider;

public class ViaFileChooser extends WebViewProvider {

    /**
     * Built once in the static initializer; getResultUris uses it to post a debug event when it
     * falls back on the camera Uri.
     */
    private static JoinPoint.StaticPart resultAboveLJoinPoint;

    /**
     * Used by the single-Uri result path to report the Uri it is about to deliver.
     */
    private static JoinPoint.StaticPart resultJoinPoint;

    /**
     * Single-Uri callback; wherever it is answered in onActivityResult or answerNothing, it is set
     * to null right after.
     */
    protected ValueCallback<Uri> uploadMessage;

    /**
     * Set by onShowFileChooser; non-null means a request still awaits its answer, and each
     * onReceiveValue on it here is followed by clearing it.
     */
    protected ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Set in onGranted before the chooser starts, and read back by the result handlers when the
     * returned Intent carries no data.
     */
    private Uri mCameraImageUri;

    /**
     * Shared by both launch paths; onActivityResult ignores any other request code.
     */
    private int fileChooserRequestCode = 20001;

    static {
        // Runs once at class load, so the static parts exist before any result is handled.
        initJoinPoints();
    }

    public ViaFileChooser(Activity activity) {
        super(activity);
    }

    // Join point descriptors for the woven Log.d calls
    private static void initJoinPoints() {
        Factory factory = new Factory("ViaFileChooser.java", ViaFileChooser.class);
        resultAboveLJoinPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 143);
        resultJoinPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 166);
    }

    /**
     * Asks for a permission set that depends on the API level, then opens a chooser. Its main
     * entry is a GET_CONTENT picker for acceptType, and it adds one capture intent per camera app.
     * From API 33 the set is READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, on 30 to 32 it is
     * READ_EXTERNAL_STORAGE, and below 30 it also asks for write access. CAMERA is in each set.
     */
    private void showImageChooser(String acceptType, boolean isMulti) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= 30) {
            if (Build.VERSION.SDK_INT >= 33) {
                permissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.CAMERA"};
            } else {
                permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
            }
        } else {
            permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        }
        requestPermissions(new PermissionRequester.PermissionCallback() {

            @Override
            public void onGranted() {
                File imageStorageDir = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "via");
                if (!imageStorageDir.exists()) {
                    imageStorageDir.mkdirs();
                }
                // The millisecond timestamp gives each capture its own file, such as
                // IMG_<millis>.jpg under the app's own Pictures/via, which the camera app can write
                // through the file provider.
                File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
                // Kept in a field so the result handler can fall back on this file when the camera
                // returns no Intent data.
                // A file Uri may not leave the app from Android 7, so it is the provider's content Uri.
                mCameraImageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
                List<Intent> cameraIntents = new ArrayList();
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                PackageManager packageManager = getActivity().getPackageManager();
                // Each activity that handles image capture gets its own copy of the intent aimed
                // at it, all writing to the same output Uri. With two camera apps, the chooser
                // shows two camera entries besides the picker.
                for (ResolveInfo res : packageManager.queryIntentActivities(captureIntent, 0)) {
                    String packageName = res.activityInfo.packageName;
                    Intent intent = new Intent(captureIntent);
                    intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                    intent.setPackage(packageName);
                    intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, mCameraImageUri);
                    cameraIntents.add(intent);
                }
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(acceptType);
                if (isMulti) {
                    // EXTRA_ALLOW_MULTIPLE exists only from API 18, so older devices get a
                    // single-pick picker.
                    if (Build.VERSION.SDK_INT >= 18) {
                        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    }
                }
                Intent chooserIntent = Intent.createChooser(i, "图片选择");
                // The camera intents appear as extra choices next to the picker in the same
                // chooser.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
                startActivityForResult(chooserIntent, fileChooserRequestCode);
            }

            @Override
            public void onDenied() {
                Toast.makeText(getActivity(), "提示：需要打开相机权限才能拍照！", Toast.LENGTH_SHORT).show();
                answerNothing();
            }

        }, permissions);
    }

    /**
     * Builds the array for the multi-Uri callback. With no Intent, the camera Uri is returned.
     * Otherwise ClipData items fill the array in order, and a non-null data string replaces them
     * with one parsed Uri. If neither gives anything, the camera Uri is posted as a debug event
     * and returned. Example: two clip items and no data string give a two-element array.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Uri[] getResultUris(Intent data) {
        Uri[] res = null;
        if (null == data) {
            res = new Uri[]{mCameraImageUri};
        } else {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                res = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    res[i] = item.getUri();
                }
            }

            if (dataString != null)
                res = new Uri[]{Uri.parse(dataString)};
        }
        if (null == res) {
            // Wraps the static part with the tag and a message carrying the camera Uri, then posts
            // it on the debug channel.
            JoinPoint jp = Factory.makeJP(resultAboveLJoinPoint, this, null, "ViaFileChooser", "onActivityResultAboveL,imageUri:" + mCameraImageUri);
            EventBus.getDefault().postDebug(jp);
            res = new Uri[]{mCameraImageUri};
        }
        return res;
    }

    /**
     * Only fileChooserRequestCode is handled. On RESULT_OK the multi-Uri callback takes priority
     * over the single-Uri one. Any other result code answers null to whichever callback is
     * pending.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == fileChooserRequestCode) {

            if (resultCode == Activity.RESULT_OK) {
                if (null != uploadMessageAboveL) {
                    Uri[] uris = getResultUris(data);
                    uploadMessageAboveL.onReceiveValue(uris);
                    uploadMessageAboveL = null;

                } else if (null != uploadMessage) {
                    Uri result = mCameraImageUri;
                    // An Intent without a data Uri yields null here, not the camera Uri.
                    if (data != null) result = data.getData();
                    JoinPoint jp = Factory.makeJP(resultJoinPoint, this, null, "ViaFileChooser", "onActivityResult,imageUri:" + result);
                    EventBus.getDefault().postDebug(jp);
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }

            } else {
                answerNothing();
            }
        }
    }

    // On cancel, failure or a refused camera the pending callback still gets null, because WebView
    // expects every file chooser callback to be answered.
    private void answerNothing() {
        if (null != uploadMessageAboveL) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }

        if (null != uploadMessage) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback,
                                  WebChromeClient.FileChooserParams fileChooserParams) {
        // Stored before any branch, so the launch paths, the denial path and the result path can
        // all answer it.
        uploadMessageAboveL = filePathCallback;
        boolean isMulti = false;
        if (fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE)
            isMulti = true;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        if (acceptTypes.length == 1 && acceptTypes[0].toLowerCase().contains("image/")) {
            showImageChooser(acceptTypes[0], isMulti);
            return;
        }
        // The platform builds this intent from the page's params, and multi mode adds
        // EXTRA_ALLOW_MULTIPLE on top.
        Intent intent = fileChooserParams.createIntent();
        if (isMulti) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        startActivityForResult(intent, fileChooserRequestCode);
    }

}
