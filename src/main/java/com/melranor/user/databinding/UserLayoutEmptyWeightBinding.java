/*
 * Binds the empty-weight layout resource to a typed holder: inflate produces the root view and
 * bind wraps it, and getRoot and refreshLayout then return that one view.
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

/**
 * Same shape as the beldavo binding: root and refreshLayout are one SmartRefreshLayout instance.
 */
public final class UserLayoutEmptyWeightBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private UserLayoutEmptyWeightBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutEmptyWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root takes no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutEmptyWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added as the parent's last child; bind then runs on
    // that same view either way.
    View root = inflater.inflate(R.layout.user_layout_empty_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutEmptyWeightBinding bind(@NonNull View rootView) {
    // Rejects a null view up front with a NullPointerException naming the argument, before any
    // cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    return new UserLayoutEmptyWeightBinding((SmartRefreshLayout) rootView, refreshLayout);
  }
}
