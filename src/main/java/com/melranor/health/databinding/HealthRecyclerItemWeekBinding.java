/*
 * Binds a week item view that the caller has already inflated: bind finds tv_consultant and then
 * fl_remark, and throws a NullPointerException naming the first one missing.
 */
package com.melranor.health.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.health.R;

/**
 * Binding of one day of the week record: the not-done label and the done mark.
 */
public final class HealthRecyclerItemWeekBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public final TextView tvConsultant;

  @NonNull
  public final FrameLayout flRemark;

  private HealthRecyclerItemWeekBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConsultant, @NonNull FrameLayout flRemark) {
    this.rootView = rootView;
    this.tvConsultant = tvConsultant;
    this.flRemark = flRemark;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate is declared here, so callers inflate the item layout themselves and pass in its
   * root. The root must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static HealthRecyclerItemWeekBinding bind(@NonNull View rootView) {
    // id names the missing view in the exception after the break.
    int id;
    missingId: {
      id = R.id.tv_consultant;
      TextView tvConsultant = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultant == null) {
        break missingId;
      }

      // Reached only when tv_consultant was found; a missing fl_remark makes the message name
      // fl_remark.
      id = R.id.fl_remark;
      FrameLayout flRemark = ViewBindings.findChildViewById(rootView, id);
      if (flRemark == null) {
        break missingId;
      }

      return new HealthRecyclerItemWeekBinding((LinearLayout) rootView, tvConsultant, flRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
