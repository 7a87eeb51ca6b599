/*
 * Implements ViewBinding by handing back its stored LinearLayout field from getRoot, with the
 * return type narrowed to LinearLayout.
 */
package com.melranor.viaui.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UiPickerViewOptionsBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
