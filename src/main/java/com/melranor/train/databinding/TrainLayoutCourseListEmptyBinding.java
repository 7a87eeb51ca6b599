/*
 * Binding for a layout with a LinearLayout root and no child fields; getRoot returns the rootView
 * field.
 */
package com.melranor.train.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TrainLayoutCourseListEmptyBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
