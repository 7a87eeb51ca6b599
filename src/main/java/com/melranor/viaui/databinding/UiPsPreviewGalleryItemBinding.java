/*
 * Implements ViewBinding by returning its stored SquareRelativeLayout field from getRoot, letting
 * callers use that layout type without a cast.
 */
package com.melranor.viaui.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melranor.viaui.picture.selector.lib.widget.SquareRelativeLayout;

public final class UiPsPreviewGalleryItemBinding implements ViewBinding {
  @NonNull
  private SquareRelativeLayout rootView;

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }
}
