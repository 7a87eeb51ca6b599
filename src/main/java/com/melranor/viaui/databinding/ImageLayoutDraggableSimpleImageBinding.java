/*
 * Binds a layout that inflates straight into a caller-supplied parent, exposing its progress bar,
 * PhotoView and text view as fields. inflate adds the layout's children to parent and then binds
 * against parent itself, so the binding's root is that container and not a new view. bind looks
 * the three views up in order and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.melranor.viaui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.viaui.R;
import com.melranor.viaui.picture.selector.lib.photoview.PhotoView;

public final class ImageLayoutDraggableSimpleImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressDraggableImage;

  @NonNull
  public final PhotoView pvDraggableImage;

  @NonNull
  public final TextView tvDraggableOriginImage;

  private ImageLayoutDraggableSimpleImageBinding(@NonNull View rootView,
      @NonNull ProgressBar progressDraggableImage, @NonNull PhotoView pvDraggableImage,
      @NonNull TextView tvDraggableOriginImage) {
    this.rootView = rootView;
    this.progressDraggableImage = progressDraggableImage;
    this.pvDraggableImage = pvDraggableImage;
    this.tvDraggableOriginImage = tvDraggableOriginImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLayoutDraggableSimpleImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check fails early with
    // a clear message instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root makes the inflater attach the layout to parent. Because the views
    // now live inside parent, bind searches parent for them.
    inflater.inflate(R.layout.image_layout_draggable_simple_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageLayoutDraggableSimpleImageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.progress_draggable_image;
      ProgressBar progressDraggableImage = ViewBindings.findChildViewById(rootView, id);
      if (progressDraggableImage == null) {
        break missingId;
      }

      // If the progress bar was found but this lookup fails, the error names pv_draggable_image,
      // since id was overwritten just before the search.
      id = R.id.pv_draggable_image;
      PhotoView pvDraggableImage = ViewBindings.findChildViewById(rootView, id);
      if (pvDraggableImage == null) {
        break missingId;
      }

      id = R.id.tv_draggable_origin_image;
      TextView tvDraggableOriginImage = ViewBindings.findChildViewById(rootView, id);
      if (tvDraggableOriginImage == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so any container type passed in is accepted as
      // the root.
      return new ImageLayoutDraggableSimpleImageBinding(rootView, progressDraggableImage,
          pvDraggableImage, tvDraggableOriginImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
