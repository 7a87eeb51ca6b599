/*
 * Holds one RelativeLayout for view binding, and getRoot returns that private rootView field with
 * no lookup or check.
 */
package com.melranor.viaui.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UiUcropGalleryAdapterItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
