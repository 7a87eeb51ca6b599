/*
 * Implements the ViewBinding contract for a layout whose root is a ConstraintLayout, which getRoot
 * hands to callers.
 */
package com.melranor.hybrid.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViawebkitPopupDropdownBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
