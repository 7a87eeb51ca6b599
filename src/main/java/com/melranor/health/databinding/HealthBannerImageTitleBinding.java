/*
 * Implements ViewBinding with one RelativeLayout rootView field, which getRoot returns; no inflate
 * or bind method is declared here.
 */
package com.melranor.health.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HealthBannerImageTitleBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
