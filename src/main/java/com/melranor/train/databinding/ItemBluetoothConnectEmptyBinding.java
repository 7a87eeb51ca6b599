/*
 * Connects the item_bluetooth_connect_empty layout to its image and text views. inflate creates
 * the tree and passes the root to bind. bind finds both children by ID and throws if either is
 * absent. The constructor stores the root and both children as public fields.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;

public final class ItemBluetoothConnectEmptyBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout, the object given to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBluetoothEmpty;

  @NonNull
  public final TextView tvEmptyInfo;

  private ItemBluetoothConnectEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBluetoothEmpty, @NonNull TextView tvEmptyInfo) {
    this.rootView = rootView;
    this.ivBluetoothEmpty = ivBluetoothEmpty;
    this.tvEmptyInfo = tvEmptyInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothConnectEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root for bind; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.item_bluetooth_connect_empty, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothConnectEmptyBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block and reports that view's ID.
    int id;
    // If both views are missing, iv_bluetooth_empty is checked first and is the one named in the
    // exception.
    missingId: {
      id = R.id.iv_bluetooth_empty;
      ImageView ivBluetoothEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetoothEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_info;
      TextView tvEmptyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemBluetoothConnectEmptyBinding((ConstraintLayout) rootView, ivBluetoothEmpty,
          tvEmptyInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
