/*
 * Gives typed access to the battery icon and battery text under a LinearLayout root, so callers
 * use fields instead of repeated view lookups. The static bind method checks each required child
 * in a fixed order. It either builds the binding or throws, naming the first id it could not find.
 */
package com.melranor.train.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;

/**
 * View Binding对象类。
 */
public final class ItemWalkCourseBatteryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final TextView tvBattery;

  /**
   * The root parameter is the same view as rootView when called from bind. Only rootView,
   * ivBattery and tvBattery are kept in fields.
   */
  private ItemWalkCourseBatteryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBattery, @NonNull LinearLayout root, @NonNull TextView tvBattery) {
    this.rootView = rootView;
    this.ivBattery = ivBattery;
    this.tvBattery = tvBattery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalkCourseBatteryBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this block leaves id pointing at the
    // view that was missing.
    missingId: {
      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      // The cast runs only after the icon is found, so a root that is not a LinearLayout throws
      // ClassCastException at this point rather than earlier.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      return new ItemWalkCourseBatteryBinding((LinearLayout) rootView, ivBattery, root, tvBattery);
    }
    // getResourceName turns the numeric id into its resource name, so the message reads like
    // "...:id/tv_battery" instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
