/*
 * Binds the draggable image layout, with its progress bar, zoomable photo view and origin-image
 * text, to typed references. inflate adds the layout's views straight into the given parent and
 * then binds the parent itself, so getRoot returns that parent. bind checks three child IDs in
 * order and throws a NullPointerException naming the first one missing.
 */
package com.melranor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.image.R;
import com.melranor.image.photoview.PhotoView;

public final class ImageLayoutDraggableSimpleImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView originImageText;

  private ImageLayoutDraggableSimpleImageBinding(@NonNull View rootView,
      @NonNull ProgressBar progressBar, @NonNull PhotoView photoView,
      @NonNull TextView originImageText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.photoView = photoView;
    this.originImageText = originImageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLayoutDraggableSimpleImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at run time, so a null parent is rejected here with a named
    // exception before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the new views to parent.
    inflater.inflate(R.layout.image_layout_draggable_simple_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageLayoutDraggableSimpleImageBinding bind(@NonNull View rootView) {
    // The body of this public method is thread-safe.
    int id;
    // id tracks the current lookup, so a break leaves the failing ID for the message, for example
    // pv_draggable_image when the photo view is absent.
    missingId: {
      id = R.id.progress_draggable_image;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pv_draggable_image;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.tv_draggable_origin_image;
      TextView originImageText = ViewBindings.findChildViewById(rootView, id);
      if (originImageText == null) {
        break missingId;
      }

      // No cast is needed: the root is kept as a plain View.
      return new ImageLayoutDraggableSimpleImageBinding(rootView, progressBar, photoView,
          originImageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
