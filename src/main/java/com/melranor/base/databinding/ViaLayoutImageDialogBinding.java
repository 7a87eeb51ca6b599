/*
 * Holds a LinearLayout root for a view binding; getRoot returns that rootView field with the
 * narrower LinearLayout type.
 */
package com.melranor.base.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViaLayoutImageDialogBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
