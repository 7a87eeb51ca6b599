/*
 * Exposes a plain View through the ViewBinding contract, and getRoot returns the stored rootView
 * field unchanged.
 */
package com.melranor.viaui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UiUcropViewBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
