/*
 * Binds a layout that must contain two children, under the ids fl_close and ll_title. Both must be
 * present for bind to succeed, but only flClose is exposed as a field. inflate adds the layout's
 * views to a required parent and binds that parent, so the binding's root is the caller's
 * ViewGroup.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;
import com.melranor.viaui.viewgroup.ViaLinearLayout;

import java.util.Objects;

public final class TrainLayoutCastPageHelpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flClose;

  private TrainLayoutCastPageHelpBinding(@NonNull View rootView, @NonNull FrameLayout flClose,
      @NonNull ViaLinearLayout llTitle) {
    this.rootView = rootView;
    this.flClose = flClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainLayoutCastPageHelpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, fl_close then ll_title. The first null result exits with id set to
    // that view's id, so the exception names exactly one view even if both are absent.
    missingId: {
      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ViaLinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      return new TrainLayoutCastPageHelpBinding(rootView, flClose, llTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TrainLayoutCastPageHelpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // parent must be non-null here because the views are attached to it and it then serves as the
    // binding's root.
    inflater.inflate(R.layout.train_layout_cast_page_help, parent);
    return bind(parent);
  }
}
