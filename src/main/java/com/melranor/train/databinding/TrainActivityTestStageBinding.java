/*
 * Binds the train_activity_test_stage layout to typed fields; the layout holds a TrainVideoPlayer,
 * heart-rate views, debug text and a network refresh button. inflate turns that layout into a tree
 * and passes the root to bind. bind looks up eighteen views below the root in a fixed order, then
 * either builds the binding or throws with the name of the first missing id. Only the root and
 * thirteen of those views are kept as public fields, and getRoot hands back the root.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;
import com.melranor.train.view.TrainVideoPlayer;

/**
 * Built only by bind through the private constructor, so each stored view is non-null.
 */
public final class TrainActivityTestStageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView batteryInfo;

  @NonNull
  public final ConstraintLayout clHeart;

  @NonNull
  public final ConstraintLayout debugInfo;

  @NonNull
  public final TextView deviceInfo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivPlayState;

  /**
   * Bound from R.id.iv_skip_explain, not from an iv_skip id, so the layout must keep that id for
   * bind to succeed.
   */
  @NonNull
  public final ImageView ivSkip;

  @NonNull
  public final ConstraintLayout mask;

  @NonNull
  public final Button networkRefresh;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvNetworkRefresh;

  /**
   * The video_view element must be a TrainVideoPlayer; any other class there throws
   * ClassCastException in bind rather than a missing-view error.
   */
  @NonNull
  public final TrainVideoPlayer videoView;

  /**
   * Arguments arrive in bind's lookup order. Several TextView and ImageView arguments sit side by
   * side, so a swap in bind compiles yet binds the wrong view.
   */
  private TrainActivityTestStageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView batteryInfo, @NonNull ConstraintLayout clHeart,
      @NonNull TextView debugBattery, @NonNull TextView debugBleDevice,
      @NonNull ConstraintLayout debugInfo, @NonNull TextView deviceInfo, @NonNull ImageView ivClose,
      @NonNull ImageView ivHeart, @NonNull ImageView ivPlayState, @NonNull ImageView ivSkip,
      @NonNull ConstraintLayout mask, @NonNull Button networkRefresh,
      @NonNull LinearLayout testStageTimer, @NonNull TextView tvHeartRate,
      @NonNull TextView tvHeartRateTitle, @NonNull TextView tvNetworkRefresh,
      @NonNull TextView tvTestStageTimer, @NonNull TrainVideoPlayer videoView) {
    this.rootView = rootView;
    this.batteryInfo = batteryInfo;
    this.clHeart = clHeart;
    this.debugInfo = debugInfo;
    this.deviceInfo = deviceInfo;
    this.ivClose = ivClose;
    this.ivHeart = ivHeart;
    this.ivPlayState = ivPlayState;
    this.ivSkip = ivSkip;
    this.mask = mask;
    this.networkRefresh = networkRefresh;
    this.tvHeartRate = tvHeartRate;
    this.tvNetworkRefresh = tvNetworkRefresh;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainActivityTestStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and adds the root itself, so bind gets the layout's root in both
   * cases. attachToParent true needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static TrainActivityTestStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.train_activity_test_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All eighteen ids must resolve below rootView, including the debug and timer views that have no
   * field here, and rootView must be a ConstraintLayout.
   */
  @NonNull
  public static TrainActivityTestStageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves the missing one. If
    // battery_info is found but cl_heart is not, id ends as R.id.cl_heart.
    missingId: {
      id = R.id.battery_info;
      // findChildViewById looks only below rootView and returns null for an absent id.
      TextView batteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (batteryInfo == null) {
        break missingId;
      }

      id = R.id.cl_heart;
      ConstraintLayout clHeart = ViewBindings.findChildViewById(rootView, id);
      if (clHeart == null) {
        break missingId;
      }

      id = R.id.debug_battery;
      TextView debugBattery = ViewBindings.findChildViewById(rootView, id);
      if (debugBattery == null) {
        break missingId;
      }

      id = R.id.debug_ble_device;
      TextView debugBleDevice = ViewBindings.findChildViewById(rootView, id);
      if (debugBleDevice == null) {
        break missingId;
      }

      id = R.id.debug_info;
      ConstraintLayout debugInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugInfo == null) {
        break missingId;
      }

      id = R.id.device_info;
      TextView deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_play_state;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.iv_skip_explain;
      ImageView ivSkip = ViewBindings.findChildViewById(rootView, id);
      if (ivSkip == null) {
        break missingId;
      }

      id = R.id.mask;
      ConstraintLayout mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.network_refresh;
      Button networkRefresh = ViewBindings.findChildViewById(rootView, id);
      if (networkRefresh == null) {
        break missingId;
      }

      id = R.id.test_stage_timer;
      LinearLayout testStageTimer = ViewBindings.findChildViewById(rootView, id);
      if (testStageTimer == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate;
      TextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_title;
      TextView tvHeartRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_network_refresh;
      TextView tvNetworkRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkRefresh == null) {
        break missingId;
      }

      id = R.id.tv_test_stage_timer;
      TextView tvTestStageTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTestStageTimer == null) {
        break missingId;
      }

      id = R.id.video_view;
      TrainVideoPlayer videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Runs only when no lookup broke out; the cast requires the layout root to be a
      // ConstraintLayout.
      return new TrainActivityTestStageBinding((ConstraintLayout) rootView, batteryInfo, clHeart,
          debugBattery, debugBleDevice, debugInfo, deviceInfo, ivClose, ivHeart, ivPlayState,
          ivSkip, mask, networkRefresh, testStageTimer, tvHeartRate, tvHeartRateTitle,
          tvNetworkRefresh, tvTestStageTimer, videoView);
    }
    // getResourceName gives the id in package:id/name form, so the message names the view, for
    // example video_view, instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
