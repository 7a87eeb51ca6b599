/*
 * Gives typed access to the views of the fragment_course_report_best_perform layout, whose root
 * must be a ConstraintLayout. Both inflate methods end in bind, which can also take a root
 * inflated elsewhere. bind looks up six required child views by id and passes them, with the root,
 * to the private constructor. If any of them is absent, bind throws instead of returning a partial
 * binding, so each public field is non-null once an instance exists.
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

public final class FragmentCourseReportBestPerformBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCourseReportNextPage;

  @NonNull
  public final ViaImageView ivReportBestPerformCover;

  @NonNull
  public final RelativeLayout rlReportBestPerformCover;

  @NonNull
  public final AppCompatTextView tvReportBestPerformDes;

  @NonNull
  public final AppCompatTextView tvReportBestPerformName;

  @NonNull
  public final AppCompatTextView tvReportBestPerformTips;

  private FragmentCourseReportBestPerformBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCourseReportNextPage,
      @NonNull ViaImageView ivReportBestPerformCover,
      @NonNull RelativeLayout rlReportBestPerformCover,
      @NonNull AppCompatTextView tvReportBestPerformDes,
      @NonNull AppCompatTextView tvReportBestPerformName,
      @NonNull AppCompatTextView tvReportBestPerformTips) {
    this.rootView = rootView;
    this.btnCourseReportNextPage = btnCourseReportNextPage;
    this.ivReportBestPerformCover = ivReportBestPerformCover;
    this.rlReportBestPerformCover = rlReportBestPerformCover;
    this.tvReportBestPerformDes = tvReportBestPerformDes;
    this.tvReportBestPerformName = tvReportBestPerformName;
    this.tvReportBestPerformTips = tvReportBestPerformTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseReportBestPerformBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere, so
    // the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseReportBestPerformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below so both cases go through the same bind call. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_course_report_best_perform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseReportBestPerformBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the first view not found. Later lookups are skipped.
    missingId: {
      id = R.id.btn_course_report_next_page;
      AppCompatImageView btnCourseReportNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnCourseReportNextPage == null) {
        break missingId;
      }

      id = R.id.iv_report_best_perform_cover;
      ViaImageView ivReportBestPerformCover = ViewBindings.findChildViewById(rootView, id);
      if (ivReportBestPerformCover == null) {
        break missingId;
      }

      id = R.id.rl_report_best_perform_cover;
      RelativeLayout rlReportBestPerformCover = ViewBindings.findChildViewById(rootView, id);
      if (rlReportBestPerformCover == null) {
        break missingId;
      }

      id = R.id.tv_report_best_perform_des;
      AppCompatTextView tvReportBestPerformDes = ViewBindings.findChildViewById(rootView, id);
      if (tvReportBestPerformDes == null) {
        break missingId;
      }

      id = R.id.tv_report_best_perform_name;
      AppCompatTextView tvReportBestPerformName = ViewBindings.findChildViewById(rootView, id);
      if (tvReportBestPerformName == null) {
        break missingId;
      }

      id = R.id.tv_report_best_perform_tips;
      AppCompatTextView tvReportBestPerformTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReportBestPerformTips == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException, after every lookup has already succeeded.
      return new FragmentCourseReportBestPerformBinding((ConstraintLayout) rootView,
          btnCourseReportNextPage, ivReportBestPerformCover, rlReportBestPerformCover,
          tvReportBestPerformDes, tvReportBestPerformName, tvReportBestPerformTips);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
