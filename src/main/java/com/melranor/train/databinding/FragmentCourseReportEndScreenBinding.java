/*
 * Gives typed access to the views of the fragment_course_report_end_screen layout, whose root must
 * be a ConstraintLayout. Both inflate methods inflate without attaching, optionally add the root
 * to a parent, and then call bind. bind looks up twenty-four required child views in a fixed order
 * and stops at the first missing one with an exception naming its id. The private constructor
 * receives all of them, but only twenty-three are kept as public fields next to the private root,
 * so a finished instance never holds a null view.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;
import com.melranor.viaui.widget.ViaImageView;

public final class FragmentCourseReportEndScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the object passed to bind itself, not one of the children looked up
   * by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final AppCompatImageView btnCourseReportLoop;

  @NonNull
  public final AppCompatImageView btnCourseReportShare;

  /**
   * A ConstraintLayout found inside the root under its own id. It is a different view from
   * rootView, and getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout clReportEndScreen;

  @NonNull
  public final ViaImageView ivReportEndUserImg;

  /**
   * Looked up under its own id, separately from ivReportEndUserImg, so the two fields refer to
   * distinct views and setting an image on one leaves the other unchanged.
   */
  @NonNull
  public final ViaImageView ivReportEndUserImg1;

  @NonNull
  public final LinearLayout middleLl;

  @NonNull
  public final NestedScrollView shareCl;

  @NonNull
  public final ImageView topIv;

  @NonNull
  public final AppCompatTextView tvReportEndScreenAccumulateCourse;

  /**
   * Like each field ending in 1 in this class, this view has its own id and lookup, separate from
   * the field without the suffix. Code that updates one of a pair must update the other itself if
   * both should show the same text.
   */
  @NonNull
  public final AppCompatTextView tvReportEndScreenAccumulateCourse1;

  @NonNull
  public final AppCompatTextView tvReportEndScreenAccumulateTime;

  @NonNull
  public final AppCompatTextView tvReportEndScreenAccumulateTime1;

  @NonNull
  public final AppCompatTextView tvReportEndScreenAccumulateWeek;

  @NonNull
  public final AppCompatTextView tvReportEndScreenAccumulateWeek1;

  @NonNull
  public final AppCompatTextView tvReportEndScreenAlreadyEnter;

  @NonNull
  public final AppCompatTextView tvReportEndScreenAlreadyEnter1;

  @NonNull
  public final AppCompatTextView tvReportEndScreenBestEfficient;

  @NonNull
  public final AppCompatTextView tvReportEndScreenBestEfficient1;

  @NonNull
  public final AppCompatTextView tvReportEndScreenDes;

  @NonNull
  public final AppCompatTextView tvReportEndScreenTitle;

  @NonNull
  public final AppCompatTextView tvReportEndScreenUserName;

  @NonNull
  public final AppCompatTextView tvReportEndScreenUserName1;

  /**
   * Parameters are positional, and most share the type AppCompatTextView. Swapping two of them in
   * the call from bind would still compile but would wire text views to the wrong fields. The
   * order here must match both the call in bind and the assignments below.
   */
  private FragmentCourseReportEndScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomIv, @NonNull AppCompatImageView btnCourseReportLoop,
      @NonNull AppCompatImageView btnCourseReportShare,
      @NonNull ConstraintLayout clReportEndScreen, @NonNull ViaImageView ivReportEndUserImg,
      @NonNull ViaImageView ivReportEndUserImg1, @NonNull LinearLayout middleLl,
      @NonNull NestedScrollView shareCl, @NonNull ImageView topIv,
      @NonNull AppCompatTextView tvReportEndScreenAccumulateCourse,
      @NonNull AppCompatTextView tvReportEndScreenAccumulateCourse1,
      @NonNull AppCompatTextView tvReportEndScreenAccumulateTime,
      @NonNull AppCompatTextView tvReportEndScreenAccumulateTime1,
      @NonNull AppCompatTextView tvReportEndScreenAccumulateWeek,
      @NonNull AppCompatTextView tvReportEndScreenAccumulateWeek1,
      @NonNull AppCompatTextView tvReportEndScreenAlreadyEnter,
      @NonNull AppCompatTextView tvReportEndScreenAlreadyEnter1,
      @NonNull AppCompatTextView tvReportEndScreenBestEfficient,
      @NonNull AppCompatTextView tvReportEndScreenBestEfficient1,
      @NonNull AppCompatTextView tvReportEndScreenDes,
      @NonNull AppCompatTextView tvReportEndScreenTips, @NonNull AppCompatTextView tvReportEndScreenTitle,
      @NonNull AppCompatTextView tvReportEndScreenUserName,
      @NonNull AppCompatTextView tvReportEndScreenUserName1) {
    // The tips view is required by bind() but is not kept as a field.
    this.rootView = rootView;
    this.bottomIv = bottomIv;
    this.btnCourseReportLoop = btnCourseReportLoop;
    this.btnCourseReportShare = btnCourseReportShare;
    this.clReportEndScreen = clReportEndScreen;
    this.ivReportEndUserImg = ivReportEndUserImg;
    this.ivReportEndUserImg1 = ivReportEndUserImg1;
    this.middleLl = middleLl;
    this.shareCl = shareCl;
    this.topIv = topIv;
    this.tvReportEndScreenAccumulateCourse = tvReportEndScreenAccumulateCourse;
    this.tvReportEndScreenAccumulateCourse1 = tvReportEndScreenAccumulateCourse1;
    this.tvReportEndScreenAccumulateTime = tvReportEndScreenAccumulateTime;
    this.tvReportEndScreenAccumulateTime1 = tvReportEndScreenAccumulateTime1;
    this.tvReportEndScreenAccumulateWeek = tvReportEndScreenAccumulateWeek;
    this.tvReportEndScreenAccumulateWeek1 = tvReportEndScreenAccumulateWeek1;
    this.tvReportEndScreenAlreadyEnter = tvReportEndScreenAlreadyEnter;
    this.tvReportEndScreenAlreadyEnter1 = tvReportEndScreenAlreadyEnter1;
    this.tvReportEndScreenBestEfficient = tvReportEndScreenBestEfficient;
    this.tvReportEndScreenBestEfficient1 = tvReportEndScreenBestEfficient1;
    this.tvReportEndScreenDes = tvReportEndScreenDes;
    this.tvReportEndScreenTitle = tvReportEndScreenTitle;
    this.tvReportEndScreenUserName = tvReportEndScreenUserName;
    this.tvReportEndScreenUserName1 = tvReportEndScreenUserName1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseReportEndScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere; the
    // caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseReportEndScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here and done below by hand. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_course_report_end_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCourseReportEndScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id to id before searching, so breaking out of this labeled block leaves
    // id holding the first view that was not found. Lookups run in the listed order, and only the
    // first missing id is ever reported, even if several are absent.
    missingId: {
      id = R.id.bottom_iv;
      // The result type is inferred from the assignment. A view that exists under this id but is
      // not an ImageView makes this line fail with a ClassCastException rather than a break.
      ImageView bottomIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomIv == null) {
        break missingId;
      }

      id = R.id.btn_course_report_loop;
      AppCompatImageView btnCourseReportLoop = ViewBindings.findChildViewById(rootView, id);
      if (btnCourseReportLoop == null) {
        break missingId;
      }

      id = R.id.btn_course_report_share;
      AppCompatImageView btnCourseReportShare = ViewBindings.findChildViewById(rootView, id);
      if (btnCourseReportShare == null) {
        break missingId;
      }

      id = R.id.cl_report_end_screen;
      ConstraintLayout clReportEndScreen = ViewBindings.findChildViewById(rootView, id);
      if (clReportEndScreen == null) {
        break missingId;
      }

      id = R.id.iv_report_end_user_img;
      ViaImageView ivReportEndUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ivReportEndUserImg == null) {
        break missingId;
      }

      id = R.id.iv_report_end_user_img1;
      ViaImageView ivReportEndUserImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivReportEndUserImg1 == null) {
        break missingId;
      }

      id = R.id.middle_ll;
      LinearLayout middleLl = ViewBindings.findChildViewById(rootView, id);
      if (middleLl == null) {
        break missingId;
      }

      id = R.id.share_cl;
      // Requires a NestedScrollView under this id. A view of another type with the same id fails
      // at this assignment, not through the missing-id path.
      NestedScrollView shareCl = ViewBindings.findChildViewById(rootView, id);
      if (shareCl == null) {
        break missingId;
      }

      id = R.id.top_iv;
      ImageView topIv = ViewBindings.findChildViewById(rootView, id);
      if (topIv == null) {
        break missingId;
      }

      id = R.id.tv_report_end_screen_accumulate_course;
      AppCompatTextView tvReportEndScreenAccumulateCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvReportEndScreenAccumulateCourse == null) {
        break missingId;
      }

      id = R.id.tv_report_end_screen_accumulate_course1;
      AppCompatTextView tvReportEndScreenAccumulateCourse1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportEndScreenAccumulateCourse1 == null) {
        break missingId;
      }

      id = R.id.tv_report_end_screen_accumulate_time;
      AppCompatTextView tvReportEndScreenAccumulateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReportEndScreenAccumulateTime == null) {
        break missingId;
      }

      id = R.id.tv_report_end_screen_accumulate_time1;
      AppCompatTextView tvReportEndScreenAccumulateTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportEndScreenAccumulateTime1 == null) {
        break missingId;
      }

      id = R.id.tv_report_end_screen_accumulate_week;
      AppCompatTextView tvReportEndScreenAccumulateWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvReportEndScreenAccumulateWeek == null) {
        break missingId;
      }

      id = R.id.tv_report_end_screen_accumulate_week1;
      AppCompatTextView tvReportEndScreenAccumulateWeek1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportEndScreenAccumulateWeek1 == null) {
        break missingId;
      }

      id = R.id.tv_report_end_screen_already_enter;
      AppCompatTextView tvReportEndScreenAlreadyEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvReportEndScreenAlreadyEnter == null) {
        break missingId;
      }

      id = R.id.tv_report_end_screen_already_enter1;
      AppCompatTextView tvReportEndScreenAlreadyEnter1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportEndScreenAlreadyEnter1 == null) {
        break missingId;
      }

      id = R.id.tv_report_end_screen_best_efficient;
      AppCompatTextView tvReportEndScreenBestEfficient = ViewBindings.findChildViewById(rootView, id);
      if (tvReportEndScreenBestEfficient == null) {
        break missingId;
      }

      id = R.id.tv_report_end_screen_best_efficient1;
      AppCompatTextView tvReportEndScreenBestEfficient1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportEndScreenBestEfficient1 == null) {
        break missingId;
      }

      id = R.id.tv_report_end_screen_des;
      AppCompatTextView tvReportEndScreenDes = ViewBindings.findChildViewById(rootView, id);
      if (tvReportEndScreenDes == null) {
        break missingId;
      }

      // This lookup stays in the chain, so a layout without this id makes bind throw here, even
      // though no field of the binding refers to the view afterwards.
      id = R.id.tv_report_end_screen_tips;
      AppCompatTextView tvReportEndScreenTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReportEndScreenTips == null) {
        break missingId;
      }

      id = R.id.tv_report_end_screen_title;
      AppCompatTextView tvReportEndScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportEndScreenTitle == null) {
        break missingId;
      }

      id = R.id.tv_report_end_screen_user_name;
      AppCompatTextView tvReportEndScreenUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvReportEndScreenUserName == null) {
        break missingId;
      }

      id = R.id.tv_report_end_screen_user_name1;
      AppCompatTextView tvReportEndScreenUserName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportEndScreenUserName1 == null) {
        break missingId;
      }

      // The root is cast only after all twenty-four lookups succeed. A root that is not a
      // ConstraintLayout fails with a ClassCastException instead of the missing-view exception.
      return new FragmentCourseReportEndScreenBinding((ConstraintLayout) rootView, bottomIv,
          btnCourseReportLoop, btnCourseReportShare, clReportEndScreen, ivReportEndUserImg,
          ivReportEndUserImg1, middleLl, shareCl, topIv, tvReportEndScreenAccumulateCourse,
          tvReportEndScreenAccumulateCourse1, tvReportEndScreenAccumulateTime,
          tvReportEndScreenAccumulateTime1, tvReportEndScreenAccumulateWeek,
          tvReportEndScreenAccumulateWeek1, tvReportEndScreenAlreadyEnter,
          tvReportEndScreenAlreadyEnter1, tvReportEndScreenBestEfficient,
          tvReportEndScreenBestEfficient1, tvReportEndScreenDes, tvReportEndScreenTips, tvReportEndScreenTitle, tvReportEndScreenUserName, tvReportEndScreenUserName1);
    }
    // Reached only through a break. getResourceName converts the int id into its resource name so
    // the exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
