/*
 * Implements ViewBinding by returning its stored FrameLayout field from getRoot, narrowing the
 * declared return type to FrameLayout.
 */
package com.melranor.viaui.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UiPsPreviewImageBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
