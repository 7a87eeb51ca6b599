/*
 * Implements ViewBinding with a single ConstraintLayout rootView field, which getRoot returns; no
 * inflate or bind method is declared here.
 */
package com.melranor.health.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AssistantCourseReportItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
