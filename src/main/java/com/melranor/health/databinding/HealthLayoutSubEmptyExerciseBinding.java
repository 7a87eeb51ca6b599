/*
 * Binds a layout that is only a SmartRefreshLayout, with no child views to look up; inflate
 * inflates it and bind wraps the root.
 */
package com.melranor.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melranor.health.R;

import java.util.Objects;

public final class HealthLayoutSubEmptyExerciseBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  private HealthLayoutSubEmptyExerciseBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthLayoutSubEmptyExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthLayoutSubEmptyExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root itself is returned for bind; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.health_layout_sub_empty_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthLayoutSubEmptyExerciseBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView. No missing-view path
    // exists here, because nothing is looked up by id.
    Objects.requireNonNull(rootView, "rootView");

    // The root is the refresh layout, so the same object serves as both arguments; a root of
    // another type throws ClassCastException.
    SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;

    return new HealthLayoutSubEmptyExerciseBinding((SmartRefreshLayout) rootView, smartRefresh);
  }
}
