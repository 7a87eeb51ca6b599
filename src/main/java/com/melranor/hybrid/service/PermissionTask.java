/*
 * Requests, on the service's Handler thread, the permissions listed on a bridge method's
 * Permissions annotation before that method runs. It first adjusts storage permissions for newer
 * Android levels, shows an explanatory top notification for each listed permission that is not yet
 * granted, then hands the final list to HybridManager.requestPermissions with a
 * PermissionTaskCallback. The fields hold everything that callback needs to replay the original
 * call through invokeBridge or to report denial.
 */
package com.melranor.hybrid.service;

import android.Manifest.permission;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import bridge.Permissions;
import com.hjq.permissions.XXPermissions;
import com.melranor.base.util.TopNotifier;

import hybrid.web.HybridManager;
import bridge.JsCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

class PermissionTask implements Runnable {

    final JsService service;

    final Permissions annotation;

    final Method method;

    /**
     * Raw message data, replayed unchanged to invokeBridge after a grant.
     */
    final String data;

    final JsCallback callback;

    final String handlerName;

    PermissionTask(JsService service, Permissions annotation, Method method, String data, JsCallback callback, String handlerName) {
        this.service = service;
        this.annotation = annotation;
        this.method = method;
        this.data = data;
        this.callback = callback;
        this.handlerName = handlerName;
    }

    @Override
    public void run() {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and the
        // steps below remove and add entries.
        ArrayList<String> permissionList = new ArrayList<>(Arrays.asList(annotation.value()));
        // From API 33 storage reads are requested as media permissions
        if (Build.VERSION.SDK_INT >= 33) {
            if (permissionList.contains(permission.READ_EXTERNAL_STORAGE)) {
                permissionList.remove(permission.READ_EXTERNAL_STORAGE);
                permissionList.add(permission.READ_MEDIA_IMAGES);
                permissionList.add(permission.READ_MEDIA_VIDEO);
            }
        }
        // From API 30 the write permission is dropped from the request. For example
        // {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE} becomes {READ_MEDIA_IMAGES,
        // READ_MEDIA_VIDEO} on API 33 and {READ_EXTERNAL_STORAGE} on API 30 to 32.
        if (Build.VERSION.SDK_INT >= 30) {
            if (permissionList.contains(permission.WRITE_EXTERNAL_STORAGE)) {
                permissionList.remove(permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        if (permissionList.contains(permission.READ_MEDIA_IMAGES)) {
            if (!XXPermissions.isGranted(service.webView.getContext(), permission.READ_MEDIA_IMAGES)) {
                TopNotifier.INSTANCE.showTopNotification("存储权限使用说明", "上传化验单照片，自动进行OCR识别，记录检查数据。");
            }
        }

        if (permissionList.contains(permission.ACCESS_COARSE_LOCATION)) {
            if (!XXPermissions.isGranted(service.webView.getContext(), permission.ACCESS_COARSE_LOCATION)) {
                TopNotifier.INSTANCE.showTopNotification("定位权限使用说明", "使用坐标位置信息，快速填写收货地址。");
            }
        }

        // Reached with READ_EXTERNAL_STORAGE still present only below API 33, since it was
        // replaced above.
        if (permissionList.contains(permission.READ_EXTERNAL_STORAGE)) {
            if (!XXPermissions.isGranted(service.webView.getContext(), permission.READ_EXTERNAL_STORAGE)) {
                TopNotifier.INSTANCE.showTopNotification("存储权限使用说明", "上传化验单照片，自动进行OCR识别，记录检查数据。");
            }
        }

        String[] permissions = new String[permissionList.size()];
        permissionList.toArray(permissions);
        // The cast requires the page's context to be a FragmentActivity; otherwise a
        // ClassCastException is thrown here.
        HybridManager.requestPermissions((FragmentActivity) service.webView.getContext(), new PermissionTaskCallback(this), permissions);
    }
}
