/*
 * Binding with a ConstraintLayout root and no bound children; getRoot overrides the interface
 * method with the narrower ConstraintLayout return type.
 */
package com.melranor.train.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TrainLayoutHomeTopCollapseWeekTrainBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
