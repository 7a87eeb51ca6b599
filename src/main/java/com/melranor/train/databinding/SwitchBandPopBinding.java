/*
 * Binds the switch_band_pop layout: a ConstraintLayout root holding a confirm button and two
 * heart-rate entries, each made of a container, icon and label. The inflate methods create the
 * view tree and can attach it to a parent, and both hand the root to bind. bind requires all nine
 * children in a fixed order and throws naming the first missing id. The divider and the title text
 * are required but not kept as fields.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;
import com.melranor.viaui.widget.ViaButton;
import com.melranor.viaui.widget.ViaImageView;

/**
 * View Binding对象类，对应的布局为{@link R.layout#switch_band_pop}。
 *
 */
public final class SwitchBandPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ViaButton and ViaImageView come from the viaui widget package. Each view found under these ids
   * must be of that class.
   */
  @NonNull
  public final ViaButton confirmHeartRateBandBt;

  /**
   * The 1 and 2 field sets mirror each other: container, icon and text for each of two entries.
   */
  @NonNull
  public final LinearLayout heartRate1Container;

  @NonNull
  public final ViaImageView heartRate1Iv;

  @NonNull
  public final TextView heartRate1Tv;

  @NonNull
  public final LinearLayout heartRate2Container;

  @NonNull
  public final ViaImageView heartRate2Iv;

  @NonNull
  public final TextView heartRate2Tv;

  /**
   * Parameters follow bind's lookup order. dividerV and switchHeartRateBandTv are passed in, but
   * the constructor does not store them.
   */
  private SwitchBandPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViaButton confirmHeartRateBandBt, @NonNull View dividerV,
      @NonNull LinearLayout heartRate1Container, @NonNull ViaImageView heartRate1Iv,
      @NonNull TextView heartRate1Tv, @NonNull LinearLayout heartRate2Container,
      @NonNull ViaImageView heartRate2Iv, @NonNull TextView heartRate2Tv,
      @NonNull TextView switchHeartRateBandTv) {
    this.rootView = rootView;
    this.confirmHeartRateBandBt = confirmHeartRateBandBt;
    this.heartRate1Container = heartRate1Container;
    this.heartRate1Iv = heartRate1Iv;
    this.heartRate1Tv = heartRate1Tv;
    this.heartRate2Container = heartRate2Container;
    this.heartRate2Iv = heartRate2Iv;
    this.heartRate2Tv = heartRate2Tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, LayoutInflater gives the root no parent-based layout params and attaches it
   * nowhere.
   */
  @NonNull
  public static SwitchBandPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchBandPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself rather than the parent. A non-null
    // parent is still used to build matching layout params.
    View root = inflater.inflate(R.layout.switch_band_pop, parent, false);
    // Attaching happens here by hand. attachToParent true therefore needs a non-null parent, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated tree missing any required child throws at this
    // point.
    return bind(root);
  }

  @NonNull
  public static SwitchBandPopBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the child that returned null. If all
    // nine are missing, confirm_heart_rate_band_bt is reported.
    missingId: {
      id = R.id.confirm_heart_rate_band_bt;
      ViaButton confirmHeartRateBandBt = ViewBindings.findChildViewById(rootView, id);
      if (confirmHeartRateBandBt == null) {
        break missingId;
      }

      // divider_v is typed only as View, so any view class under that id passes.
      id = R.id.divider_v;
      View dividerV = ViewBindings.findChildViewById(rootView, id);
      if (dividerV == null) {
        break missingId;
      }

      id = R.id.heart_rate1_container;
      LinearLayout heartRate1Container = ViewBindings.findChildViewById(rootView, id);
      if (heartRate1Container == null) {
        break missingId;
      }

      id = R.id.heart_rate1_iv;
      ViaImageView heartRate1Iv = ViewBindings.findChildViewById(rootView, id);
      if (heartRate1Iv == null) {
        break missingId;
      }

      id = R.id.heart_rate1_tv;
      TextView heartRate1Tv = ViewBindings.findChildViewById(rootView, id);
      if (heartRate1Tv == null) {
        break missingId;
      }

      id = R.id.heart_rate2_container;
      LinearLayout heartRate2Container = ViewBindings.findChildViewById(rootView, id);
      if (heartRate2Container == null) {
        break missingId;
      }

      id = R.id.heart_rate2_iv;
      ViaImageView heartRate2Iv = ViewBindings.findChildViewById(rootView, id);
      if (heartRate2Iv == null) {
        break missingId;
      }

      id = R.id.heart_rate2_tv;
      TextView heartRate2Tv = ViewBindings.findChildViewById(rootView, id);
      if (heartRate2Tv == null) {
        break missingId;
      }

      // The title text is the last check. Its absence is reported only when every earlier child
      // was found.
      id = R.id.switch_heart_rate_band_tv;
      TextView switchHeartRateBandTv = ViewBindings.findChildViewById(rootView, id);
      if (switchHeartRateBandTv == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-id message.
      return new SwitchBandPopBinding((ConstraintLayout) rootView, confirmHeartRateBandBt, dividerV,
          heartRate1Container, heartRate1Iv, heartRate1Tv, heartRate2Container, heartRate2Iv,
          heartRate2Tv, switchHeartRateBandTv);
    }
    // getResourceName converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
