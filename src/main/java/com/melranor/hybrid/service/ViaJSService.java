/*
 * Exposes native features to web pages as bridge methods, each named by @SyncMethod (wkLocation,
 * wkUserInfo, wkImageSave and so on), and each answers through a JsCallback with a JSON string on
 * success or a code and message on error. Subclasses supply the data sources (bitmap download,
 * location, user) and most UI actions as abstract methods, while this class does the JSON
 * conversion and the null checks. The constructor subscribes to the JSEvent bus and creates a
 * two-thread pool, and onDestroy must run to unsubscribe and shut that pool down. Events passed to
 * postJSEvent go to the superclass and are also rebroadcast on the bus, where each live instance's
 * observer hands them to callJsEvent.
 */
package com.melranor.hybrid.service;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.Keep;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melranor.hybrid.R;
import com.melranor.hybrid.entity.JSEvent;
import com.melranor.hybrid.model.AlertDialogBean;
import com.melranor.hybrid.model.ImagePreviewBean;
import com.melranor.hybrid.model.LocationBean;
import com.melranor.hybrid.model.ShareInfoBean;
import com.melranor.hybrid.model.UserBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import bridge.Permissions;
import annotation.sync.SyncMethod;

import bridge.JsCallback;

import org.json.JSONObject;

@Keep
public abstract class ViaJSService extends JsService {

    /**
     * Kept in a field so that onDestroy can pass the same reference to removeObserver. A new
     * method reference there would be a different object and would leave the subscription in
     * place.
     */
    private final Observer<JSEvent> jsObserver = this::callJsEvent;

    /**
     * Despite the name, this is a fixed pool of two threads, so at most two image saves run at
     * once and later ones wait in the queue.
     */
    protected final ExecutorService mCachedThreadPool;

    public ViaJSService() {
        // observeForever is not tied to any lifecycle, so the subscription lasts until onDestroy
        // removes it.
        LiveEventBus.get(JSEvent.class).observeForever(jsObserver); //观察该类型JSEvent的所有事件。
        mCachedThreadPool = Executors.newFixedThreadPool(2);
    }

    @SyncMethod("wkLocation")
    @Permissions(
            {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            })
    public void getLocation(String data, JsCallback callback) {
        // With no callback nothing could receive the result, so the lookup is skipped entirely.
        if (callback == null) {
            return;
        }

        LocationBean locationBean = getLocation();
        // A null from the subclass is reported as error 1003 instead of being serialized.
        if (locationBean == null) {
            callback.onError(1003, "暂不支持获取位置信息！");
            return;
        }

        //返回回调
        callback.onSuccess(new Gson().toJson(locationBean));
    }

    @SyncMethod("wkUserInfo")
    public void getUserInfo(String data, JsCallback callback) {
        if (callback == null) {
            return;
        }

        // Follows the same pattern as getLocation: null from getUserBean becomes error 1003, and
        // any other value is returned as Gson JSON.
        UserBean userBean = getUserBean();
        if (userBean == null) {
            callback.onError(1003, "暂不支持获取用户信息！");
            return;
        }

        //返回回调
        callback.onSuccess(new Gson().toJson(userBean));
    }

