/*
 * Gives a view binding whose root is a LinearLayout; getRoot returns the held rootLayout field and
 * the class offers no inflation.
 */
package com.melranor.train.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 身材记录选择照片布局
 */
public final class TrainLayoutBodyRecordSelectPhotoBinding implements ViewBinding {


    @NonNull
    private LinearLayout rootLayout;


    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
