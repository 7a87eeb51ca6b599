/*
 * Binds a layout with a ViaButton under btn_wifi_set and a TextView under tv_net_tips, both
 * exposed as fields. bind finds them in that order below the given root and throws on the first
 * one absent. inflate puts the layout's views into a required parent and binds that parent.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;
import com.melranor.viaui.widget.ViaButton;

import java.util.Objects;

public final class TrainLayoutCastPageWifiSetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViaButton btnWifiSet;

  @NonNull
  public final TextView tvNetTips;

  private TrainLayoutCastPageWifiSetBinding(@NonNull View rootView,
      @NonNull ViaButton btnWifiSet, @NonNull TextView tvNetTips) {
    this.rootView = rootView;
    this.btnWifiSet = btnWifiSet;
    this.tvNetTips = tvNetTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainLayoutCastPageWifiSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_wifi_set;
      // findChildViewById is generic, so a view of another class under this id fails here with a
      // ClassCastException instead of returning null.
      ViaButton btnWifiSet = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiSet == null) {
        break missingId;
      }

      id = R.id.tv_net_tips;
      TextView tvNetTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNetTips == null) {
        break missingId;
      }

      return new TrainLayoutCastPageWifiSetBinding(rootView, btnWifiSet, tvNetTips);
    }
    // This is reached only through a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TrainLayoutCastPageWifiSetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.train_layout_cast_page_wifi_set, parent);
    return bind(parent);
  }
}
