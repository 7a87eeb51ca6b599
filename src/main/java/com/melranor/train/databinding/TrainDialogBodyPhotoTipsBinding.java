/*
 * Implements ViewBinding around a RelativeLayout root; getRoot returns the rootLayout field as it
 * stands, with no inflation or view lookup.
 */
package com.melranor.train.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 拍摄照片提示信息弹窗
 */
public final class TrainDialogBodyPhotoTipsBinding implements ViewBinding {


    @NonNull
    private RelativeLayout rootLayout;


    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
