/*
 * Binds train_fragment_home_course to typed fields and keeps all eight views that bind looks up.
 * inflate builds that layout and passes its root to bind. bind checks each id in order below the
 * root, then either returns a binding rooted in a SmartRefreshLayout or throws with the name of
 * the first missing id.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds train_fragment_home_course: the course tab's header, its week card and its task list,
 * under a pull-to-refresh root.
 */
public final class TrainFragmentHomeCourseBinding implements ViewBinding {
  /**
   * Assigned only by the constructor; getRoot returns it as a SmartRefreshLayout.
   */
  @NonNull
  private SmartRefreshLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalWeek;

  @NonNull
  public final ImageView ivHealthLevel;

  @NonNull
  public final TextView tvWeekTime;

  @NonNull
  public final TextView tvWeekTip;

  @NonNull
  public final ProgressBar pbWeek;

  @NonNull
  public final Button btnWeek;

  @NonNull
  public final RecyclerView rvCourse;

  /**
   * Arguments follow bind's lookup order. Four of them are TextViews, so a swap among those in
   * bind compiles but binds the wrong view.
   */
  private TrainFragmentHomeCourseBinding(@NonNull SmartRefreshLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalWeek, @NonNull ImageView ivHealthLevel, @NonNull TextView tvWeekTime,
      @NonNull TextView tvWeekTip, @NonNull ProgressBar pbWeek, @NonNull Button btnWeek,
      @NonNull RecyclerView rvCourse) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTotalWeek = tvTotalWeek;
    this.ivHealthLevel = ivHealthLevel;
    this.tvWeekTime = tvWeekTime;
    this.tvWeekTip = tvWeekTip;
    this.pbWeek = pbWeek;
    this.btnWeek = btnWeek;
    this.rvCourse = rvCourse;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root, so its layout_ attributes
   * from the XML are dropped.
   */
  @NonNull
  public static TrainFragmentHomeCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and adds the root itself, so bind always receives the layout's
   * root. attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static TrainFragmentHomeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.train_fragment_home_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id among the eight. Throws
   * ClassCastException if rootView is not a SmartRefreshLayout or a view has an unexpected class.
   */
  @NonNull
  public static TrainFragmentHomeCourseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break exits with the missing view's id. If tv_title and
    // tv_total_week are found but iv_health_level is not, id ends as R.id.iv_health_level.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_total_week;
      TextView tvTotalWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWeek == null) {
        break missingId;
      }
      id = R.id.iv_health_level;
      ImageView ivHealthLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthLevel == null) {
        break missingId;
      }
      id = R.id.tv_week_time;
      TextView tvWeekTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTime == null) {
        break missingId;
      }
      id = R.id.tv_week_tip;
      TextView tvWeekTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTip == null) {
        break missingId;
      }
      id = R.id.pb_week;
      ProgressBar pbWeek = ViewBindings.findChildViewById(rootView, id);
      if (pbWeek == null) {
        break missingId;
      }
      id = R.id.btn_week;
      Button btnWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnWeek == null) {
        break missingId;
      }
      id = R.id.rv_course;
      RecyclerView rvCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvCourse == null) {
        break missingId;
      }
      // Only reached when all eight lookups found a view; the cast needs the layout root to be a
      // SmartRefreshLayout.
      return new TrainFragmentHomeCourseBinding((SmartRefreshLayout) rootView, tvTitle, tvTotalWeek,
          ivHealthLevel, tvWeekTime, tvWeekTip, pbWeek, btnWeek, rvCourse);
    }
    // getResourceName converts the numeric id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
