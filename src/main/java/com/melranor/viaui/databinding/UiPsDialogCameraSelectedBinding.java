/*
 * Implements ViewBinding by returning its stored RelativeLayout field from getRoot, so callers get
 * the root typed as RelativeLayout.
 */
package com.melranor.viaui.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UiPsDialogCameraSelectedBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
