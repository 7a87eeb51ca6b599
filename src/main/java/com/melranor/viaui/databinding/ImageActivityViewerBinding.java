/*
 * Wraps the image_activity_viewer layout so callers get its frame container and two image views as
 * typed fields. inflate builds the view tree and hands it to bind. bind looks up each child by id
 * in a fixed order and builds the binding only if all three are found. Otherwise it throws a
 * NullPointerException naming the first missing id. Fields are final once built, and getRoot
 * returns the ConstraintLayout that bind received.
 */
package com.melranor.viaui.databinding;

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

import com.melranor.viaui.R;

public final class ImageActivityViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flImageViewer;

  @NonNull
  public final ImageView ivViewerBack;

  @NonNull
  public final ImageView ivViewerDelete;

  private ImageActivityViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flImageViewer, @NonNull ImageView ivViewerBack,
      @NonNull ImageView ivViewerDelete) {
    this.rootView = rootView;
    this.flImageViewer = flImageViewer;
    this.ivViewerBack = ivViewerBack;
    this.ivViewerDelete = ivViewerDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageActivityViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root tag's layout_* params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageActivityViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root comes back on its own, and attaching is left to addView
    // below. That means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.image_activity_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageActivityViewerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each failed lookup jumps out of this block to the throw below, so reaching the return means
    // all three views were found.
    missingId: {
      id = R.id.fl_image_viewer;
      FrameLayout flImageViewer = ViewBindings.findChildViewById(rootView, id);
      if (flImageViewer == null) {
        break missingId;
      }

      id = R.id.iv_viewer_back;
      ImageView ivViewerBack = ViewBindings.findChildViewById(rootView, id);
      if (ivViewerBack == null) {
        break missingId;
      }

      id = R.id.iv_viewer_delete;
      ImageView ivViewerDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivViewerDelete == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other view type raises
      // ClassCastException here even after every child was found.
      return new ImageActivityViewerBinding((ConstraintLayout) rootView, flImageViewer,
          ivViewerBack, ivViewerDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
