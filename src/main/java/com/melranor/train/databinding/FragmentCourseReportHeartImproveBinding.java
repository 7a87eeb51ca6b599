/*
 * Holds typed references to the views of the fragment_course_report_heart_improve layout, so
 * callers never repeat id lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind resolves each required child id in a fixed order and constructs the binding only
 * when every lookup succeeds. A missing view stops binding with a NullPointerException naming that
 * view's resource, so a layout edit that drops or renames an id fails on the first bind instead of
 * later. Instances keep no state besides the root and these final references.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.melranor.train.R;

public final class FragmentCourseReportHeartImproveBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCourseReportNextPage;

  @NonNull
  public final ConstraintLayout clReportHeartImproveChart;

  @NonNull
  public final AppCompatTextView courseReportHeartImproveTips;

  @NonNull
  public final AppCompatTextView courseReportHeartImproveTitle;

  @NonNull
  public final AppCompatTextView courseReportHeartImproveTotalTime;

  @NonNull
  public final AppCompatTextView courseReportHeartImproveValue;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast; the two
   * separators below are typed the same way.
   */
  @NonNull
  public final View efficientHeartRateLine;

  /**
   * Chart view from the MPAndroidChart library; the typed lookup in bind throws a
   * ClassCastException if the layout declares another view type under this id.
   */
  @NonNull
  public final LineChart heartRecordChart;

  @NonNull
  public final AppCompatTextView highRateValue;

  @NonNull
  public final View highSeparator;

  @NonNull
  public final AppCompatTextView lowRateValue;

  @NonNull
  public final View lowSeparator;

  /**
   * These stage ids also occur in the valid-duration layout; each binding looks them up only under
   * its own root, so the two sets never clash.
   */
  @NonNull
  public final AppCompatTextView stageFour;

  @NonNull
  public final AppCompatTextView stageOne;

  @NonNull
  public final AppCompatTextView stageThree;

  @NonNull
  public final AppCompatTextView stageTwo;

  @NonNull
  public final AppCompatTextView tvEfficientHeartRate;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private FragmentCourseReportHeartImproveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCourseReportNextPage,
      @NonNull ConstraintLayout clReportHeartImproveChart,
      @NonNull AppCompatTextView courseReportHeartImproveTips,
      @NonNull AppCompatTextView courseReportHeartImproveTitle,
      @NonNull AppCompatTextView courseReportHeartImproveTotalTime,
      @NonNull AppCompatTextView courseReportHeartImproveValue,
      @NonNull ConstraintLayout courseReportValidDurationAxis,
      @NonNull View efficientHeartRateLine, @NonNull LineChart heartRecordChart,
      @NonNull AppCompatTextView highRateValue, @NonNull View highSeparator,
      @NonNull AppCompatTextView lowRateValue, @NonNull View lowSeparator,
      @NonNull AppCompatTextView stageFour, @NonNull AppCompatTextView stageOne,
      @NonNull AppCompatTextView stageThree, @NonNull AppCompatTextView stageTwo,
      @NonNull AppCompatTextView tvEfficientHeartRate, @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.btnCourseReportNextPage = btnCourseReportNextPage;
    this.clReportHeartImproveChart = clReportHeartImproveChart;
    this.courseReportHeartImproveTips = courseReportHeartImproveTips;
    this.courseReportHeartImproveTitle = courseReportHeartImproveTitle;
    this.courseReportHeartImproveTotalTime = courseReportHeartImproveTotalTime;
    this.courseReportHeartImproveValue = courseReportHeartImproveValue;
    this.efficientHeartRateLine = efficientHeartRateLine;
    this.heartRecordChart = heartRecordChart;
    this.highRateValue = highRateValue;
    this.highSeparator = highSeparator;
    this.lowRateValue = lowRateValue;
    this.lowSeparator = lowSeparator;
    this.stageFour = stageFour;
    this.stageOne = stageOne;
    this.stageThree = stageThree;
    this.stageTwo = stageTwo;
    this.tvEfficientHeartRate = tvEfficientHeartRate;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind, the top of the tree the caller places in
   * the hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so layout_* attributes on the root get no
   * container to resolve against; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentCourseReportHeartImproveBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params from its XML, while attaching
   * stays off so the inflater returns the layout root rather than the parent. Attaching is then
   * done separately with addView. When attachToParent is true, parent must be non-null or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static FragmentCourseReportHeartImproveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_report_heart_improve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree, such as the one the inflate overloads produce.
   */
  @NonNull
  public static FragmentCourseReportHeartImproveBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found, which the error path turns into its message.
    int id;
    // Labeled block used as a jump target: any failed lookup breaks out to the error path, and
    // control cannot fall off the end because the block finishes with a return.
    missingId: {
      id = R.id.btn_course_report_next_page;
      // Each lookup searches rootView's descendants for the id; the checks run in this fixed
      // order, so when several views are missing the error names the first, starting with the
      // next-page button.
      AppCompatImageView btnCourseReportNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnCourseReportNextPage == null) {
        break missingId;
      }

      id = R.id.cl_report_heart_improve_chart;
      ConstraintLayout clReportHeartImproveChart = ViewBindings.findChildViewById(rootView, id);
      if (clReportHeartImproveChart == null) {
        break missingId;
      }

      id = R.id.course_report_heart_improve_tips;
      AppCompatTextView courseReportHeartImproveTips = ViewBindings.findChildViewById(rootView, id);
      if (courseReportHeartImproveTips == null) {
        break missingId;
      }

      id = R.id.course_report_heart_improve_title;
      AppCompatTextView courseReportHeartImproveTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseReportHeartImproveTitle == null) {
        break missingId;
      }

      id = R.id.course_report_heart_improve_total_time;
      AppCompatTextView courseReportHeartImproveTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (courseReportHeartImproveTotalTime == null) {
        break missingId;
      }

      id = R.id.course_report_heart_improve_value;
      AppCompatTextView courseReportHeartImproveValue = ViewBindings.findChildViewById(rootView, id);
      if (courseReportHeartImproveValue == null) {
        break missingId;
      }

      id = R.id.course_report_valid_duration_axis;
      ConstraintLayout courseReportValidDurationAxis = ViewBindings.findChildViewById(rootView, id);
      if (courseReportValidDurationAxis == null) {
        break missingId;
      }

      id = R.id.efficient_heart_rate_line;
      View efficientHeartRateLine = ViewBindings.findChildViewById(rootView, id);
      if (efficientHeartRateLine == null) {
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

      id = R.id.stage_four;
      AppCompatTextView stageFour = ViewBindings.findChildViewById(rootView, id);
      if (stageFour == null) {
        break missingId;
      }

      id = R.id.stage_one;
      AppCompatTextView stageOne = ViewBindings.findChildViewById(rootView, id);
      if (stageOne == null) {
        break missingId;
      }

      id = R.id.stage_three;
      AppCompatTextView stageThree = ViewBindings.findChildViewById(rootView, id);
      if (stageThree == null) {
        break missingId;
      }

      id = R.id.stage_two;
      AppCompatTextView stageTwo = ViewBindings.findChildViewById(rootView, id);
      if (stageTwo == null) {
        break missingId;
      }

      id = R.id.tv_efficient_heart_rate;
      AppCompatTextView tvEfficientHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvEfficientHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentCourseReportHeartImproveBinding((ConstraintLayout) rootView,
          btnCourseReportNextPage, clReportHeartImproveChart, courseReportHeartImproveTips,
          courseReportHeartImproveTitle, courseReportHeartImproveTotalTime,
          courseReportHeartImproveValue, courseReportValidDurationAxis, efficientHeartRateLine,
          heartRecordChart, highRateValue, highSeparator, lowRateValue, lowSeparator, stageFour,
          stageOne, stageThree, stageTwo, tvEfficientHeartRate, tvEmpty);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/btn_course_report_next_page when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so the failure reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
