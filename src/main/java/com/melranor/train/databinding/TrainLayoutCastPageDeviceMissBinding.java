/*
 * Binds a layout whose one required child is a ViaLinearLayout, held in llTryAgain. inflate needs
 * a non-null parent: it adds the layout's views to that parent and binds the parent itself, so
 * getRoot returns the caller's ViewGroup rather than a new view.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;
import com.melranor.viaui.viewgroup.ViaLinearLayout;

import java.util.Objects;

public final class TrainLayoutCastPageDeviceMissBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViaLinearLayout llTryAgain;

  private TrainLayoutCastPageDeviceMissBinding(@NonNull View rootView,
      @NonNull ViaLinearLayout llTryAgain) {
    this.rootView = rootView;
    this.llTryAgain = llTryAgain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainLayoutCastPageDeviceMissBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup happens here. If it returns null, id still holds ll_try_again, and
    // getResourceName turns it into the full resource name for the NullPointerException.
    missingId: {
      id = R.id.ll_try_again;
      ViaLinearLayout llTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (llTryAgain == null) {
        break missingId;
      }

      return new TrainLayoutCastPageDeviceMissBinding(rootView, llTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TrainLayoutCastPageDeviceMissBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.train_layout_cast_page_device_miss, parent);
    return bind(parent);
  }
}
