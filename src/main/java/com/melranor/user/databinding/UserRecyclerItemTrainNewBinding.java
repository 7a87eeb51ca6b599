/*
 * Binds a list item rooted at a ConstraintLayout: bind looks up eighteen children by id in a fixed
 * order and hands them, with the root, to the private constructor, which stores the views in final
 * public fields. Several fields use custom widget classes, and each found view is checked against
 * its declared class when it is assigned. The first absent id stops bind with a
 * NullPointerException naming it. A child of the wrong class, or a root that is not a
 * ConstraintLayout, gives a ClassCastException instead.
 */
package com.melranor.user.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaBarPercentView;
import com.melranor.user.R;
import com.melranor.user.widgets.NumberDanceTextView;
import com.melranor.user.widgets.WeekCircleListView;

/**
 * The private constructor means instances come only from bind, with every field set to a view that
 * was found.
 */
public final class UserRecyclerItemTrainNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViaBarPercentView barPercentProgress;

  @NonNull
  public final ConstraintLayout clTrainInfo;

  @NonNull
  public final FrameLayout flClickView;

  @NonNull
  public final AppCompatImageView ivExpandIcon;

  @NonNull
  public final ImageView ivWeekCompleted;

  @NonNull
  public final TextView tvWeekLeftTime;

  @NonNull
  public final AppCompatTextView tvWeekNum;

  @NonNull
  public final NumberDanceTextView tvWeekTrainValue;

  @NonNull
  public final View viewRule;

  @NonNull
  public final WeekCircleListView weeklyTrainRecord;

  /**
   * Parameters follow bind's lookup order. Many share a type, such as the ConstraintLayouts,
   * LinearLayouts, TextViews and Views, so a swapped argument compiles and binds the wrong view.
   */
  private UserRecyclerItemTrainNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViaBarPercentView barPercentProgress, @NonNull ConstraintLayout clTrainInfo,
      @NonNull ConstraintLayout clWeekTrain, @NonNull FrameLayout flClickView,
      @NonNull ImageView imgRule, @NonNull AppCompatImageView ivExpandIcon,
      @NonNull AppCompatImageView ivTrainPoint, @NonNull ImageView ivWeekCompleted,
      @NonNull LinearLayout llTrainInfo, @NonNull LinearLayout llWeekTime,
      @NonNull TextView tvWeekLeftTime, @NonNull AppCompatTextView tvWeekNum,
      @NonNull TextView tvWeekTrainRuleTitle, @NonNull TextView tvWeekTrainUnit,
      @NonNull NumberDanceTextView tvWeekTrainValue, @NonNull View viewRule,
      @NonNull View viewTopLine, @NonNull WeekCircleListView weeklyTrainRecord) {
    this.rootView = rootView;
    this.barPercentProgress = barPercentProgress;
    this.clTrainInfo = clTrainInfo;
    this.flClickView = flClickView;
    this.ivExpandIcon = ivExpandIcon;
    this.ivWeekCompleted = ivWeekCompleted;
    this.tvWeekLeftTime = tvWeekLeftTime;
    this.tvWeekNum = tvWeekNum;
    this.tvWeekTrainValue = tvWeekTrainValue;
    this.viewRule = viewRule;
    this.weeklyTrainRecord = weeklyTrainRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Sets id before every lookup so that a break leaves it naming the missing view. For example, if
   * cl_week_train is absent, id is R.id.cl_week_train, the two views already found are dropped,
   * and the fifteen later lookups never run.
   */
  @NonNull
  public static UserRecyclerItemTrainNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches below rootView, so an id set on the root itself is not found
      // here.
      id = R.id.bar_percent_progress;
      ViaBarPercentView barPercentProgress = ViewBindings.findChildViewById(rootView, id);
      if (barPercentProgress == null) {
        break missingId;
      }

      id = R.id.cl_train_info;
      ConstraintLayout clTrainInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTrainInfo == null) {
        break missingId;
      }

      id = R.id.cl_week_train;
      ConstraintLayout clWeekTrain = ViewBindings.findChildViewById(rootView, id);
      if (clWeekTrain == null) {
        break missingId;
      }

      id = R.id.fl_click_view;
      FrameLayout flClickView = ViewBindings.findChildViewById(rootView, id);
      if (flClickView == null) {
        break missingId;
      }

      // imgRule and ivWeekCompleted are typed as plain ImageView, so any ImageView subclass under
      // these ids fits.
      id = R.id.img_rule;
      ImageView imgRule = ViewBindings.findChildViewById(rootView, id);
      if (imgRule == null) {
        break missingId;
      }

      id = R.id.iv_expand_icon;
      AppCompatImageView ivExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandIcon == null) {
        break missingId;
      }

      id = R.id.iv_train_point;
      AppCompatImageView ivTrainPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainPoint == null) {
        break missingId;
      }

      id = R.id.iv_week_completed;
      ImageView ivWeekCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekCompleted == null) {
        break missingId;
      }

      id = R.id.ll_train_info;
      LinearLayout llTrainInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTrainInfo == null) {
        break missingId;
      }

      id = R.id.ll_week_time;
      LinearLayout llWeekTime = ViewBindings.findChildViewById(rootView, id);
      if (llWeekTime == null) {
        break missingId;
      }

      id = R.id.tv_week_left_time;
      TextView tvWeekLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_week_num;
      AppCompatTextView tvWeekNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekNum == null) {
        break missingId;
      }

      id = R.id.tv_week_train_rule_title;
      TextView tvWeekTrainRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTrainRuleTitle == null) {
        break missingId;
      }

      id = R.id.tv_week_train_unit;
      TextView tvWeekTrainUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTrainUnit == null) {
        break missingId;
      }

      id = R.id.tv_week_train_value;
      // The assignment casts to NumberDanceTextView; a view of another class under this id throws
      // ClassCastException here, not the missing-view exception.
      NumberDanceTextView tvWeekTrainValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTrainValue == null) {
        break missingId;
      }

      id = R.id.view_rule;
      View viewRule = ViewBindings.findChildViewById(rootView, id);
      if (viewRule == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      id = R.id.weekly_train_record;
      // This is the last lookup; reaching the return below means all eighteen children exist.
      WeekCircleListView weeklyTrainRecord = ViewBindings.findChildViewById(rootView, id);
      if (weeklyTrainRecord == null) {
        break missingId;
      }

      // Only the root is cast directly, so it must be a ConstraintLayout even when every child was
      // found.
      return new UserRecyclerItemTrainNewBinding((ConstraintLayout) rootView, barPercentProgress,
          clTrainInfo, clWeekTrain, flClickView, imgRule, ivExpandIcon, ivTrainPoint,
          ivWeekCompleted, llTrainInfo, llWeekTime, tvWeekLeftTime, tvWeekNum,
          tvWeekTrainRuleTitle, tvWeekTrainUnit, tvWeekTrainValue, viewRule, viewTopLine,
          weeklyTrainRecord);
    }
    // Reached only by a break; getResourceName maps the id to its package:type/entry name, such as
    // one ending in id/cl_week_train.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception reaches the caller of bind unless it is caught there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
