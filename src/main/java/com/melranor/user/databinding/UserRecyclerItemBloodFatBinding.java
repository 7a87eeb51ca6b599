package com.melranor.user.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * Root is a SwipeMenuLayout, and getRoot returns it as that type.
 */
public final class UserRecyclerItemBloodFatBinding implements ViewBinding {
  @NonNull
  private SwipeMenuLayout rootView;

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }
}
