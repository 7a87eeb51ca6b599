/*
 * Gives typed access to the views of the fragment_course_report_first_time layout, whose root must
 * be a ConstraintLayout. Both inflate methods end in bind, which can also take a root inflated
 * elsewhere. bind finds seven required child views by id and passes them, with the root, to the
 * private constructor. If one is absent it throws instead of returning a partial binding, so every
 * public field of an instance is non-null.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;
import com.melranor.viaui.widget.ViaImageView;

public final class FragmentCourseReportFirstTimeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the view bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCourseReportNextPage;

  @NonNull
  public final ViaImageView ivReportFirstTimeCover;

  @NonNull
  public final RelativeLayout rlReportFirstTimeCover;

  @NonNull
  public final AppCompatTextView tvReportFirstTimeDate;

  @NonNull
  public final AppCompatTextView tvReportFirstTimeDes;

  @NonNull
  public final AppCompatTextView tvReportFirstTimeName;

  @NonNull
  public final AppCompatTextView tvReportFirstTimeTitle;

  /**
   * Arguments are positional, and four share the type AppCompatTextView. Swapping two of them in
   * bind would still compile but would assign the wrong text views to the fields.
   */
  private FragmentCourseReportFirstTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCourseReportNextPage,
      @NonNull ViaImageView ivReportFirstTimeCover,
      @NonNull RelativeLayout rlReportFirstTimeCover, @NonNull AppCompatTextView tvReportFirstTimeDate,
      @NonNull AppCompatTextView tvReportFirstTimeDes,
      @NonNull AppCompatTextView tvReportFirstTimeName,
      @NonNull AppCompatTextView tvReportFirstTimeTitle) {
    this.rootView = rootView;
    this.btnCourseReportNextPage = btnCourseReportNextPage;
    this.ivReportFirstTimeCover = ivReportFirstTimeCover;
    this.rlReportFirstTimeCover = rlReportFirstTimeCover;
    this.tvReportFirstTimeDate = tvReportFirstTimeDate;
    this.tvReportFirstTimeDes = tvReportFirstTimeDes;
    this.tvReportFirstTimeName = tvReportFirstTimeName;
    this.tvReportFirstTimeTitle = tvReportFirstTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseReportFirstTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no container layout params and is attached nowhere until
    // the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseReportFirstTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params for the root. Attaching happens below so
    // both cases share one bind call. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_course_report_first_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseReportFirstTimeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of this labeled block leaves it naming the
    // first view that was not found. The remaining lookups are skipped.
    missingId: {
      id = R.id.btn_course_report_next_page;
      AppCompatImageView btnCourseReportNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnCourseReportNextPage == null) {
        break missingId;
      }

      id = R.id.iv_report_first_time_cover;
      ViaImageView ivReportFirstTimeCover = ViewBindings.findChildViewById(rootView, id);
      if (ivReportFirstTimeCover == null) {
        break missingId;
      }

      id = R.id.rl_report_first_time_cover;
      RelativeLayout rlReportFirstTimeCover = ViewBindings.findChildViewById(rootView, id);
      if (rlReportFirstTimeCover == null) {
        break missingId;
      }

      id = R.id.tv_report_first_time_date;
      AppCompatTextView tvReportFirstTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReportFirstTimeDate == null) {
        break missingId;
      }

      id = R.id.tv_report_first_time_des;
      AppCompatTextView tvReportFirstTimeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvReportFirstTimeDes == null) {
        break missingId;
      }

      id = R.id.tv_report_first_time_name;
      AppCompatTextView tvReportFirstTimeName = ViewBindings.findChildViewById(rootView, id);
      if (tvReportFirstTimeName == null) {
        break missingId;
      }

      id = R.id.tv_report_first_time_title;
      AppCompatTextView tvReportFirstTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportFirstTimeTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type fails here with a
      // ClassCastException after all seven lookups have succeeded.
      return new FragmentCourseReportFirstTimeBinding((ConstraintLayout) rootView,
          btnCourseReportNextPage, ivReportFirstTimeCover, rlReportFirstTimeCover,
          tvReportFirstTimeDate, tvReportFirstTimeDes, tvReportFirstTimeName, tvReportFirstTimeTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its resource name, which
    // becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
