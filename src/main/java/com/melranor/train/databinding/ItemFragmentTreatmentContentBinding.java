/*
 * Implements ViewBinding with just a ConstraintLayout root, which getRoot returns, and no fields
 * for child views.
 */
package com.melranor.train.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemFragmentTreatmentContentBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
