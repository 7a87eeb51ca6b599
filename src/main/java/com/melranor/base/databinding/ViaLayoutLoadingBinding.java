/*
 * Holds a FrameLayout root for a view binding; getRoot returns that rootView field with the
 * narrower FrameLayout type.
 */
package com.melranor.base.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViaLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
