/*
 * Gives typed access to the views of the user_activity_weight_list layout. A caller either goes
 * through one of the two inflate overloads or passes an already inflated root to bind. Both paths
 * end in bind, which resolves eight required child views by id and builds the binding only when
 * all of them exist, otherwise throwing with the missing id's resource name.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.user.R;

public final class UserActivityWeightListBinding implements ViewBinding {
  /**
   * Same object as the view handed to bind, cast to LinearLayout there. llRoot is a different
   * view, a descendant carrying the ll_root id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddWeight;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final FrameLayout rlWeightChart;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final ViaTitleBar titleBar;

  @NonNull
  public final TextView tvWeightLog;

  private UserActivityWeightListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddWeight, @NonNull LineChart lineChart,
      @NonNull LinearLayout llRoot, @NonNull FrameLayout rlWeightChart,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull ViaTitleBar titleBar, @NonNull TextView tvWeightLog) {
    this.rootView = rootView;
    this.btnAddWeight = btnAddWeight;
    this.lineChart = lineChart;
    this.llRoot = llRoot;
    this.rlWeightChart = rlWeightChart;
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
    this.titleBar = titleBar;
    this.tvWeightLog = tvWeightLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityWeightListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is created without container layout params, and the
    // caller must place getRoot itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityWeightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so root is the layout's own top view. parent,
    // when given, only supplies layout params here; addView below attaches it and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.user_activity_weight_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityWeightListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block whose breaks jump to the throw after it. id is assigned before each lookup, so
    // it names the view that was not found. Control reaches the return only when all eight views
    // are present.
    missingId: {
      id = R.id.btn_add_weight;
      AppCompatButton btnAddWeight = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWeight == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rl_weight_chart;
      FrameLayout rlWeightChart = ViewBindings.findChildViewById(rootView, id);
      if (rlWeightChart == null) {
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

      id = R.id.tv_weight_log;
      TextView tvWeightLog = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightLog == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view other than a
      // LinearLayout.
      return new UserActivityWeightListBinding((LinearLayout) rootView, btnAddWeight, lineChart,
          llRoot, rlWeightChart, rvList, smartRefresh, titleBar, tvWeightLog);
    }
    // The resource name is looked up only on failure, so a successful bind does no resource
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
