/*
 * Implements the ViewBinding contract for a list item whose root is a RelativeLayout, which
 * getRoot returns.
 */
package com.melranor.user.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserRecyclerItemHealthMenuBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
