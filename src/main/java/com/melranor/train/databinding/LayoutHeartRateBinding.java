/*
 * Satisfies ViewBinding by exposing a LinearLayout root through getRoot, with no child fields and
 * no bind method.
 */
package com.melranor.train.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding对象类。
 */
public final class LayoutHeartRateBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
