/*
 * Satisfies ViewBinding by exposing a RelativeLayout root through getRoot. It has no child fields
 * and no bind method.
 */
package com.melranor.train.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding对象类。
 */
public final class LayoutSpanToastBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
