/*
 * Binds the walking-course screen to typed references. These are a few direct views plus seven
 * nested bindings, one per included sub-layout. inflate creates R.layout.activity_walk_course and
 * hands its root to bind. bind resolves each id in order. For an include, it passes the found view
 * to that include's own binding class, so the nested object is built from that subtree. If any of
 * the twelve ids is missing, a NullPointerException names the first one that failed.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;
import com.melranor.train.walk.widget.HeartRateProgressView;

/**
 * Immutable ViewBinding whose getRoot returns the ConstraintLayout passed to bind.
 */
public final class ActivityWalkCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout highHeartRateBg;

  @NonNull
  public final HeartRateProgressView hpHeartRate;

  /**
   * The seven include fields are binding objects, not views. The view under each include id is
   * available through the nested binding's getRoot, and the views inside that sub-layout through
   * its own fields.
   */
  @NonNull
  public final ItemWalkCourseBatteryBinding includeBattery;

  @NonNull
  public final ItemWalkCourseCompleteBinding includeComplete;

  @NonNull
  public final ItemWalkCourseCountdownBinding includeCountdown;

  @NonNull
  public final ItemWalkCourseGoingBinding includeGoing;

  @NonNull
  public final ItemWalkCourseLockedBinding includeLock;

  @NonNull
  public final ItemWalkCoursePauseBinding includePause;

  @NonNull
  public final ItemWalkCourseWarmBinding includeWarm;

  @NonNull
  public final TextView tvWalkTime;

  /**
   * Called only from bind, after every lookup and nested bind has returned. Its argument order
   * follows the lookup order, ending with tvWalkTime, tvWalkTimeTips and tvWalkTips.
   */
  private ActivityWalkCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout highHeartRateBg, @NonNull HeartRateProgressView hpHeartRate,
      @NonNull ItemWalkCourseBatteryBinding includeBattery,
      @NonNull ItemWalkCourseCompleteBinding includeComplete,
      @NonNull ItemWalkCourseCountdownBinding includeCountdown,
      @NonNull ItemWalkCourseGoingBinding includeGoing,
      @NonNull ItemWalkCourseLockedBinding includeLock,
      @NonNull ItemWalkCoursePauseBinding includePause,
      @NonNull ItemWalkCourseWarmBinding includeWarm, @NonNull TextView tvWalkTime,
      @NonNull TextView tvWalkTimeTips, @NonNull TextView tvWalkTips) {
    this.rootView = rootView;
    this.highHeartRateBg = highHeartRateBg;
    this.hpHeartRate = hpHeartRate;
    this.includeBattery = includeBattery;
    this.includeComplete = includeComplete;
    this.includeCountdown = includeCountdown;
    this.includeGoing = includeGoing;
    this.includeLock = includeLock;
    this.includePause = includePause;
    this.includeWarm = includeWarm;
    this.tvWalkTime = tvWalkTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is needed for layout params but not attached by the inflater, so that the inflated
   * root, not parent, is what gets bound. When attachToParent is true, parent must be non-null or
   * addView throws.
   */
  @NonNull
  public static ActivityWalkCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_walk_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root ConstraintLayout of this layout. All twelve ids, including
   * tv_walk_time_tips and tv_walk_tips, must be found for a binding to be returned. Only the root
   * type is checked late, by the cast in the return statement.
   */
  @NonNull
  public static ActivityWalkCourseBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. When a lookup fails, id therefore still holds the id that
    // failed, for the error message.
    int id;
    missingId: {
      id = R.id.high_heart_rate_bg;
      FrameLayout highHeartRateBg = ViewBindings.findChildViewById(rootView, id);
      if (highHeartRateBg == null) {
        break missingId;
      }

      id = R.id.hp_heart_rate;
      HeartRateProgressView hpHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (hpHeartRate == null) {
        break missingId;
      }

      // Each include follows the same two steps. First the include id is resolved against
      // rootView, and a null breaks out. Then the matching binding's bind is run on the found
      // view. Any exception from that nested bind propagates unchanged and does not go through
      // this method's missing-id message.
      id = R.id.include_battery;
      View includeBattery = ViewBindings.findChildViewById(rootView, id);
      if (includeBattery == null) {
        break missingId;
      }
      // Runs before the next lookup. If both this nested bind and a later id would fail, the
      // nested failure is the one the caller sees.
      ItemWalkCourseBatteryBinding binding_includeBattery = ItemWalkCourseBatteryBinding.bind(includeBattery);

      id = R.id.include_complete;
      View includeComplete = ViewBindings.findChildViewById(rootView, id);
      if (includeComplete == null) {
        break missingId;
      }
      ItemWalkCourseCompleteBinding binding_includeComplete = ItemWalkCourseCompleteBinding.bind(includeComplete);

      id = R.id.include_countdown;
      View includeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (includeCountdown == null) {
        break missingId;
      }
      ItemWalkCourseCountdownBinding binding_includeCountdown = ItemWalkCourseCountdownBinding.bind(includeCountdown);

      id = R.id.include_going;
      View includeGoing = ViewBindings.findChildViewById(rootView, id);
      if (includeGoing == null) {
        break missingId;
      }
      ItemWalkCourseGoingBinding binding_includeGoing = ItemWalkCourseGoingBinding.bind(includeGoing);

      id = R.id.include_lock;
      View includeLock = ViewBindings.findChildViewById(rootView, id);
      if (includeLock == null) {
        break missingId;
      }
      ItemWalkCourseLockedBinding binding_includeLock = ItemWalkCourseLockedBinding.bind(includeLock);

      id = R.id.include_pause;
      View includePause = ViewBindings.findChildViewById(rootView, id);
      if (includePause == null) {
        break missingId;
      }
      ItemWalkCoursePauseBinding binding_includePause = ItemWalkCoursePauseBinding.bind(includePause);

      id = R.id.include_warm;
      View includeWarm = ViewBindings.findChildViewById(rootView, id);
      if (includeWarm == null) {
        break missingId;
      }
      ItemWalkCourseWarmBinding binding_includeWarm = ItemWalkCourseWarmBinding.bind(includeWarm);

      id = R.id.tv_walk_time;
      TextView tvWalkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkTime == null) {
        break missingId;
      }

      id = R.id.tv_walk_time_tips;
      TextView tvWalkTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkTimeTips == null) {
        break missingId;
      }

      id = R.id.tv_walk_tips;
      TextView tvWalkTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkTips == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, after every
      // lookup and nested bind has already run.
      return new ActivityWalkCourseBinding((ConstraintLayout) rootView, highHeartRateBg,
          hpHeartRate, binding_includeBattery, binding_includeComplete, binding_includeCountdown,
          binding_includeGoing, binding_includeLock, binding_includePause, binding_includeWarm,
          tvWalkTime, tvWalkTimeTips, tvWalkTips);
    }
    // Only reached through a break. The id left in id is turned into its "package:type/entry"
    // name. For example, a missing include_pause yields a message ending in ":id/include_pause".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
