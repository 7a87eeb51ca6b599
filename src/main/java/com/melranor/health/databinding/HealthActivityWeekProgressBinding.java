/*
 * Binds the week progress layout: a ConstraintLayout root with three text views and a
 * CircleProgressBar. inflate inflates it and calls bind. bind finds the four views in order, stops
 * at the first one missing and throws a NullPointerException naming that id.
 * HealthActivityWeekRecordBinding calls bind directly on its week_duration view.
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

import com.melranor.health.R;
import com.melranor.health.consultant.widget.CircleProgressBar;

/**
 * Binding of the week's training time block: the minutes done against the target and their ring.
 */
public final class HealthActivityWeekProgressBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public final TextView tvDurationName;

  @NonNull
  public final TextView tvConsumeTotalTime;

  @NonNull
  public final TextView tvConsumeTotalTimeSuffix;

  @NonNull
  public final CircleProgressBar progress;

  private HealthActivityWeekProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDurationName, @NonNull TextView tvConsumeTotalTime,
      @NonNull TextView tvConsumeTotalTimeSuffix, @NonNull CircleProgressBar progress) {
    this.rootView = rootView;
    this.tvDurationName = tvDurationName;
    this.tvConsumeTotalTime = tvConsumeTotalTime;
    this.tvConsumeTotalTimeSuffix = tvConsumeTotalTimeSuffix;
    this.progress = progress;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthActivityWeekProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it after
    // inflating with attachToRoot false.
    View root = inflater.inflate(R.layout.health_activity_week_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthActivityWeekProgressBinding bind(@NonNull View rootView) {
    // id names the missing view in the exception after the break.
    int id;
    missingId: {
      // Example: if tv_consume_total_time is absent, id still holds that value when the block
      // breaks, so the message names tv_consume_total_time, and progress is never looked up.
      id = R.id.tv_duration_name;
      TextView tvDurationName = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationName == null) {
        break missingId;
      }

      id = R.id.tv_consume_total_time;
      TextView tvConsumeTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_consume_total_time_suffix;
      TextView tvConsumeTotalTimeSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeTotalTimeSuffix == null) {
        break missingId;
      }

      id = R.id.progress;
      // The result is cast to CircleProgressBar; a view of another type under this id throws
      // ClassCastException.
      CircleProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new HealthActivityWeekProgressBinding((ConstraintLayout) rootView, tvDurationName,
          tvConsumeTotalTime, tvConsumeTotalTimeSuffix, progress);
    }
    // getResourceName resolves the id to its full resource name for the message; an id these
    // Resources do not know would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
