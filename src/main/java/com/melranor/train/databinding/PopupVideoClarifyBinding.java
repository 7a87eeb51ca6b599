/*
 * Typed access to the three resolution rows of the popup_video_clarify layout, each a LinearLayout
 * under a LinearLayout root. inflate creates the layout and passes its root to bind, which looks
 * the rows up by id in a fixed order and builds the binding, or throws naming the first id that is
 * missing.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;

public final class PopupVideoClarifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llHighResolution;

  @NonNull
  public final LinearLayout llMediumResolution;

  @NonNull
  public final LinearLayout llSuperHighResolution;

  private PopupVideoClarifyBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llHighResolution, @NonNull LinearLayout llMediumResolution,
      @NonNull LinearLayout llSuperHighResolution) {
    this.root = root;
    this.llHighResolution = llHighResolution;
    this.llMediumResolution = llMediumResolution;
    this.llSuperHighResolution = llSuperHighResolution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupVideoClarifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVideoClarifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout parameters without attaching
    // it; the view is added below only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_video_clarify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVideoClarifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three lookups run high, medium, super high; if medium is absent, id still holds
    // R.id.ll_medium_resolution when the break jumps to the message below, and super high is never
    // checked.
    missingId: {
      id = R.id.ll_high_resolution;
      LinearLayout llHighResolution = ViewBindings.findChildViewById(rootView, id);
      if (llHighResolution == null) {
        break missingId;
      }

      id = R.id.ll_medium_resolution;
      LinearLayout llMediumResolution = ViewBindings.findChildViewById(rootView, id);
      if (llMediumResolution == null) {
        break missingId;
      }

      id = R.id.ll_super_high_resolution;
      LinearLayout llSuperHighResolution = ViewBindings.findChildViewById(rootView, id);
      if (llSuperHighResolution == null) {
        break missingId;
      }

      // rootView itself becomes the root field, so it must be a LinearLayout.
      return new PopupVideoClarifyBinding((LinearLayout) rootView, llHighResolution,
          llMediumResolution, llSuperHighResolution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
