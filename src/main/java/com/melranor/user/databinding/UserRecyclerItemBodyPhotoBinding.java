/*
 * Binds a body photo list item: a ConstraintLayout root holding front and flank ViaImageViews, a
 * record time text, and a FrameLayout found by fl_delete. bind resolves these four children in a
 * fixed order and either returns the holder or throws naming the first absent ID.
 */
package com.melranor.user.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.user.R;
import com.melranor.viaui.widget.ViaImageView;

public final class UserRecyclerItemBodyPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * deleteLayout is a FrameLayout container, so anything inside it is reached through this field
   * rather than bound separately.
   */
  @NonNull
  public final FrameLayout deleteLayout;

  @NonNull
  public final ViaImageView flankImage;

  @NonNull
  public final ViaImageView frontImage;

  @NonNull
  public final AppCompatTextView recordTimeText;

  private UserRecyclerItemBodyPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout deleteLayout, @NonNull ViaImageView flankImage,
      @NonNull ViaImageView frontImage, @NonNull AppCompatTextView recordTimeText) {
    this.rootView = rootView;
    this.deleteLayout = deleteLayout;
    this.flankImage = flankImage;
    this.frontImage = frontImage;
    this.recordTimeText = recordTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRecyclerItemBodyPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The order is fl_delete, iv_flank, iv_front, tv_record_time. If both image views are
      // missing, only iv_flank is reported, because the block exits at the first null.
      id = R.id.fl_delete;
      FrameLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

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

      id = R.id.tv_record_time;
      AppCompatTextView recordTimeText = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a wrong root type
      // gives a ClassCastException rather than the missing-view message.
      return new UserRecyclerItemBodyPhotoBinding((ConstraintLayout) rootView, deleteLayout,
          flankImage, frontImage, recordTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
