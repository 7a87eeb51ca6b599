/*
 * View binding for the heart rate measurement dialog layout. It has no inflate methods, so callers
 * inflate the layout themselves and pass the root to bind. bind checks eight children in a fixed
 * order and throws a NullPointerException naming the first missing one. The binding keeps seven of
 * them as fields: the check button, the loading frame, the close icon, the PAG view and three text
 * views.
 */
package com.melranor.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.home.R;

import org.libpag.PAGView;

public final class HeartRateMeasureDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCheckRate;

  @NonNull
  public final FrameLayout hrLoading;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final PAGView pagHr;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvHeartRateDesc;

  @NonNull
  public final TextView tvStatus;

  /**
   * llHr is a parameter but is not assigned, so the binding has no field for it.
   */
  private HeartRateMeasureDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCheckRate, @NonNull FrameLayout hrLoading,
      @NonNull ImageView iconClose, @NonNull LinearLayout llHr, @NonNull PAGView pagHr,
      @NonNull TextView tvHeartRate, @NonNull TextView tvHeartRateDesc, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnCheckRate = btnCheckRate;
    this.hrLoading = hrLoading;
    this.iconClose = iconClose;
    this.pagHr = pagHr;
    this.tvHeartRate = tvHeartRate;
    this.tvHeartRateDesc = tvHeartRateDesc;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already be inflated from the dialog's layout; ids are searched only among its
   * children.
   */
  @NonNull
  public static HeartRateMeasureDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view not found.
    int id;
    // The order is btn_check_rate, hr_loading, icon_close, ll_hr, pag_hr, tv_heart_rate,
    // tv_heart_rate_desc, tv_status; if only ll_hr and tv_status are missing, the message names
    // ll_hr.
    missingId: {
      id = R.id.btn_check_rate;
      AppCompatButton btnCheckRate = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckRate == null) {
        break missingId;
      }

      id = R.id.hr_loading;
      FrameLayout hrLoading = ViewBindings.findChildViewById(rootView, id);
      if (hrLoading == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      // ll_hr must be present for bind to succeed, even though no field keeps it.
      id = R.id.ll_hr;
      LinearLayout llHr = ViewBindings.findChildViewById(rootView, id);
      if (llHr == null) {
        break missingId;
      }

      id = R.id.pag_hr;
      PAGView pagHr = ViewBindings.findChildViewById(rootView, id);
      if (pagHr == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate;
      TextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_desc;
      TextView tvHeartRateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateDesc == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new HeartRateMeasureDialogBinding((ConstraintLayout) rootView, btnCheckRate, hrLoading,
          iconClose, llHr, pagHr, tvHeartRate, tvHeartRateDesc, tvStatus);
    }
    // Reached only on a break; the resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
