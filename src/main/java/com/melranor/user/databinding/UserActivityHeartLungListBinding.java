/*
 * Inflates or wraps the user_activity_heart_lung_list layout. It exposes the LinearLayout root
 * plus a button, a RecyclerView, a SmartRefreshLayout and a title bar as final fields. The
 * one-argument inflate delegates to the three-argument inflate, which delegates to bind. bind is
 * also the entry point when the view tree already exists. A binding is returned only when all four
 * ids resolve, so every public field is non-null afterwards.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.user.R;

public final class UserActivityHeartLungListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddTest;

  /**
   * rvList and smartRefresh are looked up by separate ids, so each must carry its own id somewhere
   * below the root, whatever their nesting.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final ViaTitleBar titleBar;

  private UserActivityHeartLungListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddTest, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull ViaTitleBar titleBar) {
    this.rootView = rootView;
    this.btnAddTest = btnAddTest;
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityHeartLungListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityHeartLungListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters here. Attaching happens through addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_heart_lung_list, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this path, so a null parent is accepted whenever
      // attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityHeartLungListBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The lookups run in a fixed order, and the first miss decides the reported id. For example,
      // a layout lacking both rv_list and title_bar reports rv_list.
      id = R.id.btn_add_test;
      AppCompatButton btnAddTest = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTest == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException
      // rather than the missing-view error.
      return new UserActivityHeartLungListBinding((LinearLayout) rootView, btnAddTest, rvList,
          smartRefresh, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
