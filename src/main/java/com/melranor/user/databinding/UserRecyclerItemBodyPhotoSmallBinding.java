/*
 * Binds the compact body photo item, which has the same iv_flank and iv_front image views as the
 * full item but no delete container or time text. bind resolves the two images and either returns
 * the holder or throws naming the missing ID.
 */
package com.melranor.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.user.R;
import com.melranor.viaui.widget.ViaImageView;

public final class UserRecyclerItemBodyPhotoSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViaImageView flankImage;

  @NonNull
  public final ViaImageView frontImage;

  private UserRecyclerItemBodyPhotoSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViaImageView flankImage, @NonNull ViaImageView frontImage) {
    this.rootView = rootView;
    this.flankImage = flankImage;
    this.frontImage = frontImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRecyclerItemBodyPhotoSmallBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Flank is checked before front, so when both are absent the exception names iv_flank; if
      // only iv_front is absent, id holds R.id.iv_front.
      id = R.id.iv_flank;
      ViaImageView flankImage = ViewBindings.findChildViewById(rootView, id);
      if (flankImage == null) {
        break missingId;
      }

      id = R.id.iv_front;
      ViaImageView frontImage = ViewBindings.findChildViewById(rootView, id);
      if (frontImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException after both
      // images resolve.
      return new UserRecyclerItemBodyPhotoSmallBinding((ConstraintLayout) rootView, flankImage,
          frontImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
