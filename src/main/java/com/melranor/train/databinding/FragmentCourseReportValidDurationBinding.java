/*
 * Maps the views of fragment_course_report_valid_duration onto final fields: a next-page button,
 * an axis ConstraintLayout, a cover image, four duration text views and four stage labels. inflate
 * builds the tree without attaching, optionally adds it to a parent and passes it to bind. bind
 * checks the ids one by one and constructs the binding only if all eleven are found. Any absent
 * view aborts with a NullPointerException carrying that view's resource name.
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

import com.melranor.train.R;

public final class FragmentCourseReportValidDurationBinding implements ViewBinding {
  /**
   * Set from bind's argument after a cast, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCourseReportNextPage;

  /**
   * Typed as ConstraintLayout, so the layout must declare that type under this id or the lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout courseReportValidDurationAxis;

  @NonNull
  public final AppCompatImageView courseReportValidDurationCover;

  @NonNull
  public final AppCompatTextView courseReportValidDurationExceed;

  @NonNull
  public final AppCompatTextView courseReportValidDurationTotalTime;

  @NonNull
  public final AppCompatTextView courseReportValidDurationTotalWeek;

  @NonNull
  public final AppCompatTextView courseReportValidDurationValidTime;

  /**
   * The stage ids are shared with the heart-improve layout; each binding looks them up only under
   * its own root, so the two never interfere.
   */
  @NonNull
  public final AppCompatTextView stageFour;

  @NonNull
  public final AppCompatTextView stageOne;

  @NonNull
  public final AppCompatTextView stageThree;

  @NonNull
  public final AppCompatTextView stageTwo;

  /**
   * Private; instances come only from bind, after all eleven lookups have returned non-null views.
   */
  private FragmentCourseReportValidDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCourseReportNextPage,
      @NonNull ConstraintLayout courseReportValidDurationAxis,
      @NonNull AppCompatImageView courseReportValidDurationCover,
      @NonNull AppCompatTextView courseReportValidDurationExceed,
      @NonNull AppCompatTextView courseReportValidDurationTotalTime,
      @NonNull AppCompatTextView courseReportValidDurationTotalWeek,
      @NonNull AppCompatTextView courseReportValidDurationValidTime,
      @NonNull AppCompatTextView stageFour, @NonNull AppCompatTextView stageOne,
      @NonNull AppCompatTextView stageThree, @NonNull AppCompatTextView stageTwo) {
    this.rootView = rootView;
    this.btnCourseReportNextPage = btnCourseReportNextPage;
    this.courseReportValidDurationAxis = courseReportValidDurationAxis;
    this.courseReportValidDurationCover = courseReportValidDurationCover;
    this.courseReportValidDurationExceed = courseReportValidDurationExceed;
    this.courseReportValidDurationTotalTime = courseReportValidDurationTotalTime;
    this.courseReportValidDurationTotalWeek = courseReportValidDurationTotalWeek;
    this.courseReportValidDurationValidTime = courseReportValidDurationValidTime;
    this.stageFour = stageFour;
    this.stageOne = stageOne;
    this.stageThree = stageThree;
    this.stageTwo = stageTwo;
  }

  /**
   * Returns the root passed to bind, which the caller adds to the view hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the root's layout_* attributes have no container to
   * resolve against until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static FragmentCourseReportValidDurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is kept out of the inflater so the returned root is always the layout's own top
   * view, then done with addView on request; attachToParent set to true requires a non-null
   * parent.
   */
  @NonNull
  public static FragmentCourseReportValidDurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_report_valid_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseReportValidDurationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can name whichever view was not found.
    int id;
    // Labeled block: a break jumps straight past the constructor call to the error path.
    missingId: {
      // Lookups run in this fixed order, so with several views absent the reported id is the
      // earliest in the sequence, starting with the next-page button.
      id = R.id.btn_course_report_next_page;
      AppCompatImageView btnCourseReportNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnCourseReportNextPage == null) {
        break missingId;
      }

      id = R.id.course_report_valid_duration_axis;
      ConstraintLayout courseReportValidDurationAxis = ViewBindings.findChildViewById(rootView, id);
      if (courseReportValidDurationAxis == null) {
        break missingId;
      }

      id = R.id.course_report_valid_duration_cover;
      AppCompatImageView courseReportValidDurationCover = ViewBindings.findChildViewById(rootView, id);
      if (courseReportValidDurationCover == null) {
        break missingId;
      }

      id = R.id.course_report_valid_duration_exceed;
      AppCompatTextView courseReportValidDurationExceed = ViewBindings.findChildViewById(rootView, id);
      if (courseReportValidDurationExceed == null) {
        break missingId;
      }

      id = R.id.course_report_valid_duration_total_time;
      AppCompatTextView courseReportValidDurationTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (courseReportValidDurationTotalTime == null) {
        break missingId;
      }

      id = R.id.course_report_valid_duration_total_week;
      AppCompatTextView courseReportValidDurationTotalWeek = ViewBindings.findChildViewById(rootView, id);
      if (courseReportValidDurationTotalWeek == null) {
        break missingId;
      }

      id = R.id.course_report_valid_duration_valid_time;
      AppCompatTextView courseReportValidDurationValidTime = ViewBindings.findChildViewById(rootView, id);
      if (courseReportValidDurationValidTime == null) {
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

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, even when
      // every child was found.
      return new FragmentCourseReportValidDurationBinding((ConstraintLayout) rootView,
          btnCourseReportNextPage, courseReportValidDurationAxis, courseReportValidDurationCover,
          courseReportValidDurationExceed, courseReportValidDurationTotalTime,
          courseReportValidDurationTotalWeek, courseReportValidDurationValidTime, stageFour,
          stageOne, stageThree, stageTwo);
    }
    // getResourceName gives a name of the form package:id/stage_two when the last lookup is the
    // one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here, so it propagates through bind and either inflate overload
    // to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
