/*
 * Gives typed access to the four views of fragment_course_report_last_upload: a next-page button,
 * a cover image and two text views. The inflate overloads build the tree and delegate to bind.
 * bind finds each id under the root in order and throws a NullPointerException naming the first
 * one it cannot find.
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

public final class FragmentCourseReportLastUploadBinding implements ViewBinding {
  /**
   * Set from the view handed to bind after a cast, so this layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCourseReportNextPage;

  @NonNull
  public final AppCompatImageView ivReportLastUploadCover;

  @NonNull
  public final AppCompatTextView tvReportLastUploadDes;

  @NonNull
  public final AppCompatTextView tvReportLastUploadTips;

  /**
   * Private; reached only through bind once all four lookups have returned non-null views.
   */
  private FragmentCourseReportLastUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCourseReportNextPage,
      @NonNull AppCompatImageView ivReportLastUploadCover,
      @NonNull AppCompatTextView tvReportLastUploadDes,
      @NonNull AppCompatTextView tvReportLastUploadTips) {
    this.rootView = rootView;
    this.btnCourseReportNextPage = btnCourseReportNextPage;
    this.ivReportLastUploadCover = ivReportLastUploadCover;
    this.tvReportLastUploadDes = tvReportLastUploadDes;
    this.tvReportLastUploadTips = tvReportLastUploadTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller attaches getRoot() itself.
   */
  @NonNull
  public static FragmentCourseReportLastUploadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so bind always receives the layout root; attachToParent set to
   * true needs a non-null parent, or addView throws.
   */
  @NonNull
  public static FragmentCourseReportLastUploadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_report_last_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseReportLastUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The next-page button id is shared with the other course report layouts, but the search
      // covers only this root's descendants, so it finds this layout's button.
      id = R.id.btn_course_report_next_page;
      AppCompatImageView btnCourseReportNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnCourseReportNextPage == null) {
        break missingId;
      }

      id = R.id.iv_report_last_upload_cover;
      AppCompatImageView ivReportLastUploadCover = ViewBindings.findChildViewById(rootView, id);
      if (ivReportLastUploadCover == null) {
        break missingId;
      }

      id = R.id.tv_report_last_upload_des;
      AppCompatTextView tvReportLastUploadDes = ViewBindings.findChildViewById(rootView, id);
      if (tvReportLastUploadDes == null) {
        break missingId;
      }

      id = R.id.tv_report_last_upload_tips;
      AppCompatTextView tvReportLastUploadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReportLastUploadTips == null) {
        break missingId;
      }

      return new FragmentCourseReportLastUploadBinding((ConstraintLayout) rootView,
          btnCourseReportNextPage, ivReportLastUploadCover, tvReportLastUploadDes,
          tvReportLastUploadTips);
    }
    // Resolves the id of the failed lookup to its resource name, so the message points at the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
