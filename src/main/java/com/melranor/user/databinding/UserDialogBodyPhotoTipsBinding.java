/*
 * Binds the user_dialog_body_photo_tips layout, whose root is a RelativeLayout, exposing the photo
 * image, close icon and title text. There is no inflate method here, so a caller inflates the
 * layout itself and passes the root to bind. bind checks four ids in alphabetical order and throws
 * on the first one not found.
 */
package com.melranor.user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.user.R;
import com.melranor.viaui.widget.ViaImageView;

public final class UserDialogBodyPhotoTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViaImageView ivBodyPhoto;

  @NonNull
  public final AppCompatImageView ivTipsClose;

  @NonNull
  public final AppCompatTextView tvBodyPhotoTitle;

  private UserDialogBodyPhotoTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull ViaImageView ivBodyPhoto, @NonNull AppCompatImageView ivTipsClose,
      @NonNull LinearLayout llBodyPhoto, @NonNull AppCompatTextView tvBodyPhotoTitle) {
    this.rootView = rootView;
    this.ivBodyPhoto = ivBodyPhoto;
    this.ivTipsClose = ivTipsClose;
    this.tvBodyPhotoTitle = tvBodyPhotoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogBodyPhotoTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw after this block with id left at that lookup. For
    // example, a missing iv_tips_close is reported even if later ids are absent too.
    missingId: {
      id = R.id.iv_body_photo;
      ViaImageView ivBodyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivBodyPhoto == null) {
        break missingId;
      }

      id = R.id.iv_tips_close;
      AppCompatImageView ivTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsClose == null) {
        break missingId;
      }

      // ll_body_photo is required as well: if the layout lacks it, bind throws with its name.
      id = R.id.ll_body_photo;
      LinearLayout llBodyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llBodyPhoto == null) {
        break missingId;
      }

      id = R.id.tv_body_photo_title;
      AppCompatTextView tvBodyPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyPhotoTitle == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other type throws ClassCastException.
      return new UserDialogBodyPhotoTipsBinding((RelativeLayout) rootView, ivBodyPhoto, ivTipsClose,
          llBodyPhoto, tvBodyPhotoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
