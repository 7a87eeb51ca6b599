/*
 * Wraps a FrameLayout that serves as both the root and the container field. It has no child
 * lookups, so bind only rejects null and casts.
 */
package com.melranor.train.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding对象类。
 */
public final class ItemWalkCourseCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ItemWalkCourseCompleteBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalkCourseCompleteBinding bind(@NonNull View rootView) {
    // A cast of null would succeed and leave both fields null, so null is rejected here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new ItemWalkCourseCompleteBinding((FrameLayout) rootView, container);
  }
}
