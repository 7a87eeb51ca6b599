/*
 * Binds a layout rooted in a LinearLayout and exposes a FrameLayout, a ViaImageView, a
 * RelativeLayout and two AppCompatTextView children. Only bind is offered, so the caller must
 * already have the view tree and pass in its root. bind looks up the five children by id in a
 * fixed order and throws a NullPointerException with the resource name of the first absent one.
 */
package com.melranor.user.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.user.R;
import com.melranor.viaui.widget.ViaImageView;

public final class UserLayoutBodyRecordSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPhotoRemove;

  @NonNull
  public final ViaImageView ivBodyPhoto;

  @NonNull
  public final RelativeLayout rlChoosePhoto;

  @NonNull
  public final AppCompatTextView tvAddPhotoText;

  @NonNull
  public final AppCompatTextView tvPhotoTips;

  private UserLayoutBodyRecordSelectPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flPhotoRemove, @NonNull ViaImageView ivBodyPhoto,
      @NonNull RelativeLayout rlChoosePhoto, @NonNull AppCompatTextView tvAddPhotoText,
      @NonNull AppCompatTextView tvPhotoTips) {
    this.rootView = rootView;
    this.flPhotoRemove = flPhotoRemove;
    this.ivBodyPhoto = ivBodyPhoto;
    this.rlChoosePhoto = rlChoosePhoto;
    this.tvAddPhotoText = tvAddPhotoText;
    this.tvPhotoTips = tvPhotoTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutBodyRecordSelectPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in the order fl_photo_remove, iv_body_photo, rl_choose_photo, tv_add_photo_text,
    // tv_photo_tips. Each assigns id before its lookup, so the message names the right view.
    missingId: {
      id = R.id.fl_photo_remove;
      FrameLayout flPhotoRemove = ViewBindings.findChildViewById(rootView, id);
      if (flPhotoRemove == null) {
        break missingId;
      }

      id = R.id.iv_body_photo;
      ViaImageView ivBodyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivBodyPhoto == null) {
        break missingId;
      }

      id = R.id.rl_choose_photo;
      RelativeLayout rlChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlChoosePhoto == null) {
        break missingId;
      }

      id = R.id.tv_add_photo_text;
      AppCompatTextView tvAddPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPhotoText == null) {
        break missingId;
      }

      id = R.id.tv_photo_tips;
      AppCompatTextView tvPhotoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups pass, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new UserLayoutBodyRecordSelectPhotoBinding((LinearLayout) rootView, flPhotoRemove,
          ivBodyPhoto, rlChoosePhoto, tvAddPhotoText, tvPhotoTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
