/*
 * Exposes a ScrollView as the ViewBinding root: getRoot returns the rootScrollView field exactly
 * as it stands.
 */
package com.melranor.train.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FMirrorBinding implements ViewBinding {

  @NonNull
  private ScrollView rootScrollView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }
}
