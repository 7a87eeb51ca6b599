/*
 * Binds the views of the train_activity_course_heart_record layout so that callers reach them
 * through typed final fields instead of repeated id lookups. Both inflate methods end in bind, and
 * a caller that already holds an inflated root can call bind directly. bind looks up its child ids
 * in a fixed order and builds an instance only when each one is found. The first id that is absent
 * stops binding with an exception that names it. An instance holds nothing but the view references
 * captured by the private constructor.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.melranor.train.R;

public final class TrainActivityCourseHeartRecordBinding implements ViewBinding {
  /**
   * This is the outermost view of the layout and is returned by getRoot. It is the same object
   * that was handed to bind, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView averageHeartEmpty;

  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final View efficientHeartRateLine;

  @NonNull
  public final AppCompatTextView endTime;

  @NonNull
  public final Button heartRateContinue;

  /**
   * The field is typed as the MPAndroidChart LineChart, so the chart element in the layout must be
   * that class or a subclass for bind to succeed.
   */
  @NonNull
  public final LineChart heartRecordChart;

  @NonNull
  public final AppCompatTextView highRateValue;

  @NonNull
  public final View highSeparator;

  @NonNull
  public final AppCompatImageView ivCurrentRecord;

  @NonNull
  public final AppCompatImageView ivPreviousRecord;

  @NonNull
  public final AppCompatTextView lowRateValue;

  @NonNull
  public final View lowSeparator;

  @NonNull
  public final AppCompatTextView tvCurrentRecord;

  @NonNull
  public final AppCompatTextView tvEffectiveHeartRate;

  @NonNull
  public final AppCompatTextView tvPreviousRecord;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * The constructor is private, so instances come only from bind, which calls it after every
   * lookup has returned non-null. The argument order matches the order of the lookups in bind.
   */
  private TrainActivityCourseHeartRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView averageHeartEmpty, @NonNull ConstraintLayout clTips,
      @NonNull View efficientHeartRateLine, @NonNull AppCompatTextView endTime,
      @NonNull Button heartRateContinue, @NonNull LineChart heartRecordChart,
      @NonNull AppCompatTextView highRateValue, @NonNull View highSeparator,
      @NonNull AppCompatImageView ivCurrentRecord, @NonNull AppCompatImageView ivPreviousRecord,
      @NonNull AppCompatTextView lowRateValue, @NonNull View lowSeparator,
      @NonNull AppCompatTextView startTime, @NonNull AppCompatTextView title, @NonNull View topBg,
      @NonNull AppCompatTextView tvCurrentRecord, @NonNull AppCompatTextView tvEffectiveHeartRate,
      @NonNull AppCompatTextView tvPreviousRecord, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.averageHeartEmpty = averageHeartEmpty;
    this.clTips = clTips;
    this.efficientHeartRateLine = efficientHeartRateLine;
    this.endTime = endTime;
    this.heartRateContinue = heartRateContinue;
    this.heartRecordChart = heartRecordChart;
    this.highRateValue = highRateValue;
    this.highSeparator = highSeparator;
    this.ivCurrentRecord = ivCurrentRecord;
    this.ivPreviousRecord = ivPreviousRecord;
    this.lowRateValue = lowRateValue;
    this.lowSeparator = lowSeparator;
    this.tvCurrentRecord = tvCurrentRecord;
    this.tvEffectiveHeartRate = tvEffectiveHeartRate;
    this.tvPreviousRecord = tvPreviousRecord;
    this.tvTips = tvTips;
  }

  /**
   * The root is already typed as ConstraintLayout, so callers need no cast to reach
   * layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout parameters are not resolved against any container, and the
   * returned hierarchy is left unattached.
   */
  @NonNull
  public static TrainActivityCourseHeartRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainActivityCourseHeartRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params of the parent's
    // type while leaving attachment to the step below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.train_activity_course_heart_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainActivityCourseHeartRecordBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id that failed,
    // which skips the construction at the end. Only a run in which all lookups succeed reaches the
    // return. When several views are missing, the earliest in this order is reported: if both
    // end_time and tv_tips are absent, the error names end_time.
    missingId: {
      id = R.id.average_heart_empty;
      // The generic lookup result is cast to the declared variable type. A view that has this id
      // but a different class throws ClassCastException here instead of yielding null.
      AppCompatTextView averageHeartEmpty = ViewBindings.findChildViewById(rootView, id);
      if (averageHeartEmpty == null) {
        break missingId;
      }

      id = R.id.cl_tips;
      ConstraintLayout clTips = ViewBindings.findChildViewById(rootView, id);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.efficient_heart_rate_line;
      View efficientHeartRateLine = ViewBindings.findChildViewById(rootView, id);
      if (efficientHeartRateLine == null) {
        break missingId;
      }

      id = R.id.end_time;
      AppCompatTextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.heart_rate_continue;
      Button heartRateContinue = ViewBindings.findChildViewById(rootView, id);
      if (heartRateContinue == null) {
        break missingId;
      }

      id = R.id.heart_record_chart;
      LineChart heartRecordChart = ViewBindings.findChildViewById(rootView, id);
      if (heartRecordChart == null) {
        break missingId;
      }

      id = R.id.high_rate_value;
      AppCompatTextView highRateValue = ViewBindings.findChildViewById(rootView, id);
      if (highRateValue == null) {
        break missingId;
      }

      id = R.id.high_separator;
      View highSeparator = ViewBindings.findChildViewById(rootView, id);
      if (highSeparator == null) {
        break missingId;
      }

      id = R.id.iv_current_record;
      AppCompatImageView ivCurrentRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentRecord == null) {
        break missingId;
      }

      id = R.id.iv_previous_record;
      AppCompatImageView ivPreviousRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousRecord == null) {
        break missingId;
      }

      id = R.id.low_rate_value;
      AppCompatTextView lowRateValue = ViewBindings.findChildViewById(rootView, id);
      if (lowRateValue == null) {
        break missingId;
      }

      id = R.id.low_separator;
      View lowSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lowSeparator == null) {
        break missingId;
      }

      id = R.id.start_time;
      AppCompatTextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_current_record;
      AppCompatTextView tvCurrentRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRecord == null) {
        break missingId;
      }

      id = R.id.tv_efficient_heart_rate;
      AppCompatTextView tvEffectiveHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_previous_record;
      AppCompatTextView tvPreviousRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousRecord == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind requires a root of that class. Any other
      // root type fails with ClassCastException, but only after all the child lookups have
      // succeeded.
      return new TrainActivityCourseHeartRecordBinding((ConstraintLayout) rootView,
          averageHeartEmpty, clTips, efficientHeartRateLine, endTime, heartRateContinue,
          heartRecordChart, highRateValue, highSeparator, ivCurrentRecord, ivPreviousRecord,
          lowRateValue, lowSeparator, startTime, title, topBg, tvCurrentRecord,
          tvEffectiveHeartRate, tvPreviousRecord, tvTips);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message reads like "Missing required view with ID: <package>:id/end_time" rather than
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
