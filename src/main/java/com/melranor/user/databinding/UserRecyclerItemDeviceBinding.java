/*
 * Binds one device list item: bind takes an already inflated item view, looks up each required
 * child by resource id in a fixed order, and passes the found views to the private constructor,
 * which stores them in final public fields for callers to read. The root must be a
 * ConstraintLayout, and every id looked up must exist beneath it. The first absent id stops bind
 * with a NullPointerException naming that id. Instances hold no shared or static state, and
 * nothing here inflates a layout, so a caller inflates first and then calls bind.
 */
package com.melranor.user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaSwitch;
import com.melranor.user.R;
import com.melranor.viaui.viewgroup.ViaLinearLayout;

import org.libpag.PAGView;

/**
 * The constructor is private, so instances come only from bind, and every field is set to a view
 * that was found.
 */
public final class UserRecyclerItemDeviceBinding implements ViewBinding {
  /**
   * Holds the view given to bind, after its cast to ConstraintLayout; getRoot hands back this same
   * reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConnect;

  @NonNull
  public final AppCompatImageView imgDevice;

  @NonNull
  public final AppCompatImageView ivPower;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llFactoryDataReset;

  @NonNull
  public final LinearLayout llInstructionBook;

  @NonNull
  public final LinearLayout llNotDisturb;

  @NonNull
  public final ViaLinearLayout llOp;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final LinearLayout llUnbind;

  /**
   * A libpag PAGView, which renders PAG animation files; bind requires it like any other child.
   */
  @NonNull
  public final PAGView pagConnecting;

  @NonNull
  public final ViaSwitch swBandNotDisturb;

  @NonNull
  public final AppCompatTextView tvDeviceFirmware;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvPower;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  /**
   * Parameters follow bind's lookup order, and several share a type, such as the many
   * LinearLayouts, so swapping two arguments still compiles and silently binds the wrong view.
   * Adding a field needs a parameter, an assignment below, and a matching lookup and argument in
   * bind.
   */
  private UserRecyclerItemDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatButton btnConnect,
      @NonNull ConstraintLayout cslDevice, @NonNull AppCompatImageView imgDevice,
      @NonNull AppCompatImageView ivPower, @NonNull LinearLayout llControl,
      @NonNull LinearLayout llEndTime, @NonNull LinearLayout llFactoryDataReset,
      @NonNull LinearLayout llInstructionBook, @NonNull LinearLayout llNotDisturb,
      @NonNull ViaLinearLayout llOp, @NonNull LinearLayout llOpRoot,
      @NonNull LinearLayout llStartTime, @NonNull LinearLayout llUnbind,
      @NonNull PAGView pagConnecting, @NonNull ViaSwitch swBandNotDisturb,
      @NonNull AppCompatTextView tvDeviceFirmware, @NonNull AppCompatTextView tvDeviceName,
      @NonNull TextView tvEndTime, @NonNull TextView tvNotDisturb,
      @NonNull AppCompatTextView tvPower, @NonNull TextView tvStartTime,
      @NonNull View vDivider1, @NonNull View vDivider2, @NonNull View vDivider3) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.imgDevice = imgDevice;
    this.ivPower = ivPower;
    this.llControl = llControl;
    this.llEndTime = llEndTime;
    this.llFactoryDataReset = llFactoryDataReset;
    this.llInstructionBook = llInstructionBook;
    this.llNotDisturb = llNotDisturb;
    this.llOp = llOp;
    this.llStartTime = llStartTime;
    this.llUnbind = llUnbind;
    this.pagConnecting = pagConnecting;
    this.swBandNotDisturb = swBandNotDisturb;
    this.tvDeviceFirmware = tvDeviceFirmware;
    this.tvDeviceName = tvDeviceName;
    this.tvEndTime = tvEndTime;
    this.tvPower = tvPower;
    this.tvStartTime = tvStartTime;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
  }

  /**
   * Returns the exact view passed to bind, not a copy, so changes made through it act on the bound
   * item view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView
   * and not rootView itself. id is set before each lookup so that, after a null result, the break
   * leaves id naming that view. For example, if barrier and btn_connect are found but img_device
   * is not, id is R.id.img_device and the lookups after it never run.
   */
  @NonNull
  public static UserRecyclerItemDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Control leaves this block only by the final return or by a break, so falling out of it
    // always means a lookup returned null.
    missingId: {
      id = R.id.barrier;
      // The generic lookup casts to the declared variable type at this assignment, so a view of
      // another class under this id throws ClassCastException here instead of reaching the null
      // check.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      AppCompatButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // throws ClassCastException here, after barrier and btn_connect were already checked.
      ConstraintLayout cslDevice = (ConstraintLayout) rootView;

      id = R.id.img_device;
      AppCompatImageView imgDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.iv_power;
      AppCompatImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_factory_data_reset;
      LinearLayout llFactoryDataReset = ViewBindings.findChildViewById(rootView, id);
      if (llFactoryDataReset == null) {
        break missingId;
      }

      id = R.id.ll_instruction_book;
      LinearLayout llInstructionBook = ViewBindings.findChildViewById(rootView, id);
      if (llInstructionBook == null) {
        break missingId;
      }

      id = R.id.ll_not_disturb;
      LinearLayout llNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (llNotDisturb == null) {
        break missingId;
      }

      id = R.id.ll_op;
      ViaLinearLayout llOp = ViewBindings.findChildViewById(rootView, id);
      if (llOp == null) {
        break missingId;
      }

      id = R.id.ll_op_root;
      LinearLayout llOpRoot = ViewBindings.findChildViewById(rootView, id);
      if (llOpRoot == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.ll_unbind;
      LinearLayout llUnbind = ViewBindings.findChildViewById(rootView, id);
      if (llUnbind == null) {
        break missingId;
      }

      id = R.id.pag_connecting;
      PAGView pagConnecting = ViewBindings.findChildViewById(rootView, id);
      if (pagConnecting == null) {
        break missingId;
      }

      id = R.id.sw_band_not_disturb;
      ViaSwitch swBandNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (swBandNotDisturb == null) {
        break missingId;
      }

      id = R.id.tv_device_firmware;
      AppCompatTextView tvDeviceFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceFirmware == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_not_disturb;
      TextView tvNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (tvNotDisturb == null) {
        break missingId;
      }

      id = R.id.tv_power;
      AppCompatTextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.v_divider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.v_divider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.v_divider3;
      View vDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider3 == null) {
        break missingId;
      }

      // cslDevice is passed both as the binding root and in its own slot; the arguments must keep
      // the constructor's parameter order.
      return new UserRecyclerItemDeviceBinding(cslDevice, barrier, btnConnect,
          cslDevice, imgDevice, ivPower, llControl, llEndTime, llFactoryDataReset,
          llInstructionBook, llNotDisturb, llOp, llOpRoot, llStartTime, llUnbind, pagConnecting,
          swBandNotDisturb, tvDeviceFirmware, tvDeviceName, tvEndTime, tvNotDisturb,
          tvPower, tvStartTime, vDivider1, vDivider2, vDivider3);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name, such as one ending in id/img_device, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so a layout that lacks a required id fails at bind time
    // in the caller unless the caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
