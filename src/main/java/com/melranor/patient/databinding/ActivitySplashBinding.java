/*
 * Declares a ViewBinding whose getRoot returns a LinearLayout; it has no inflate or bind methods
 * and no child views.
 */
package com.melranor.patient.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
