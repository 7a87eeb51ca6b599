/*
 * Binds a Bluetooth dialog layout and keeps its ConstraintLayout root, the device RecyclerView and
 * the settings TextView. There is no inflate here, so callers inflate the layout themselves and
 * pass its root to bind. bind checks four views in order and throws with the name of the first
 * missing id.
 */
package com.melranor.train.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;

public final class TrainDialogBluetoothConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bluetoothList;

  @NonNull
  public final TextView bluetoothSetting;

  /**
   * Field names differ from ids: bluetoothList comes from list_bluetooth, and bluetoothSetting
   * comes from the tvBluetoothSetting argument, found as tv_bluetooth_setting.
   */
  private TrainDialogBluetoothConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBluetoothIcon, @NonNull RecyclerView bluetoothList,
      @NonNull TextView tvBluetoothConnectTitle, @NonNull TextView tvBluetoothSetting) {
    this.rootView = rootView;
    this.bluetoothList = bluetoothList;
    this.bluetoothSetting = tvBluetoothSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires all four ids below rootView and a ConstraintLayout root. If iv_bluetooth_icon is
   * found but list_bluetooth is missing, the message names list_bluetooth.
   */
  @NonNull
  public static TrainDialogBluetoothConnectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_bluetooth_icon;
      ImageView ivBluetoothIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetoothIcon == null) {
        break missingId;
      }

      id = R.id.list_bluetooth;
      RecyclerView bluetoothList = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothList == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_connect_title;
      TextView tvBluetoothConnectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothConnectTitle == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_setting;
      TextView tvBluetoothSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothSetting == null) {
        break missingId;
      }

      return new TrainDialogBluetoothConnectBinding((ConstraintLayout) rootView, ivBluetoothIcon,
          bluetoothList, tvBluetoothConnectTitle, tvBluetoothSetting);
    }
    // Reached only after a break, with id left at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
