/*
 * Binds the fragment_course_report_start_screen layout, exposing its next-page button, a
 * RelativeLayout container and the course name and description text views. Its single inflate
 * overload takes the parent and attach flag explicitly and hands the root to bind. bind resolves
 * each id in order and throws on the first one that is absent.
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

public final class FragmentCourseReportStartScreenBinding implements ViewBinding {
  /**
   * Comes from the view passed to bind, cast to ConstraintLayout, so the layout's top element must
   * have that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCourseReportNextPage;

  /**
   * Typed as RelativeLayout; bind's typed lookup throws ClassCastException if the layout declares
   * another view type under this id.
   */
  @NonNull
  public final RelativeLayout rlPagBg;

  @NonNull
  public final AppCompatTextView tvCourseReportDescription;

  @NonNull
  public final AppCompatTextView tvCourseReportName;

  /**
   * Private; only bind calls it, after confirming that all four views exist.
   */
  private FragmentCourseReportStartScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCourseReportNextPage, @NonNull RelativeLayout rlPagBg,
      @NonNull AppCompatTextView tvCourseReportDescription,
      @NonNull AppCompatTextView tvCourseReportName) {
    this.rootView = rootView;
    this.btnCourseReportNextPage = btnCourseReportNextPage;
    this.rlPagBg = rlPagBg;
    this.tvCourseReportDescription = tvCourseReportDescription;
    this.tvCourseReportName = tvCourseReportName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since addView dereferences it; inflating
   * without attaching keeps the returned root the layout's own top view.
   */
  @NonNull
  public static FragmentCourseReportStartScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_report_start_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseReportStartScreenBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the block exits with id still holding that view's id, which the
    // error path then reports.
    missingId: {
      id = R.id.btn_course_report_next_page;
      AppCompatImageView btnCourseReportNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnCourseReportNextPage == null) {
        break missingId;
      }

      id = R.id.rl_pag_bg;
      RelativeLayout rlPagBg = ViewBindings.findChildViewById(rootView, id);
      if (rlPagBg == null) {
        break missingId;
      }

      id = R.id.tv_course_report_description;
      AppCompatTextView tvCourseReportDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseReportDescription == null) {
        break missingId;
      }

      id = R.id.tv_course_report_name;
      AppCompatTextView tvCourseReportName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseReportName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new FragmentCourseReportStartScreenBinding((ConstraintLayout) rootView,
          btnCourseReportNextPage, rlPagBg, tvCourseReportDescription, tvCourseReportName);
    }
    // Converts the id of the failed lookup into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
