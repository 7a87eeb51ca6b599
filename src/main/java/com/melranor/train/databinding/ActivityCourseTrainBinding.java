/*
 * Turns the inflated course-training screen into one object that holds a typed, non-null reference
 * to each view it needs. Callers get an instance either from inflate, which inflates the layout
 * and then hands its root to bind, or by passing an already inflated root straight to bind. bind
 * looks up every required id under that root in a fixed order, 33 lookups in all. It builds the
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException that names
 * the first id it could not find.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaTextSegmentSeekBar;
import com.melranor.train.R;
import com.melranor.train.player.CourseVideoPlayer;
import com.melranor.train.widget.HeartRateView;
import com.melranor.train.widget.SpanToastView;
import com.melranor.train.widget.ValidTrainDurationView;

/**
 * Implements the androidx ViewBinding contract. Instances are immutable after construction, and
 * the only ways to obtain one are the static inflate and bind factories below.
 */
public final class ActivityCourseTrainBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout. It is private and reachable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bandwidthInfo;

  @NonNull
  public final LinearLayout controller;

  @NonNull
  public final LinearLayout controllerContinue;

  @NonNull
  public final LinearLayout controllerEnd;

  @NonNull
  public final LinearLayout courseIntroLl;

  /**
   * Container bound to R.id.debug_info. bind also insists that debug_bandwidth, debug_ble_device,
   * debug_resolution and barrier exist, but no field here refers to them. Code that needs them
   * must look them up under getRoot() itself.
   */
  @NonNull
  public final ConstraintLayout debugInfo;

  @NonNull
  public final TextView deviceInfo;

  @NonNull
  public final LinearLayout enterDoneLl;

  /**
   * The remaining fields each hold the view found under the id of the same name in snake case. For
   * example, heartRateView comes from R.id.heart_rate_view. The declared type must match what the
   * layout puts under that id.
   */
  @NonNull
  public final HeartRateView heartRateView;

  @NonNull
  public final ImageView heartStateHigh;

  @NonNull
  public final ImageView heartStateLow;

  @NonNull
  public final ImageView heartStateMedium;

  @NonNull
  public final FrameLayout highHeartRateBg;

  @NonNull
  public final ImageView ivControllerContinue;

  @NonNull
  public final ImageView ivControllerEnd;

  @NonNull
  public final ImageView ivTrainClose;

  @NonNull
  public final ConstraintLayout networkMask;

  @NonNull
  public final Button networkRefresh;

  @NonNull
  public final FrameLayout pauseMask;

  @NonNull
  public final TextView resolutionInfo;

  @NonNull
  public final SpanToastView spanToastView;

  @NonNull
  public final TextView tvClickBluetoothDevice;

  @NonNull
  public final TextView tvEnterDone;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNetworkRefresh;

  @NonNull
  public final ViaTextSegmentSeekBar viaCourseTextSegmentSeekbar;

  @NonNull
  public final ValidTrainDurationView viaTrainCourseValidDuration;

  /**
   * Last id that bind checks. If any earlier id is missing, this lookup is never reached.
   */
  @NonNull
  public final CourseVideoPlayer videoView;

  private ActivityCourseTrainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bandwidthInfo, @NonNull Barrier barrier, @NonNull LinearLayout controller,
      @NonNull LinearLayout controllerContinue, @NonNull LinearLayout controllerEnd,
      @NonNull LinearLayout courseIntroLl, @NonNull TextView debugBandwidth,
      @NonNull TextView debugBleDevice, @NonNull ConstraintLayout debugInfo,
      @NonNull TextView debugResolution, @NonNull TextView deviceInfo,
      @NonNull LinearLayout enterDoneLl, @NonNull HeartRateView heartRateView,
      @NonNull ImageView heartStateHigh, @NonNull ImageView heartStateLow,
      @NonNull ImageView heartStateMedium, @NonNull FrameLayout highHeartRateBg,
      @NonNull ImageView ivControllerContinue, @NonNull ImageView ivControllerEnd,
      @NonNull ImageView ivTrainClose, @NonNull ConstraintLayout networkMask,
      @NonNull Button networkRefresh, @NonNull FrameLayout pauseMask,
      @NonNull TextView resolutionInfo, @NonNull SpanToastView spanToastView,
      @NonNull TextView tvClickBluetoothDevice, @NonNull TextView tvEnterDone,
      @NonNull TextView tvJump, @NonNull TextView tvName, @NonNull TextView tvNetworkRefresh,
      @NonNull ViaTextSegmentSeekBar viaCourseTextSegmentSeekbar,
      @NonNull ValidTrainDurationView viaTrainCourseValidDuration,
      @NonNull CourseVideoPlayer videoView) {
    this.rootView = rootView;
    this.bandwidthInfo = bandwidthInfo;
    this.controller = controller;
    this.controllerContinue = controllerContinue;
    this.controllerEnd = controllerEnd;
    this.courseIntroLl = courseIntroLl;
    this.debugInfo = debugInfo;
    this.deviceInfo = deviceInfo;
    this.enterDoneLl = enterDoneLl;
    this.heartRateView = heartRateView;
    this.heartStateHigh = heartStateHigh;
    this.heartStateLow = heartStateLow;
    this.heartStateMedium = heartStateMedium;
    this.highHeartRateBg = highHeartRateBg;
    this.ivControllerContinue = ivControllerContinue;
    this.ivControllerEnd = ivControllerEnd;
    this.ivTrainClose = ivTrainClose;
    this.networkMask = networkMask;
    this.networkRefresh = networkRefresh;
    this.pauseMask = pauseMask;
    this.resolutionInfo = resolutionInfo;
    this.spanToastView = spanToastView;
    this.tvClickBluetoothDevice = tvClickBluetoothDevice;
    this.tvEnterDone = tvEnterDone;
    this.tvJump = tvJump;
    this.tvName = tvName;
    this.tvNetworkRefresh = tvNetworkRefresh;
    this.viaCourseTextSegmentSeekbar = viaCourseTextSegmentSeekbar;
    this.viaTrainCourseValidDuration = viaTrainCourseValidDuration;
    this.videoView = videoView;
  }

  /**
   * Returns the exact view that was passed to bind, with no new lookup or copy. After
   * inflate(inflater, parent, true), this is the child that was added to parent, not parent
   * itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. Without a parent, LayoutInflater
   * cannot build layout params for the root element. Its layout_ attributes therefore have no
   * effect until the caller adds it to a container.
   */
  @NonNull
  public static ActivityCourseTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_course_train and binds it. When attachToParent is true, parent must
   * be non-null, because it is used directly in addView.
   */
  @NonNull
  public static ActivityCourseTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can create matching layout params for the root.
    // attachToParent is still passed as false, so that inflate returns the new root view itself
    // rather than the parent; attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_course_train, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException before
      // any binding work happens.
      parent.addView(root);
    }
    // Any missing id or wrong root type surfaces here as an exception from bind, after the view
    // may already have been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the layout's root ConstraintLayout. Ids are searched among its descendants
   * via ViewBindings.findChildViewById, and the root itself is not checked. A missing id yields a
   * NullPointerException. A root of another type yields a ClassCastException, but only after all
   * lookups pass.
   */
  @NonNull
  public static ActivityCourseTrainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its value survives a break. Each step assigns it
    // before the lookup, so after a break it holds the id that failed.
    int id;
    // Any null lookup breaks out of this block, which skips the return. Control then falls through
    // to the error path below the block. Because the lookups run in order, only the first missing
    // id is reported, even if several are absent.
    missingId: {
      id = R.id.bandwidth_info;
      TextView bandwidthInfo = ViewBindings.findChildViewById(rootView, id);
      if (bandwidthInfo == null) {
        break missingId;
      }

      // Must be found like every other id, or bind fails here, even though the built binding keeps
      // no reference to it.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.controller;
      LinearLayout controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
        break missingId;
      }

      id = R.id.controller_continue;
      LinearLayout controllerContinue = ViewBindings.findChildViewById(rootView, id);
      if (controllerContinue == null) {
        break missingId;
      }

      id = R.id.controller_end;
      LinearLayout controllerEnd = ViewBindings.findChildViewById(rootView, id);
      if (controllerEnd == null) {
        break missingId;
      }

      id = R.id.course_intro_ll;
      LinearLayout courseIntroLl = ViewBindings.findChildViewById(rootView, id);
      if (courseIntroLl == null) {
        break missingId;
      }

      // debug_bandwidth, debug_ble_device and debug_resolution are required in the same way as
      // barrier. A layout variant without them makes bind throw at this point.
      id = R.id.debug_bandwidth;
      TextView debugBandwidth = ViewBindings.findChildViewById(rootView, id);
      if (debugBandwidth == null) {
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

      id = R.id.debug_resolution;
      TextView debugResolution = ViewBindings.findChildViewById(rootView, id);
      if (debugResolution == null) {
        break missingId;
      }

      id = R.id.device_info;
      TextView deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.enter_done_ll;
      LinearLayout enterDoneLl = ViewBindings.findChildViewById(rootView, id);
      if (enterDoneLl == null) {
        break missingId;
      }

      id = R.id.heart_rate_view;
      HeartRateView heartRateView = ViewBindings.findChildViewById(rootView, id);
      if (heartRateView == null) {
        break missingId;
      }

      id = R.id.heart_state_high;
      ImageView heartStateHigh = ViewBindings.findChildViewById(rootView, id);
      if (heartStateHigh == null) {
        break missingId;
      }

      id = R.id.heart_state_low;
      ImageView heartStateLow = ViewBindings.findChildViewById(rootView, id);
      if (heartStateLow == null) {
        break missingId;
      }

      id = R.id.heart_state_medium;
      ImageView heartStateMedium = ViewBindings.findChildViewById(rootView, id);
      if (heartStateMedium == null) {
        break missingId;
      }

      id = R.id.high_heart_rate_bg;
      FrameLayout highHeartRateBg = ViewBindings.findChildViewById(rootView, id);
      if (highHeartRateBg == null) {
        break missingId;
      }

      id = R.id.iv_controller_continue;
      ImageView ivControllerContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivControllerContinue == null) {
        break missingId;
      }

      id = R.id.iv_controller_end;
      ImageView ivControllerEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivControllerEnd == null) {
        break missingId;
      }

      id = R.id.iv_train_close;
      ImageView ivTrainClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainClose == null) {
        break missingId;
      }

      id = R.id.network_mask;
      ConstraintLayout networkMask = ViewBindings.findChildViewById(rootView, id);
      if (networkMask == null) {
        break missingId;
      }

      id = R.id.network_refresh;
      Button networkRefresh = ViewBindings.findChildViewById(rootView, id);
      if (networkRefresh == null) {
        break missingId;
      }

      id = R.id.pause_mask;
      FrameLayout pauseMask = ViewBindings.findChildViewById(rootView, id);
      if (pauseMask == null) {
        break missingId;
      }

      id = R.id.resolution_info;
      TextView resolutionInfo = ViewBindings.findChildViewById(rootView, id);
      if (resolutionInfo == null) {
        break missingId;
      }

      id = R.id.span_toast_view;
      SpanToastView spanToastView = ViewBindings.findChildViewById(rootView, id);
      if (spanToastView == null) {
        break missingId;
      }

      id = R.id.tv_click_bluetooth_device;
      TextView tvClickBluetoothDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvClickBluetoothDevice == null) {
        break missingId;
      }

      id = R.id.tv_enter_done;
      TextView tvEnterDone = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterDone == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_network_refresh;
      TextView tvNetworkRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkRefresh == null) {
        break missingId;
      }

      id = R.id.via_course_text_segment_seekbar;
      ViaTextSegmentSeekBar viaCourseTextSegmentSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (viaCourseTextSegmentSeekbar == null) {
        break missingId;
      }

      id = R.id.via_train_course_valid_duration;
      ValidTrainDurationView viaTrainCourseValidDuration = ViewBindings.findChildViewById(rootView, id);
      if (viaTrainCourseValidDuration == null) {
        break missingId;
      }

      id = R.id.video_view;
      CourseVideoPlayer videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all 33 lookups succeed. A view of another
      // type passed as rootView therefore fails with a ClassCastException here rather than with
      // the missing-id message.
      return new ActivityCourseTrainBinding((ConstraintLayout) rootView, bandwidthInfo, barrier,
          controller, controllerContinue, controllerEnd, courseIntroLl, debugBandwidth,
          debugBleDevice, debugInfo, debugResolution, deviceInfo, enterDoneLl, heartRateView,
          heartStateHigh, heartStateLow, heartStateMedium, highHeartRateBg, ivControllerContinue,
          ivControllerEnd, ivTrainClose, networkMask, networkRefresh, pauseMask, resolutionInfo,
          spanToastView, tvClickBluetoothDevice, tvEnterDone, tvJump, tvName, tvNetworkRefresh,
          viaCourseTextSegmentSeekbar, viaTrainCourseValidDuration, videoView);
    }
    // Reached only through a break. getResourceName turns the numeric id into "package:type/entry"
    // form. For example, if tv_name is absent, id equals R.id.tv_name and the message ends with
    // ":id/tv_name". If the id were not defined in these resources, getResourceName would itself
    // throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix stays fixed, and only the resolved resource name is appended after it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
