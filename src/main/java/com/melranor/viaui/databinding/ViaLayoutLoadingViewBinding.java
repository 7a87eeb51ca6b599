/*
 * Binds a loading view layout whose single required child is a TextView. inflate adds the layout's
 * views into the given parent and binds that parent. bind looks up tv_loading and throws with its
 * resource name if it is absent.
 */
package com.melranor.viaui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.viaui.R;
import com.melranor.viaui.R;

import java.util.Objects;

public final class ViaLayoutLoadingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvLoading;

  private ViaLayoutLoadingViewBinding(@NonNull View rootView, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Inflates the layout straight into the parent and binds the parent.
  @NonNull
  public static ViaLayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The views attach to parent at inflation, so parent is the root handed to bind.
    inflater.inflate(R.layout.via_layout_loading_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViaLayoutLoadingViewBinding bind(@NonNull View rootView) {
    // With only one child, a plain if replaces the labelled block used where several lookups share
    // one error path.
    int id = R.id.tv_loading;
    TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
    if (tvLoading == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViaLayoutLoadingViewBinding(rootView, tvLoading);
  }
}
