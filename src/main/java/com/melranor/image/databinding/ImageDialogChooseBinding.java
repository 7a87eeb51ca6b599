/*
 * Binds the choose dialog layout to typed references for its three buttons: select from album,
 * cancel and take photo. inflate builds the tree and passes it to bind. bind looks up each button
 * ID in order and throws a NullPointerException naming the first one not found. On success the
 * buttons sit in final fields, and getRoot returns the root LinearLayout.
 */
package com.melranor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.image.R;

public final class ImageDialogChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AppCompatButton selectFromAlbumButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton takePhotoButton;

  private ImageDialogChooseBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatButton selectFromAlbumButton, @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatButton takePhotoButton) {
    this.rootLayout = rootLayout;
    this.selectFromAlbumButton = selectFromAlbumButton;
    this.cancelButton = cancelButton;
    this.takePhotoButton = takePhotoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ImageDialogChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDialogChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request; attachToParent true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.image_dialog_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDialogChooseBinding bind(@NonNull View rootView) {
    // The body of this public method is thread-safe.
    int id;
    // Because id is updated before each search, a break leaves it at the failing ID; with
    // btn_cancel absent, the message names btn_cancel.
    missingId: {
      id = R.id.bt_select_from_album;
      AppCompatButton selectFromAlbumButton = ViewBindings.findChildViewById(rootView, id);
      if (selectFromAlbumButton == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      AppCompatButton takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new ImageDialogChooseBinding((LinearLayout) rootView, selectFromAlbumButton,
          cancelButton, takePhotoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
