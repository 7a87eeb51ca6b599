/*
 * Binds the one close image of the user_dialog_blood_fat_desc layout to a field; bind finds it
 * below the given root and wraps both, and no inflate helper is offered.
 */
package com.melranor.user.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.user.R;

public final class UserDialogBloodFatDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  private UserDialogBloodFatDescBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogBloodFatDescBinding bind(@NonNull View rootView) {
    // A single required view needs no labeled block: a null lookup throws right here with the id's
    // resource name.
    int id = R.id.iv_close;
    AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the given root is not a LinearLayout.
    return new UserDialogBloodFatDescBinding((LinearLayout) rootView, ivClose);
  }
}