    @SyncMethod(sync = true, value = "wkImageSave")
    @Permissions(
            {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            })
    public void imageSave(String url, JsCallback callback) {
        // The download in getBitmap and the file write run on a pool thread, so every callback in
        // this method is invoked from that worker thread, not from the caller's thread.
        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                FileOutputStream out = null;
                try {
                    //返回bitmap
                    Bitmap bitmap = getBitmap(url);
                    if (bitmap == null) {
                        if (callback != null) {
                            callback.onError(1000, "图片下载失败！");
                        }
                        return;
                    }

                    // Builds a path such as <public Pictures>/<app name>/<millis>.jpg, so each
                    // save gets a new timestamped file in a folder named after the app.
                    String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + getContext().getString(R.string.app_name) + File.separator + System.currentTimeMillis() + ".jpg";
                    File file = new File(directory);
                    File parentFile = file.getParentFile();
                    // The result of mkdirs is not checked. If the folder can't be created, the
                    // FileOutputStream below throws and the catch reports error 1000.
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }

                    out = new FileOutputStream(file);
                    //压缩Bitmap到FileOutputStream中
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    //安卓系统图库更新
                    MediaScannerConnection.scanFile(getContext(), new String[]{directory}, null, null);

                    //回传消息
                    JSONObject jsonObject = new JSONObject();
                    // The success payload has the single key path, for example {"path":"<public
                    // Pictures>/<app name>/<millis>.jpg"}.
                    jsonObject.put("path", directory);
                    if (callback != null) {
                        callback.onSuccess(jsonObject.toString());
                    }
                } catch (Exception e) {
                    // Any failure here, including IO and JSON errors, is reported as error 1000
                    // with the exception message, which can be null.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(1000, e.getMessage());
                    }
                } finally {
                    //关闭资源
                    if (out != null) {
                        // The stream is closed on every path, including early failures. A failure
                        // while closing is only logged, because the callback has already been
                        // answered.
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Subclass hooks. A null return is treated as failure: error 1000 for the bitmap, error 1003
     * for location and user.
     */
    public abstract Bitmap getBitmap(String imageUrl);
    public abstract LocationBean getLocation();
    public abstract UserBean getUserBean();

    /**
     * 分享 wkShare
     *
     * @param shareInfoBean 分享信息
     * @param callback      回调
     */
    @SyncMethod("wkShare")
    public abstract void share(ShareInfoBean shareInfoBean, JsCallback callback);

    /**
     * 退出登录 wkLogout
     * @param callback 回调
     */
    @SyncMethod("wkLogout")
    public abstract void logout(String data, JsCallback callback);
    /**
     * 登录 wkLogin
     * @param callback 回调
     */
    @SyncMethod("wkLogin")
    public abstract void login(JsCallback callback);
    /**
     * 弹出提示框 wkDialog
     * @param alertDialogBean 弹窗
     * @param callback 回调
     */
    @SyncMethod("wkDialog")
    public abstract void dialog(AlertDialogBean alertDialogBean, JsCallback callback);

    /**
     * wkClearTop
     * @param callback 回调
     */
    @SyncMethod("wkClearTop")
    public abstract void clearTop(int level, JsCallback callback);

    /**
     * 打开外部浏览器 wkOpeWebBrowser
     * @param url 地址
     * @param callback 回调
     */
    @SyncMethod("wkOpeWebBrowser")
    protected void opeWebBrowser(String url, JsCallback callback) {
        // Success is reported with an empty string as soon as the intent is sent. If no app
        // handles the URI, startActivity throws before the callback runs.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        // NEW_TASK lets startActivity work even when getContext() is not an Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);

        //回调
        if (callback != null) {
            callback.onSuccess("");
        }
    }

    /**
     * 查看图片 wkImagePreview
     * @param imagePreviewBean 图片预览信息
     * @param callback 回调
     */
    @SyncMethod("wkImagePreview")
    public abstract void imagePreview(ImagePreviewBean imagePreviewBean, JsCallback callback);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same observer instance that the constructor registered.
        LiveEventBus.get(JSEvent.class).removeObserver(jsObserver);
        if (mCachedThreadPool != null && !mCachedThreadPool.isShutdown()) {
            // shutdown accepts no new saves but lets queued and running ones finish, so their
            // callbacks can still fire after destruction.
            mCachedThreadPool.shutdown();
        }
    }

    /**
     * 通过LiveEventBus广播JS事件
     *
     * @param event 事件
     */
    @Override
    protected void postJSEvent(JSEvent event) {
        super.postJSEvent(event);
        // The event reaches the superclass first and then the bus, where this instance's own
        // observer also receives it through callJsEvent.
        LiveEventBus.get(JSEvent.class).post(event);
    }
}
