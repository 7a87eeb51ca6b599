/*
 * Implements the ViewBinding contract for a list item whose root is a plain View, which getRoot
 * returns.
 */
package com.melranor.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserRecyclerItemTrainDayBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
