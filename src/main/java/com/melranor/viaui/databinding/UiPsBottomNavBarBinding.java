/*
 * Implements ViewBinding by returning its stored View field from getRoot, keeping the plain View
 * return type.
 */
package com.melranor.viaui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UiPsBottomNavBarBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
