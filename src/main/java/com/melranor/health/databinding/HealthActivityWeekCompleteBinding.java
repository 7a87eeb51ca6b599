/*
 * Binds the week completion layout, whose root is a ViaConstrainLayout, to its two text views and
 * RecyclerView. inflate inflates the layout and calls bind. bind looks the three views up in order
 * and throws a NullPointerException naming the first id it cannot find.
 * HealthActivityWeekRecordBinding also calls bind directly on its ll_week view.
 */
package com.melranor.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.health.R;
import com.melranor.viaui.viewgroup.ViaConstrainLayout;

/**
 * Binding of the week's completion block: its title, its date range and the grid of its days.
 */
public final class HealthActivityWeekCompleteBinding implements ViewBinding {
  @NonNull
  private ViaConstrainLayout rootView;

  @NonNull
  public final TextView tvStartDateAndEndDate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final RecyclerView recyclerVw;

  private HealthActivityWeekCompleteBinding(@NonNull ViaConstrainLayout rootView,
      @NonNull TextView tvStartDateAndEndDate, @NonNull TextView tvDate,
      @NonNull RecyclerView recyclerVw) {
    this.rootView = rootView;
    this.tvStartDateAndEndDate = tvStartDateAndEndDate;
    this.tvDate = tvDate;
    this.recyclerVw = recyclerVw;
  }

  @NonNull
  @Override
  public ViaConstrainLayout getRoot() {
    return rootView;
  }

  /**
   * This class has only the three-argument inflate. parent supplies layout params, and the view is
   * added to it only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static HealthActivityWeekCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.health_activity_week_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthActivityWeekCompleteBinding bind(@NonNull View rootView) {
    // id names the missing view in the exception after the break.
    int id;
    missingId: {
      // Lookups run in declaration order. For example, with both tv_date and recycler_vw missing,
      // the block breaks at tv_date and the message names tv_date.
      id = R.id.tv_start_date_and_end_date;
      TextView tvStartDateAndEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateAndEndDate == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.recycler_vw;
      RecyclerView recyclerVw = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVw == null) {
        break missingId;
      }

      // The cast requires the root to be a ViaConstrainLayout; any other type throws
      // ClassCastException.
      return new HealthActivityWeekCompleteBinding((ViaConstrainLayout) rootView,
          tvStartDateAndEndDate, tvDate, recyclerVw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
