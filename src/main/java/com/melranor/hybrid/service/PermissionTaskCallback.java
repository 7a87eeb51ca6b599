/*
 * Receives the outcome of a permission request started by PermissionTask: a grant replays the
 * stored bridge call through invokeBridge, while a denial reports error 1004 with the annotation's
 * errorMessage, or a default naming the handler when that message is empty.
 */
package com.melranor.hybrid.service;

import android.text.TextUtils;

import hybrid.web.PermissionRequester;

class PermissionTaskCallback implements PermissionRequester.PermissionCallback {

    final PermissionTask task;

    PermissionTaskCallback(PermissionTask task) {
        this.task = task;
    }

    @Override
    public void onGranted() {
        task.service.invokeBridge(task.method, task.data, task.callback);
    }

    @Override
    public void onDenied() {
        if (task.callback != null) {
            String msg = task.annotation.errorMessage();
            if (TextUtils.isEmpty(msg)) {
                msg = "handler \"" + task.handlerName + "\" no permission!";
            }
            task.callback.onError(1004, msg);
        }
    }
}
