/*
 * Binds a ConstraintLayout layout with pause and other icons, two Group views and two clickable
 * text views, with the root itself exposed as container. bind casts the root, then looks up nine
 * children in a fixed order. The first null result ends the block, and the exception names that
 * id. ivCursor, tvClickBluetoothDeviceTips and tvPause must be present, but only the other six
 * children are kept as fields.
 */
package com.melranor.train.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;

/**
 * View Binding对象类。
 */
public final class ItemWalkCourseGoingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLack;

  @NonNull
  public final ImageView ivPause;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. Toggling
   * groupConnected or groupUnconnected shows or hides a whole set of views at once.
   */
  @NonNull
  public final Group groupConnected;

  @NonNull
  public final Group groupUnconnected;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvClickBluetoothDevice;

  @NonNull
  public final TextView tvClickFinishCourse;

  /**
   * Takes all eleven looked-up views in bind's argument order. Keep the two in step if a parameter
   * is added or moved.
   */
  private ItemWalkCourseGoingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Group groupConnected,
      @NonNull Group groupUnconnected, @NonNull ImageView ivCursor, @NonNull ImageView ivLack,
      @NonNull ImageView ivPause, @NonNull TextView tvClickBluetoothDevice,
      @NonNull TextView tvClickBluetoothDeviceTips, @NonNull TextView tvClickFinishCourse,
      @NonNull TextView tvPause) {
    this.rootView = rootView;
    this.ivLack = ivLack;
    this.ivPause = ivPause;
    this.groupConnected = groupConnected;
    this.groupUnconnected = groupUnconnected;
    this.container = container;
    this.tvClickBluetoothDevice = tvClickBluetoothDevice;
    this.tvClickFinishCourse = tvClickFinishCourse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalkCourseGoingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout throws ClassCastException before
      // any child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in this order, so when several views are absent, only the first missing one
      // (starting from group_connected) is reported.
      id = R.id.group_connected;
      Group groupConnected = ViewBindings.findChildViewById(rootView, id);
      if (groupConnected == null) {
        break missingId;
      }

      id = R.id.group_unconnected;
      Group groupUnconnected = ViewBindings.findChildViewById(rootView, id);
      if (groupUnconnected == null) {
        break missingId;
      }

      // iv_cursor is a required child. bind fails without it even though no field keeps it.
      id = R.id.iv_cursor;
      ImageView ivCursor = ViewBindings.findChildViewById(rootView, id);
      if (ivCursor == null) {
        break missingId;
      }

      id = R.id.iv_lack;
      ImageView ivLack = ViewBindings.findChildViewById(rootView, id);
      if (ivLack == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.tv_click_bluetooth_device;
      TextView tvClickBluetoothDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvClickBluetoothDevice == null) {
        break missingId;
      }

      id = R.id.tv_click_bluetooth_device_tips;
      TextView tvClickBluetoothDeviceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvClickBluetoothDeviceTips == null) {
        break missingId;
      }

      id = R.id.tv_click_finish_course;
      TextView tvClickFinishCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvClickFinishCourse == null) {
        break missingId;
      }

      id = R.id.tv_pause;
      TextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object as container, so getRoot() and
      // container return the same view.
      return new ItemWalkCourseGoingBinding((ConstraintLayout) rootView, container, groupConnected,
          groupUnconnected, ivCursor, ivLack, ivPause, tvClickBluetoothDevice,
          tvClickBluetoothDeviceTips, tvClickFinishCourse, tvPause);
    }
    // Builds the error from the id of the view that failed, for example the name of tv_pause if
    // only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
