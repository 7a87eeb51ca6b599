/*
 * Binds a ConstraintLayout root, exposed as container, to two image children looked up as iv_quit
 * and iv_restart. bind checks them in that order and throws on the first one missing, reporting
 * its resource name.
 */
package com.melranor.train.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;

/**
 * View Binding对象类。
 */
public final class ItemWalkCoursePauseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivQuit;

  @NonNull
  public final ImageView ivRestart;

  private ItemWalkCoursePauseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivQuit, @NonNull ImageView ivRestart) {
    this.rootView = rootView;
    this.container = container;
    this.ivQuit = ivQuit;
    this.ivRestart = ivRestart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalkCoursePauseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before either child
      // is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // iv_quit is checked first. If both images are missing, the message names iv_quit.
      id = R.id.iv_quit;
      ImageView ivQuit = ViewBindings.findChildViewById(rootView, id);
      if (ivQuit == null) {
        break missingId;
      }

      // The same iv_quit id appears in the locked layout binding, but each bind searches only
      // under its own rootView.
      id = R.id.iv_restart;
      ImageView ivRestart = ViewBindings.findChildViewById(rootView, id);
      if (ivRestart == null) {
        break missingId;
      }

      return new ItemWalkCoursePauseBinding((ConstraintLayout) rootView, container, ivQuit,
          ivRestart);
    }
    // id holds either iv_quit or iv_restart, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
