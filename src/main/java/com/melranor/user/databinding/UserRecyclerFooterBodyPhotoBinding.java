/*
 * Exposes a LinearLayout as this ViewBinding's root through getRoot, with no child view
 * references.
 */
package com.melranor.user.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserRecyclerFooterBodyPhotoBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
