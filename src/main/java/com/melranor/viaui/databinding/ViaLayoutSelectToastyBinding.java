/*
 * Presents a LinearLayout as a view binding root, and getRoot returns the private rootView field
 * as stored.
 */
package com.melranor.viaui.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViaLayoutSelectToastyBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
