/*
 * Binding for a layout with a ConstraintLayout root and no child views by id; getRoot hands back
 * the rootView field typed as ConstraintLayout.
 */
package com.melranor.train.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TrainLayoutGuide1Binding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
