/*
 * Satisfies ViewBinding by exposing a ConstraintLayout root through getRoot, with no child fields,
 * bind or inflate methods.
 */
package com.melranor.train.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding对象类。
 */
public final class ToastLayoutLowBatteryBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
