/*
 * Holds typed references to the views of the activity_video_cache layout. The inflate overloads
 * create the root and pass it to bind. bind checks twelve required children in a fixed order and
 * throws a NullPointerException naming the first missing one. Only when all of them are found does
 * bind build an instance. That instance exposes the root and nine of those children and holds no
 * other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaSwitch;
import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.user.R;

public final class ActivityVideoCacheBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlDefinition;

  @NonNull
  public final RelativeLayout rlOperator;

  @NonNull
  public final RelativeLayout rlPreCache;

  @NonNull
  public final ViaSwitch swCache;

  @NonNull
  public final ViaSwitch swOperator;

  @NonNull
  public final ViaTitleBar titleBar;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvDefinition;

  /**
   * Receives all twelve children in bind's lookup order but keeps nine. ivArrow, ivDefArrow and
   * tvPush must exist in the layout, but they are not stored.
   */
  private ActivityVideoCacheBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivDefArrow,
      @NonNull RelativeLayout rlClearCache, @NonNull RelativeLayout rlDefinition,
      @NonNull RelativeLayout rlOperator, @NonNull RelativeLayout rlPreCache,
      @NonNull ViaSwitch swCache, @NonNull ViaSwitch swOperator, @NonNull ViaTitleBar titleBar,
      @NonNull TextView tvCacheSize, @NonNull TextView tvDefinition, @NonNull TextView tvPush) {
    this.rootView = rootView;
    this.rlClearCache = rlClearCache;
    this.rlDefinition = rlDefinition;
    this.rlOperator = rlOperator;
    this.rlPreCache = rlPreCache;
    this.swCache = swCache;
    this.swOperator = swOperator;
    this.titleBar = titleBar;
    this.tvCacheSize = tvCacheSize;
    this.tvDefinition = tvDefinition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params by a parent.
   */
  @NonNull
  public static ActivityVideoCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static ActivityVideoCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below lets a non-null parent supply layout params without the
    // inflater adding the view itself.
    View root = inflater.inflate(R.layout.activity_video_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child is found beneath rootView. The final cast
   * requires rootView to be a LinearLayout.
   */
  @NonNull
  public static ActivityVideoCacheBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds its id for the error message.
    int id;
    // Any failed lookup breaks out of this block to the error path. Falling through to the return
    // means all twelve lookups succeeded.
    missingId: {
      // Order matters for the error message. If iv_def_arrow and tv_push are both missing, the
      // exception names iv_def_arrow because it is checked first.
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_def_arrow;
      AppCompatImageView ivDefArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDefArrow == null) {
        break missingId;
      }

      id = R.id.rl_clear_cache;
      RelativeLayout rlClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rl_definition;
      RelativeLayout rlDefinition = ViewBindings.findChildViewById(rootView, id);
      if (rlDefinition == null) {
        break missingId;
      }

      id = R.id.rl_operator;
      RelativeLayout rlOperator = ViewBindings.findChildViewById(rootView, id);
      if (rlOperator == null) {
        break missingId;
      }

      id = R.id.rl_pre_cache;
      RelativeLayout rlPreCache = ViewBindings.findChildViewById(rootView, id);
      if (rlPreCache == null) {
        break missingId;
      }

      id = R.id.sw_cache;
      ViaSwitch swCache = ViewBindings.findChildViewById(rootView, id);
      if (swCache == null) {
        break missingId;
      }

      id = R.id.sw_operator;
      ViaSwitch swOperator = ViewBindings.findChildViewById(rootView, id);
      if (swOperator == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_definition;
      TextView tvDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinition == null) {
        break missingId;
      }

      id = R.id.tv_push;
      TextView tvPush = ViewBindings.findChildViewById(rootView, id);
      if (tvPush == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Two AppCompatImageViews, four RelativeLayouts,
      // two ViaSwitches and three TextViews are passed, so a swap within a type would compile
      // unnoticed.
      return new ActivityVideoCacheBinding((LinearLayout) rootView, ivArrow, ivDefArrow,
          rlClearCache, rlDefinition, rlOperator, rlPreCache, swCache, swOperator, titleBar,
          tvCacheSize, tvDefinition, tvPush);
    }
    // Converts the saved id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
