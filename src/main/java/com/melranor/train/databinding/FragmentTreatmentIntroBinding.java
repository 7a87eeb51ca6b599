/*
 * Connects the fragment_treatment_intro layout to typed view references. inflate creates the tree
 * and passes its root to bind. bind checks twenty-two child IDs in a fixed order and stops at the
 * first one it cannot find. The private constructor receives every found child but keeps only the
 * root and nine of them as public final fields. Callers therefore see a fully validated object or
 * an exception, never an instance with a missing view.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;
import com.melranor.viaui.widget.ViaRangeBar;

public final class FragmentTreatmentIntroBinding implements ViewBinding {
  /**
   * Top-level view of the layout: the same object passed to bind, cast to ConstraintLayout there,
   * and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout courseIntroCl;

  /**
   * Looked up by the ID course_intro_nl, not by an ID matching this field's name, so renaming the
   * field leaves the lookup unchanged; renaming the ID in the layout needs the R.id reference in
   * bind changed as well.
   */
  @NonNull
  public final NestedScrollView courseIntroScroll;

  @NonNull
  public final ConstraintLayout heartRateGoalCl;

  /**
   * Typed as ViaRangeBar, so the view with ID heart_rate_interval_range_bar must be that class or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ViaRangeBar heartRateIntervalRangeBar;

  @NonNull
  public final TextView heartRateIntervalTv;

  @NonNull
  public final TextView medicineTipsTv;

  @NonNull
  public final ImageView notice;

  @NonNull
  public final TextView objectTimeTv;

  @NonNull
  public final TextView periodDateTv;

  /**
   * Called only from bind once all twenty-two children are found; goalCl, heartRateIcon,
   * heartRateTv, objectDes, objectIcon, objectTv, periodCl, periodIcon, periodTv, periodWeekTv,
   * separateOne, separateTwo and title are still required to exist but get no field here.
   */
  private FragmentTreatmentIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout courseIntroCl, @NonNull NestedScrollView courseIntroScroll,
      @NonNull ConstraintLayout goalCl, @NonNull ConstraintLayout heartRateGoalCl,
      @NonNull ImageView heartRateIcon, @NonNull ViaRangeBar heartRateIntervalRangeBar,
      @NonNull TextView heartRateIntervalTv, @NonNull TextView heartRateTv,
      @NonNull TextView medicineTipsTv, @NonNull ImageView notice, @NonNull TextView objectDes,
      @NonNull ImageView objectIcon, @NonNull TextView objectTimeTv, @NonNull TextView objectTv,
      @NonNull ConstraintLayout periodCl, @NonNull TextView periodDateTv,
      @NonNull ImageView periodIcon, @NonNull TextView periodTv, @NonNull TextView periodWeekTv,
      @NonNull View separateOne, @NonNull View separateTwo, @NonNull TextView title) {
    this.rootView = rootView;
    this.courseIntroCl = courseIntroCl;
    this.courseIntroScroll = courseIntroScroll;
    this.heartRateGoalCl = heartRateGoalCl;
    this.heartRateIntervalRangeBar = heartRateIntervalRangeBar;
    this.heartRateIntervalTv = heartRateIntervalTv;
    this.medicineTipsTv = medicineTipsTv;
    this.notice = notice;
    this.objectTimeTv = objectTimeTv;
    this.periodDateTv = periodDateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreatmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root rather than parent; bind needs
    // that root, and parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_treatment_intro, parent, false);
    // With attachToParent true, parent must not be null, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreatmentIntroBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block and reports that view's ID.
    int id;
    // id is updated before each lookup so that at a break it identifies the missing view; lookups
    // follow the order written here, so with several views absent only the first in this order is
    // named.
    missingId: {
      id = R.id.course_intro_cl;
      ConstraintLayout courseIntroCl = ViewBindings.findChildViewById(rootView, id);
      if (courseIntroCl == null) {
        break missingId;
      }

      // The ID here is course_intro_nl while the variable and field are courseIntroScroll; the
      // lookup depends only on this R.id value.
      id = R.id.course_intro_nl;
      NestedScrollView courseIntroScroll = ViewBindings.findChildViewById(rootView, id);
      if (courseIntroScroll == null) {
        break missingId;
      }

      id = R.id.goal_cl;
      ConstraintLayout goalCl = ViewBindings.findChildViewById(rootView, id);
      if (goalCl == null) {
        break missingId;
      }

      id = R.id.heart_rate_goal_cl;
      ConstraintLayout heartRateGoalCl = ViewBindings.findChildViewById(rootView, id);
      if (heartRateGoalCl == null) {
        break missingId;
      }

      id = R.id.heart_rate_icon;
      ImageView heartRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartRateIcon == null) {
        break missingId;
      }

      id = R.id.heart_rate_interval_range_bar;
      // The variable's type fixes the cast inside findChildViewById, so a view with this ID of
      // another class throws ClassCastException here instead of reaching the null check.
      ViaRangeBar heartRateIntervalRangeBar = ViewBindings.findChildViewById(rootView, id);
      if (heartRateIntervalRangeBar == null) {
        break missingId;
      }

      id = R.id.heart_rate_interval_tv;
      TextView heartRateIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (heartRateIntervalTv == null) {
        break missingId;
      }

      id = R.id.heart_rate_tv;
      TextView heartRateTv = ViewBindings.findChildViewById(rootView, id);
      if (heartRateTv == null) {
        break missingId;
      }

      id = R.id.medicine_tips_tv;
      TextView medicineTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (medicineTipsTv == null) {
        break missingId;
      }

      id = R.id.notice;
      ImageView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.object_des;
      TextView objectDes = ViewBindings.findChildViewById(rootView, id);
      if (objectDes == null) {
        break missingId;
      }

      id = R.id.object_icon;
      ImageView objectIcon = ViewBindings.findChildViewById(rootView, id);
      if (objectIcon == null) {
        break missingId;
      }

      id = R.id.object_time_tv;
      TextView objectTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (objectTimeTv == null) {
        break missingId;
      }

      id = R.id.object_tv;
      TextView objectTv = ViewBindings.findChildViewById(rootView, id);
      if (objectTv == null) {
        break missingId;
      }

      id = R.id.period_cl;
      ConstraintLayout periodCl = ViewBindings.findChildViewById(rootView, id);
      if (periodCl == null) {
        break missingId;
      }

      id = R.id.period_date_tv;
      TextView periodDateTv = ViewBindings.findChildViewById(rootView, id);
      if (periodDateTv == null) {
        break missingId;
      }

      id = R.id.period_icon;
      ImageView periodIcon = ViewBindings.findChildViewById(rootView, id);
      if (periodIcon == null) {
        break missingId;
      }

      id = R.id.period_tv;
      TextView periodTv = ViewBindings.findChildViewById(rootView, id);
      if (periodTv == null) {
        break missingId;
      }

      id = R.id.period_week_tv;
      TextView periodWeekTv = ViewBindings.findChildViewById(rootView, id);
      if (periodWeekTv == null) {
        break missingId;
      }

      // Declared as plain View, so any view class under this ID passes; the same holds for
      // separate_two.
      id = R.id.separate_one;
      View separateOne = ViewBindings.findChildViewById(rootView, id);
      if (separateOne == null) {
        break missingId;
      }

      id = R.id.separate_two;
      View separateTwo = ViewBindings.findChildViewById(rootView, id);
      if (separateTwo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's root to be a
      // ConstraintLayout, otherwise ClassCastException.
      return new FragmentTreatmentIntroBinding((ConstraintLayout) rootView, courseIntroCl,
          courseIntroScroll, goalCl, heartRateGoalCl, heartRateIcon, heartRateIntervalRangeBar,
          heartRateIntervalTv, heartRateTv, medicineTipsTv, notice, objectDes, objectIcon,
          objectTimeTv, objectTv, periodCl, periodDateTv, periodIcon, periodTv, periodWeekTv,
          separateOne, separateTwo, title);
    }
    // Example: if notice is the first absent view, id holds R.id.notice, and the message ends with
    // its full resource name in the form package:id/notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
