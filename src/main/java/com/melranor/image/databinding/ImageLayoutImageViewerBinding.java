/*
 * Binds the image viewer layout, with its download image, progress bar, indicator text and view
 * pager, to typed references. inflate puts the layout's views directly into the given parent and
 * binds that parent, so getRoot returns the parent rather than a new root. bind checks four child
 * IDs in order and throws a NullPointerException naming the first ID that is absent.
 */
package com.melranor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.image.R;
import com.melranor.image.viewer.HackyViewPager;

public final class ImageLayoutImageViewerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView downloadImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView indicatorText;

  @NonNull
  public final HackyViewPager viewPager;

  private ImageLayoutImageViewerBinding(@NonNull View rootView, @NonNull ImageView downloadImage,
      @NonNull ProgressBar progressBar, @NonNull TextView indicatorText,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.downloadImage = downloadImage;
    this.progressBar = progressBar;
    this.indicatorText = indicatorText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLayoutImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at run time; a null parent fails here
    // with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate attaches to parent, which is why bind receives parent rather than a returned
    // view.
    inflater.inflate(R.layout.image_layout_image_viewer, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageLayoutImageViewerBinding bind(@NonNull View rootView) {
    // The body of this public method is thread-safe.
    int id;
    // Each lookup first stores its ID in id, so if mImageViewerTvIndicator is missing, the break
    // leaves that ID and the message names it.
    missingId: {
      id = R.id.mImageGalleryViewOriginDownloadImg;
      ImageView downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.mImageViewerProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.mImageViewerTvIndicator;
      TextView indicatorText = ViewBindings.findChildViewById(rootView, id);
      if (indicatorText == null) {
        break missingId;
      }

      id = R.id.mImageViewerViewPage;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root stays typed as View, so any parent ViewGroup is accepted.
      return new ImageLayoutImageViewerBinding(rootView, downloadImage, progressBar, indicatorText,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
