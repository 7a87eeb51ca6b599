package com.melranor.health.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melranor.viaui.viewgroup.ViaConstrainLayout;

/**
 * Binding that exposes only its root ViaConstrainLayout, with no child views.
 */
public final class HealthActivityWeekCompleteBinding implements ViewBinding {
  @NonNull
  private ViaConstrainLayout rootView;

  @NonNull
  @Override
  public ViaConstrainLayout getRoot() {
    return rootView;
  }
}
