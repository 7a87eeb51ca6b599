/*
 * View binding that hands back its ConstraintLayout as the layout root through getRoot, as the
 * ViewBinding interface requires.
 */
package com.melranor.health.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentPatientTaskLayoutBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
