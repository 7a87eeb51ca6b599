/*
 * Implements ViewBinding with a RelativeLayout root: getRoot simply hands back the rootLayout
 * field, and there are no inflate or bind methods.
 */
package com.melranor.train.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TrainItemTaskCourseReportBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootLayout;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
