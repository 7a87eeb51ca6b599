/*
 * Binds the image viewer screen layout to typed references for its frame container and its back
 * and delete images. inflate creates the view tree and passes it to bind. bind checks three child
 * IDs in order and throws a NullPointerException naming the first one missing. On success the
 * views are held in final fields, and getRoot returns the root ConstraintLayout.
 */
package com.melranor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.image.R;

public final class ImageActivityViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout viewerLayout;

  @NonNull
  public final ImageView viewerBackImage;

  @NonNull
  public final ImageView viewerDeleteImage;

  private ImageActivityViewerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout viewerLayout, @NonNull ImageView viewerBackImage,
      @NonNull ImageView viewerDeleteImage) {
    this.rootLayout = rootLayout;
    this.viewerLayout = viewerLayout;
    this.viewerBackImage = viewerBackImage;
    this.viewerDeleteImage = viewerDeleteImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ImageActivityViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is created on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageActivityViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that parent only provides layout params; asking to attach with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.image_activity_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageActivityViewerBinding bind(@NonNull View rootView) {
    // The body of this public method is thread-safe.
    int id;
    // id is set before each lookup, so after a break it names the view that failed, for example
    // iv_viewer_back when only that one is absent.
    missingId: {
      id = R.id.fl_image_viewer;
      FrameLayout viewerLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewerLayout == null) {
        break missingId;
      }

      id = R.id.iv_viewer_back;
      ImageView viewerBackImage = ViewBindings.findChildViewById(rootView, id);
      if (viewerBackImage == null) {
        break missingId;
      }

      id = R.id.iv_viewer_delete;
      ImageView viewerDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (viewerDeleteImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ImageActivityViewerBinding((ConstraintLayout) rootView, viewerLayout,
          viewerBackImage, viewerDeleteImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
