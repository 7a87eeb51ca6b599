/*
 * Binds the views of the user_activity_beldavo_list layout into typed fields so callers reach them
 * without their own findViewById calls. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up eight required descendants by id and either wraps them in a new
 * binding or throws, naming the first one it could not find.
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

/**
 * View binding for layout user_activity_beldavo_list. Instances come only from bind, so every
 * public field refers to a view already found under the root.
 */
public final class UserActivityBeldavoListBinding implements ViewBinding {
  /**
   * Returned by getRoot as the ViewBinding contract requires. It is the view passed to bind, while
   * llRoot is a separate descendant found by the ll_root id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddBeldavo;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final FrameLayout rlBeldavoChart;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final ViaTitleBar titleBar;

  @NonNull
  public final TextView tvBeldavoLog;

  private UserActivityBeldavoListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddBeldavo, @NonNull LineChart lineChart,
      @NonNull LinearLayout llRoot, @NonNull FrameLayout rlBeldavoChart,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull ViaTitleBar titleBar, @NonNull TextView tvBeldavoLog) {
    this.rootView = rootView;
    this.btnAddBeldavo = btnAddBeldavo;
    this.lineChart = lineChart;
    this.llRoot = llRoot;
    this.rlBeldavoChart = rlBeldavoChart;
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
    this.titleBar = titleBar;
    this.tvBeldavoLog = tvBeldavoLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityBeldavoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityBeldavoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned View is the layout root rather than
    // parent, while a non-null parent still lets the inflater build matching layout params. The
    // addView below does the attaching, so attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.user_activity_beldavo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityBeldavoListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block to the throw below, with id still set to the
    // lookup that failed. Checks go in alphabetical id order, so if both line_chart and
    // tv_beldavo_log are absent the error names line_chart.
    missingId: {
      id = R.id.btn_add_beldavo;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // if the root is not a ViewGroup. The typed assignment casts the result, so a view of
      // another class under this id throws ClassCastException.
      AppCompatButton btnAddBeldavo = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBeldavo == null) {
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

      id = R.id.rl_beldavo_chart;
      FrameLayout rlBeldavoChart = ViewBindings.findChildViewById(rootView, id);
      if (rlBeldavoChart == null) {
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

      id = R.id.tv_beldavo_log;
      TextView tvBeldavoLog = ViewBindings.findChildViewById(rootView, id);
      if (tvBeldavoLog == null) {
        break missingId;
      }

      return new UserActivityBeldavoListBinding((LinearLayout) rootView, btnAddBeldavo,
          lineChart, llRoot, rlBeldavoChart, rvList, smartRefresh, titleBar, tvBeldavoLog);
    }
    // getResourceName returns the full package:type/entry name, so the message ends with :id/
    // followed by the missing entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
