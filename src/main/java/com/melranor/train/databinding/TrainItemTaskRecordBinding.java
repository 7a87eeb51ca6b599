/*
 * Implements ViewBinding with a RelativeLayout root; getRoot returns the rootView field as held,
 * with no view lookups here.
 */
package com.melranor.train.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TrainItemTaskRecordBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
