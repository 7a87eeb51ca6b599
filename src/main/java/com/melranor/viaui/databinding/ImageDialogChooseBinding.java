/*
 * Gives typed access to the three buttons of the image_dialog_choose layout, built from a view
 * that is already inflated. bind checks the ids in order: select-from-album, cancel, take-photo.
 * The first one not found stops the search and is named in the thrown NullPointerException.
 * getRoot returns the same view passed to bind, typed as LinearLayout.
 */
package com.melranor.viaui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.viaui.R;

public final class ImageDialogChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btSelectFromAlbum;

  @NonNull
  public final AppCompatButton btCancel;

  @NonNull
  public final AppCompatButton btTakePhoto;

  private ImageDialogChooseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btSelectFromAlbum, @NonNull AppCompatButton btCancel,
      @NonNull AppCompatButton btTakePhoto) {
    this.rootView = rootView;
    this.btSelectFromAlbum = btSelectFromAlbum;
    this.btCancel = btCancel;
    this.btTakePhoto = btTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDialogChooseBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bt_select_from_album;
      AppCompatButton btSelectFromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btSelectFromAlbum == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      AppCompatButton btTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btTakePhoto == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException
      // even though all three buttons were found.
      return new ImageDialogChooseBinding((LinearLayout) rootView, btSelectFromAlbum, btCancel,
          btTakePhoto);
    }
    // Example: if the cancel button is absent, id still holds R.id.btn_cancel when the block is
    // left, so the message names that resource rather than the album or photo button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
