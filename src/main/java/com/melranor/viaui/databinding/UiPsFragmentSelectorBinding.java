/*
 * Implements ViewBinding by handing back its stored ConstraintLayout field from getRoot, with the
 * return type narrowed to ConstraintLayout.
 */
package com.melranor.viaui.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class UiPsFragmentSelectorBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
