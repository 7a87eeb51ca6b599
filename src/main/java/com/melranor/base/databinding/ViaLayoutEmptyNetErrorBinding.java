/*
 * Binds the via_layout_empty_net_error layout, a LinearLayout root with a SmartRefreshLayout and a
 * ViaTitleBar, to final fields. inflate builds the view tree without attaching it and hands it to
 * bind. bind resolves both children in a fixed order and returns the binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.melranor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melranor.base.R;
import com.melranor.base.widgets.ViaTitleBar;

public final class ViaLayoutEmptyNetErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout emptyRefresh;

  @NonNull
  public final ViaTitleBar titleBar;

  private ViaLayoutEmptyNetErrorBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout emptyRefresh, @NonNull ViaTitleBar titleBar) {
    this.rootView = rootView;
    this.emptyRefresh = emptyRefresh;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ViaLayoutEmptyNetErrorBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_refresh;
      SmartRefreshLayout emptyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (emptyRefresh == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so after a break it names the view that failed. For
      // example, with emptyRefresh present and no title bar, the message names R.id.title_bar.
      id = R.id.title_bar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViaLayoutEmptyNetErrorBinding((LinearLayout) rootView, emptyRefresh, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViaLayoutEmptyNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViaLayoutEmptyNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for the addView below; the parent also supplies
    // layout params even when not attached.
    View root = inflater.inflate(R.layout.via_layout_empty_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
