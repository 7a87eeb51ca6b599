/*
 * Satisfies ViewBinding by exposing a LinearLayout root through getRoot, declaring no child
 * fields, bind or inflate methods.
 */
package com.melranor.train.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding对象类。
 */
public final class LayoutValidTrainDurationBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
