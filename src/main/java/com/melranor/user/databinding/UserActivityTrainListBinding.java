/*
 * Wraps the views of the user_activity_train_list layout so callers reach them through typed
 * fields instead of repeated lookups. Either inflate method builds the layout and hands its root
 * to bind. Bind looks up each required child by id in a fixed order and passes them all to the
 * private constructor. The root itself must be a SmartRefreshLayout, and it is exposed both by
 * getRoot and as the refreshLayout field. A binding exists only once every required view was
 * found, so its fields are never null.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.user.R;

public final class UserActivityTrainListBinding implements ViewBinding {
  /**
   * Same object as refreshLayout, because bind passes the cast root view for both constructor
   * arguments.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RelativeLayout llTopTip;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvTrainWeek;

  /**
   * Not found by an id lookup: bind casts the root view itself, so this always equals getRoot().
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViaTitleBar titleBar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final AppCompatTextView tvWeekCount;

  private UserActivityTrainListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivTop, @NonNull RelativeLayout llTopTip,
      @NonNull LinearLayout llTopView, @NonNull RelativeLayout rlWeekIndex,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvTrainWeek,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViaTitleBar titleBar,
      @NonNull TextView tvTip, @NonNull AppCompatTextView tvWeekCount) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.llTopTip = llTopTip;
    this.rvList = rvList;
    this.rvTrainWeek = rvTrainWeek;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
    this.tvWeekCount = tvWeekCount;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityTrainListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached binding with no parent, so the root's layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityTrainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while still returning the layout root, which is what bind must search. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.user_activity_train_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityTrainListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Each lookup sets id before searching, so on a break id still names the view that was absent
    // and only the first missing one in this order is reported. Example: with cl_root present but
    // img_tip absent, the break happens at img_tip, and the exception names it even if later views
    // are also missing.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      // Required like the others: if img_tip is absent, bind throws even when every view exposed
      // as a field is present.
      id = R.id.img_tip;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_top_tip;
      RelativeLayout llTopTip = ViewBindings.findChildViewById(rootView, id);
      if (llTopTip == null) {
        break missingId;
      }

      id = R.id.ll_top_view;
      LinearLayout llTopView = ViewBindings.findChildViewById(rootView, id);
      if (llTopView == null) {
        break missingId;
      }

      id = R.id.rl_week_index;
      RelativeLayout rlWeekIndex = ViewBindings.findChildViewById(rootView, id);
      if (rlWeekIndex == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_train_week;
      RecyclerView rvTrainWeek = ViewBindings.findChildViewById(rootView, id);
      if (rvTrainWeek == null) {
        break missingId;
      }

      // The root is taken by cast rather than lookup because the search covers the root's
      // descendants. A root of another type throws ClassCastException here, before title_bar is
      // checked.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.title_bar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_week_count;
      AppCompatTextView tvWeekCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekCount == null) {
        break missingId;
      }

      return new UserActivityTrainListBinding((SmartRefreshLayout) rootView, clRoot, ivTop,
          llTopTip, llTopView, rlWeekIndex, rvList, rvTrainWeek, refreshLayout, titleBar, tvTip,
          tvWeekCount);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies exactly
    // which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
