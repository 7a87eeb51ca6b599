/*
 * Wraps one FrameLayout as the root of a ViewBinding, handed back by getRoot.
 */
package com.melranor.viaui.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UiPsCustomPreviewImageBinding implements ViewBinding {
  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Backs getRoot, which returns this field directly.
   */
  @NonNull
  private FrameLayout rootView;

}
