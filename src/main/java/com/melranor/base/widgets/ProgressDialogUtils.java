/*
 * Keeps at most one horizontal, non-cancelable progress dialog in a static field shared by all
 * three methods. showProgressDialog replaces any dialog already showing. updateProgress moves it
 * forward and closes it once progress reaches the maximum, and dismissProgressDialog closes it
 * early. Before show, or after the dialog closes, update and dismiss do nothing.
 */
package com.melranor.base.widgets;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

public class ProgressDialogUtils {

    private static ProgressDialog progressDialog;

    /**
     * 取消等待弹框
     */
    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 更新进度，达到最大值时关闭弹框
     */
    public static void updateProgress(int progress){
        if(progressDialog == null){
            return;
        }
        progressDialog.setProgress(progress);
        // With a maximum of 100, updateProgress(100) closes the dialog and clears the field, so
        // later updates return at the null check.
        if (progressDialog.getProgress() >= progressDialog.getMax()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 带进度的弹框
     * @param isMbFormat 默认格式: 60/100    isMbFormat: 1MB/2MB
     */
    @SuppressLint("NewApi")
    public static void showProgressDialog(Context context,String tips,boolean isMbFormat) {
        // Clearing first makes the null check below always pass, so each call builds a fresh
        // dialog from the given context and format.
        dismissProgressDialog();

        if(progressDialog == null){
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            if(isMbFormat) {
                progressDialog.setProgressNumberFormat("%2dMB/%1dMB");
            }
        }
        // A null or empty tip leaves no message on the dialog.
        if (!TextUtils.isEmpty(tips)) {
            progressDialog.setMessage(tips);
        }
        progressDialog.show();
    }
}
