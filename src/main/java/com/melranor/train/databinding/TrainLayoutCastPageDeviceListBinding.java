/*
 * Binds a layout with a ViaFrameLayout under ll_stop_mirror and a RecyclerView under rv_tv_device,
 * and exposes both as final fields next to the root. inflate adds the layout's views to a parent
 * the caller must supply, then hands that parent to bind. bind looks up each child by id and
 * either builds the binding or throws, naming the id it could not find.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;
import com.melranor.viaui.viewgroup.ViaFrameLayout;

import java.util.Objects;

public final class TrainLayoutCastPageDeviceListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViaFrameLayout llStopMirror;

  @NonNull
  public final RecyclerView rvTvDevice;

  private TrainLayoutCastPageDeviceListBinding(@NonNull View rootView,
      @NonNull ViaFrameLayout llStopMirror, @NonNull RecyclerView rvTvDevice) {
    this.rootView = rootView;
    this.llStopMirror = llStopMirror;
    this.rvTvDevice = rvTvDevice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainLayoutCastPageDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so breaking out of the block leaves it on the view that was not
    // found. For example, if ll_stop_mirror is found but rv_tv_device is not, the message names
    // rv_tv_device.
    missingId: {
      id = R.id.ll_stop_mirror;
      ViaFrameLayout llStopMirror = ViewBindings.findChildViewById(rootView, id);
      if (llStopMirror == null) {
        break missingId;
      }

      id = R.id.rv_tv_device;
      RecyclerView rvTvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvTvDevice == null) {
        break missingId;
      }

      return new TrainLayoutCastPageDeviceListBinding(rootView, llStopMirror, rvTvDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TrainLayoutCastPageDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The views go into parent and parent itself becomes the root, so getRoot returns the caller's
    // ViewGroup.
    inflater.inflate(R.layout.train_layout_cast_page_device_list, parent);
    return bind(parent);
  }
}
