/*
 * Binds a ConstraintLayout root, exposed as container, to a single LockView child found under
 * iv_quit. bind casts the root and then requires that one child, throwing with the id's resource
 * name if it is absent.
 */
package com.melranor.train.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;
import com.melranor.train.walk.widget.LockView;

/**
 * View Binding对象类。
 */
public final class ItemWalkCourseLockedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * The field is typed as the project's LockView, so the view behind iv_quit must be that class
   * for the returned reference to match.
   */
  @NonNull
  public final LockView ivQuit;

  private ItemWalkCourseLockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LockView ivQuit) {
    this.rootView = rootView;
    this.container = container;
    this.ivQuit = ivQuit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalkCourseLockedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before the lookup, so a root of the wrong type fails with
      // ClassCastException rather than a missing-id error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_quit;
      LockView ivQuit = ViewBindings.findChildViewById(rootView, id);
      if (ivQuit == null) {
        break missingId;
      }

      return new ItemWalkCourseLockedBinding((ConstraintLayout) rootView, container, ivQuit);
    }
    // With one lookup only, id here is always iv_quit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
