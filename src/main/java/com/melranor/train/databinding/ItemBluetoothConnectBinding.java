/*
 * Implements ViewBinding with only a ConstraintLayout root, returned by getRoot, and no child view
 * fields.
 */
package com.melranor.train.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemBluetoothConnectBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
