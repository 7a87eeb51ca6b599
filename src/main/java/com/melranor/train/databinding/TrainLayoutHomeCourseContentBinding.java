/*
 * Binding whose only member is a FrameLayout root, which getRoot returns with its narrow type so
 * callers need no cast.
 */
package com.melranor.train.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TrainLayoutHomeCourseContentBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
