/*
 * Exposes the image viewer's download icon, progress bar, page indicator text and HackyViewPager
 * as typed fields over an existing container. inflate adds the image_layout_image_viewer children
 * directly into parent and then binds parent, so getRoot returns the caller's container. bind
 * searches the four ids in a fixed order and stops at the first that is absent, throwing a
 * NullPointerException that names it.
 */
package com.melranor.viaui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.viaui.R;
import com.melranor.viaui.picture.viewer.HackyViewPager;

public final class ImageLayoutImageViewerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView originDownloadImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView imageViewerTvIndicator;

  @NonNull
  public final HackyViewPager imageViewerViewPage;

  private ImageLayoutImageViewerBinding(@NonNull View rootView,
      @NonNull ImageView originDownloadImage, @NonNull ProgressBar progress,
      @NonNull TextView imageViewerTvIndicator, @NonNull HackyViewPager imageViewerViewPage) {
    this.rootView = rootView;
    this.originDownloadImage = originDownloadImage;
    this.progress = progress;
    this.imageViewerTvIndicator = imageViewerTvIndicator;
    this.imageViewerViewPage = imageViewerViewPage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLayoutImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because @NonNull only guides tools. A null parent would otherwise leave
    // nothing to attach the inflated children to or bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because a non-null root is given, which is why
    // parent rather than a returned view is bound next.
    inflater.inflate(R.layout.image_layout_image_viewer, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageLayoutImageViewerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Every lookup must succeed for the return to be reached; any break skips straight to building
    // the error message.
    missingId: {
      id = R.id.mImageGalleryViewOriginDownloadImg;
      ImageView originDownloadImage = ViewBindings.findChildViewById(rootView, id);
      if (originDownloadImage == null) {
        break missingId;
      }

      id = R.id.mImageViewerProgress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.mImageViewerTvIndicator;
      TextView imageViewerTvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageViewerTvIndicator == null) {
        break missingId;
      }

      id = R.id.mImageViewerViewPage;
      HackyViewPager imageViewerViewPage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewerViewPage == null) {
        break missingId;
      }

      return new ImageLayoutImageViewerBinding(rootView, originDownloadImage, progress,
          imageViewerTvIndicator, imageViewerViewPage);
    }
    // Example: if the indicator TextView is missing, id equals R.id.mImageViewerTvIndicator, and
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
