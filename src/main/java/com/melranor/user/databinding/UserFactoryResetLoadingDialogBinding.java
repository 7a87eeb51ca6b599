/*
 * Wraps an inflated view tree whose root is a ViaLinearLayout. bind is the only way to get an
 * instance, since the constructor is private. bind looks up a PAGView and two AppCompatTextView
 * children by id in a fixed order and exposes the PAGView together with the root. If an id is not
 * found, bind throws a NullPointerException that names the first one missing.
 */
package com.melranor.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.user.R;
import com.melranor.viaui.viewgroup.ViaLinearLayout;

import org.libpag.PAGView;

public final class UserFactoryResetLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ViaLinearLayout rootView;

  @NonNull
  public final PAGView pagLoading;

  private UserFactoryResetLoadingDialogBinding(@NonNull ViaLinearLayout rootView,
      @NonNull PAGView pagLoading, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.pagLoading = pagLoading;
  }

  @Override
  @NonNull
  public ViaLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFactoryResetLoadingDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pag_loading;
      PAGView pagLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagLoading == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ViaLinearLayout, so any other root type throws
      // ClassCastException here, and only after all three lookups have succeeded.
      return new UserFactoryResetLoadingDialogBinding((ViaLinearLayout) rootView, pagLoading,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
