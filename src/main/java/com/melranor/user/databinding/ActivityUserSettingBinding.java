/*
 * Holds typed references to the views of the activity_user_setting layout so callers do not repeat
 * lookups. Both inflate overloads produce the root view and pass it to bind. bind looks up
 * eighteen required children by id in a fixed order and builds an instance only if all of them are
 * found. The first missing child ends the lookup with a NullPointerException that names its
 * resource. A built instance holds no state beyond the root and the eleven children it keeps in
 * fields.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaSwitch;
import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.user.R;

public final class ActivityUserSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivTrainNotificationTime;

  @NonNull
  public final RelativeLayout rlCache;

  @NonNull
  public final RelativeLayout rlSwTrainNotification;

  @NonNull
  public final ViaSwitch swIndividuality;

  @NonNull
  public final ViaSwitch swPush;

  @NonNull
  public final ViaSwitch swTrainNotification;

  @NonNull
  public final ViaTitleBar titleBar;

  @NonNull
  public final TextView tvTrainNotificationSelect;

  @NonNull
  public final TextView tvTrainNotificationTime;

  @NonNull
  public final TextView tvVideoCacheTips;

  @NonNull
  public final View viewTrainNotification;

  /**
   * Receives all eighteen children in bind's lookup order but keeps only eleven. rlIndividuality,
   * rlPush, trainNotification, tvCache, tvIndividuality, tvPush and tvTrainNotification must exist
   * in the layout, but they are not exposed.
   */
  private ActivityUserSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivTrainNotificationTime, @NonNull RelativeLayout rlCache,
      @NonNull RelativeLayout rlIndividuality,
      @NonNull RelativeLayout rlPush, @NonNull RelativeLayout rlSwTrainNotification,
      @NonNull ViaSwitch swIndividuality, @NonNull ViaSwitch swPush,
      @NonNull ViaSwitch swTrainNotification, @NonNull ViaTitleBar titleBar,
      @NonNull ConstraintLayout trainNotification, @NonNull TextView tvCache,
      @NonNull TextView tvIndividuality, @NonNull TextView tvPush,
      @NonNull TextView tvTrainNotification, @NonNull TextView tvTrainNotificationSelect,
      @NonNull TextView tvTrainNotificationTime, @NonNull TextView tvVideoCacheTips,
      @NonNull View viewTrainNotification) {
    this.rootView = rootView;
    this.ivTrainNotificationTime = ivTrainNotificationTime;
    this.rlCache = rlCache;
    this.rlSwTrainNotification = rlSwTrainNotification;
    this.swIndividuality = swIndividuality;
    this.swPush = swPush;
    this.swTrainNotification = swTrainNotification;
    this.titleBar = titleBar;
    this.tvTrainNotificationSelect = tvTrainNotificationSelect;
    this.tvTrainNotificationTime = tvTrainNotificationTime;
    this.tvVideoCacheTips = tvVideoCacheTips;
    this.viewTrainNotification = viewTrainNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand below still lets a non-null
    // parent supply layout params, while this method decides whether the view is added.
    View root = inflater.inflate(R.layout.activity_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child beneath rootView and returns a binding only when every child is
   * present. rootView must be a LinearLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static ActivityUserSettingBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds its id for the error message.
    int id;
    // Labeled block: a missing view breaks out to the error path below and skips the constructor.
    // Reaching the return means every lookup succeeded.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names the
      // first one. For example, if rl_push and tv_cache are both absent, the message reports
      // rl_push.
      id = R.id.iv_train_notification_time;
      AppCompatImageView ivTrainNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainNotificationTime == null) {
        break missingId;
      }

      id = R.id.rl_cache;
      RelativeLayout rlCache = ViewBindings.findChildViewById(rootView, id);
      if (rlCache == null) {
        break missingId;
      }

      id = R.id.rl_individuality;
      RelativeLayout rlIndividuality = ViewBindings.findChildViewById(rootView, id);
      if (rlIndividuality == null) {
        break missingId;
      }

      id = R.id.rl_push;
      RelativeLayout rlPush = ViewBindings.findChildViewById(rootView, id);
      if (rlPush == null) {
        break missingId;
      }

      id = R.id.rl_sw_train_notification;
      RelativeLayout rlSwTrainNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlSwTrainNotification == null) {
        break missingId;
      }

      id = R.id.sw_individuality;
      ViaSwitch swIndividuality = ViewBindings.findChildViewById(rootView, id);
      if (swIndividuality == null) {
        break missingId;
      }

      id = R.id.sw_push;
      ViaSwitch swPush = ViewBindings.findChildViewById(rootView, id);
      if (swPush == null) {
        break missingId;
      }

      id = R.id.sw_train_notification;
      ViaSwitch swTrainNotification = ViewBindings.findChildViewById(rootView, id);
      if (swTrainNotification == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.train_notification;
      ConstraintLayout trainNotification = ViewBindings.findChildViewById(rootView, id);
      if (trainNotification == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_individuality;
      TextView tvIndividuality = ViewBindings.findChildViewById(rootView, id);
      if (tvIndividuality == null) {
        break missingId;
      }

      id = R.id.tv_push;
      TextView tvPush = ViewBindings.findChildViewById(rootView, id);
      if (tvPush == null) {
        break missingId;
      }

      id = R.id.tv_train_notification;
      TextView tvTrainNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainNotification == null) {
        break missingId;
      }

      id = R.id.tv_train_notification_select;
      TextView tvTrainNotificationSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainNotificationSelect == null) {
        break missingId;
      }

      id = R.id.tv_train_notification_time;
      TextView tvTrainNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainNotificationTime == null) {
        break missingId;
      }

      id = R.id.tv_video_cache_tips;
      TextView tvVideoCacheTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCacheTips == null) {
        break missingId;
      }

      id = R.id.view_train_notification;
      View viewTrainNotification = ViewBindings.findChildViewById(rootView, id);
      if (viewTrainNotification == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Many arguments share a type,
      // such as the RelativeLayouts and TextViews, so a swap would still compile and put the wrong
      // view in a field.
      return new ActivityUserSettingBinding((LinearLayout) rootView, ivTrainNotificationTime,
          rlCache, rlIndividuality, rlPush, rlSwTrainNotification, swIndividuality, swPush,
          swTrainNotification, titleBar, trainNotification, tvCache, tvIndividuality, tvPush,
          tvTrainNotification, tvTrainNotificationSelect, tvTrainNotificationTime, tvVideoCacheTips,
          viewTrainNotification);
    }
    // getResourceName turns the integer id back into its full package:type/entry name, so the
    // message ends in a readable entry such as id/rl_cache.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
