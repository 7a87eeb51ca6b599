/*
 * Exposes a root View through getRoot, the one method ViewBinding requires, with no typed child
 * views.
 */
package com.melranor.train.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeDividerLineBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
