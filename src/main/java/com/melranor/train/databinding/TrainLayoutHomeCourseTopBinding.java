/*
 * Binding holding only a RelativeLayout root; getRoot returns it typed as RelativeLayout rather
 * than plain View.
 */
package com.melranor.train.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TrainLayoutHomeCourseTopBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
