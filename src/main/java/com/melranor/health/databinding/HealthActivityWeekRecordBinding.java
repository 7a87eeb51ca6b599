/*
 * Binds the week record screen and its two nested blocks. inflate inflates the layout and calls
 * bind. bind looks up the title bar, the avatar and five text views, then finds week_duration and
 * ll_week and binds them through HealthActivityWeekProgressBinding.bind and
 * HealthActivityWeekCompleteBinding.bind. The lookups run in order, and the first missing id ends
 * the search with a NullPointerException; a view missing inside a nested block is reported by that
 * block's bind under its own id. The finished binding exposes the nested bindings rather than
 * their root views.
 */
package com.melranor.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.health.R;
import com.melranor.viaui.widget.ViaImageView;

/**
 * Binding of the week record screen: the title bar, the greeting, the doctor, and the included
 * training time (week_duration) and completion (ll_week) blocks.
 */
public final class HealthActivityWeekRecordBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public final ViaTitleBar tbVw;

  @NonNull
  public final ViaImageView avatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWeekTips;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvDoctorHospital;

  @NonNull
  public final TextView tvDoctorJobTitle;

  /**
   * Its views are reached as weekDuration.tvConsumeTotalTime and the like, and
   * weekDuration.getRoot() is the week_duration view.
   */
  @NonNull
  public final HealthActivityWeekProgressBinding weekDuration;

  /**
   * Nested binding of ll_week; its root must be a ViaConstrainLayout for the nested bind to
   * succeed.
   */
  @NonNull
  public final HealthActivityWeekCompleteBinding llWeek;

  private HealthActivityWeekRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViaTitleBar tbVw, @NonNull ViaImageView avatar, @NonNull TextView tvName,
      @NonNull TextView tvWeekTips, @NonNull TextView tvDoctorName,
      @NonNull TextView tvDoctorHospital, @NonNull TextView tvDoctorJobTitle,
      @NonNull HealthActivityWeekProgressBinding weekDuration,
      @NonNull HealthActivityWeekCompleteBinding llWeek) {
    this.rootView = rootView;
    this.tbVw = tbVw;
    this.avatar = avatar;
    this.tvName = tvName;
    this.tvWeekTips = tvWeekTips;
    this.tvDoctorName = tvDoctorName;
    this.tvDoctorHospital = tvDoctorHospital;
    this.tvDoctorJobTitle = tvDoctorJobTitle;
    this.weekDuration = weekDuration;
    this.llWeek = llWeek;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthActivityWeekRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthActivityWeekRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root, which bind expects. The
    // view is added below only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.health_activity_week_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthActivityWeekRecordBinding bind(@NonNull View rootView) {
    // id names the missing view in the exception after the break.
    int id;
    missingId: {
      id = R.id.tb_vw;
      // findChildViewById returns null for a missing id and casts its result, so a view of the
      // wrong type throws ClassCastException.
      ViaTitleBar tbVw = ViewBindings.findChildViewById(rootView, id);
      if (tbVw == null) {
        break missingId;
      }

      id = R.id.avatar;
      ViaImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_week_tips;
      TextView tvWeekTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTips == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name;
      TextView tvDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_doctor_hospital;
      TextView tvDoctorHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorHospital == null) {
        break missingId;
      }

      id = R.id.tv_doctor_job_title;
      TextView tvDoctorJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorJobTitle == null) {
        break missingId;
      }

      // The included layouts carry the include's id on their roots.
      id = R.id.week_duration;
      View weekDuration = ViewBindings.findChildViewById(rootView, id);
      if (weekDuration == null) {
        break missingId;
      }
      // Runs before ll_week is looked up, so a missing view inside week_duration is reported even
      // when ll_week is also missing.
      HealthActivityWeekProgressBinding binding_weekDuration =
          HealthActivityWeekProgressBinding.bind(weekDuration);

      id = R.id.ll_week;
      View llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
        break missingId;
      }
      HealthActivityWeekCompleteBinding binding_llWeek =
          HealthActivityWeekCompleteBinding.bind(llWeek);

      // The root is cast to ConstraintLayout; another root type throws ClassCastException.
      return new HealthActivityWeekRecordBinding((ConstraintLayout) rootView, tbVw, avatar,
          tvName, tvWeekTips, tvDoctorName, tvDoctorHospital, tvDoctorJobTitle,
          binding_weekDuration, binding_llWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
