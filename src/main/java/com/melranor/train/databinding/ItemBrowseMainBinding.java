/*
 * Implements ViewBinding around a LinearLayout root that getRoot returns, with no typed child
 * views.
 */
package com.melranor.train.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemBrowseMainBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
