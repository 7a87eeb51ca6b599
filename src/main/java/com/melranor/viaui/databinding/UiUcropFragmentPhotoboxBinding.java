/*
 * Wraps a RelativeLayout as a view binding, and getRoot hands back the private rootView field
 * exactly as stored.
 */
package com.melranor.viaui.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UiUcropFragmentPhotoboxBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
