/*
 * Binds the doctor QR code layout, whose views are inflated straight into a caller's parent rather
 * than under a root of their own. inflate attaches the layout to parent and then binds against
 * parent, so getRoot returns that parent. bind needs both the QR image view and the icon view to
 * be found.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;
import com.melranor.viaui.widget.ViaImageView;

import java.util.Objects;

public final class ViaLayoutDoctorCodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViaImageView qrCode;

  private ViaLayoutDoctorCodeBinding(@NonNull View rootView, @NonNull ViaImageView qrCode,
      @NonNull AppCompatImageView qrIcon) {
    this.rootView = rootView;
    this.qrCode = qrCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViaLayoutDoctorCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because the layout has no root of its own and must be attached; a null
    // parent throws NullPointerException with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.via_layout_doctor_code, parent);
    // The parent now holds the inflated children, so the lookups run against it.
    return bind(parent);
  }

  @NonNull
  public static ViaLayoutDoctorCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_qr_code;
      ViaImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.iv_qr_icon;
      AppCompatImageView qrIcon = ViewBindings.findChildViewById(rootView, id);
      if (qrIcon == null) {
        break missingId;
      }

      return new ViaLayoutDoctorCodeBinding(rootView, qrCode, qrIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
