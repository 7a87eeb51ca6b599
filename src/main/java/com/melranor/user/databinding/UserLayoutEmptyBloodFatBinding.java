/*
 * Inflates an empty-state layout whose root is a SmartRefreshLayout and exposes that root through
 * getRoot and as emptyRefresh. There is no bind and no child lookup, because inflate casts the
 * inflated root directly. A different root type throws ClassCastException.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melranor.user.R;

public final class UserLayoutEmptyBloodFatBinding implements ViewBinding {
  @NonNull
  private SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout emptyRefresh;

  /**
   * rootView and emptyRefresh refer to the same view.
   */
  private UserLayoutEmptyBloodFatBinding(@NonNull SmartRefreshLayout rootView) {
    this.rootView = rootView;
    this.emptyRefresh = rootView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutEmptyBloodFatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutEmptyBloodFatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added by hand after
    // inflation.
    View root = inflater.inflate(R.layout.user_layout_empty_blood_fat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new UserLayoutEmptyBloodFatBinding((SmartRefreshLayout) root);
  }
}
