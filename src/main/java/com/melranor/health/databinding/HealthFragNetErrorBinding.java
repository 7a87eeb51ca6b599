/*
 * Binds the network error layout: a LinearLayout root holding a refresh button, a
 * SmartRefreshLayout and a title text view. inflate inflates it and calls bind. bind finds the
 * three views in order and throws a NullPointerException naming the first id not found.
 */
package com.melranor.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melranor.health.R;

public final class HealthFragNetErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnRefresh;

  @NonNull
  public final SmartRefreshLayout emptyRefresh;

  @NonNull
  public final AppCompatTextView healthTitle;

  private HealthFragNetErrorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnRefresh, @NonNull SmartRefreshLayout emptyRefresh,
      @NonNull AppCompatTextView healthTitle) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.emptyRefresh = emptyRefresh;
    this.healthTitle = healthTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthFragNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthFragNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root, not parent, is returned and passed to bind.
    // With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.health_frag_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthFragNetErrorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_refresh;
      AppCompatTextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.empty_refresh;
      // Unlike in the article and empty exercise layouts, this refresh layout is a child found by
      // id rather than the root.
      SmartRefreshLayout emptyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (emptyRefresh == null) {
        break missingId;
      }

      id = R.id.health_title;
      AppCompatTextView healthTitle = ViewBindings.findChildViewById(rootView, id);
      if (healthTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new HealthFragNetErrorBinding((LinearLayout) rootView, btnRefresh, emptyRefresh,
          healthTitle);
    }
    // This local is separate from the label of the same name, since labels and variables have
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
