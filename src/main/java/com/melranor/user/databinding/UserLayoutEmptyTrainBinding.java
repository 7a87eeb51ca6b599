/*
 * Wraps an empty-state layout whose root view is a SmartRefreshLayout, kept as both rootView and
 * refreshLayout. The inflate overloads inflate the layout resource and call bind, which
 * null-checks the root and casts it. Nothing inside the tree is looked up.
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

public final class UserLayoutEmptyTrainBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private UserLayoutEmptyTrainBinding(@NonNull SmartRefreshLayout rootView,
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
  public static UserLayoutEmptyTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutEmptyTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take that container's layout
    // params. addView then attaches it only when asked, and asking with a null parent throws.
    View root = inflater.inflate(R.layout.user_layout_empty_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutEmptyTrainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;
    return new UserLayoutEmptyTrainBinding((SmartRefreshLayout) rootView, refreshLayout);
  }
}
