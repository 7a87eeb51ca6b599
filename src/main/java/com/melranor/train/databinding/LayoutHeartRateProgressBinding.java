/*
 * Satisfies ViewBinding by exposing a plain View root through getRoot, with no child fields and no
 * bind method.
 */
package com.melranor.train.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding对象类。
 */
public final class LayoutHeartRateProgressBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
