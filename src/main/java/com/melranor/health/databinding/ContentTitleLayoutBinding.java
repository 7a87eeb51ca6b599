/*
 * Binds the title block, whose ConstraintLayout root contains the tv_notifications text view. The
 * class has only bind, so it works on a view that is already inflated, as
 * ContentCenterLayoutBinding does for cl_title.
 */
package com.melranor.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.health.R;

public final class ContentTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatTextView tvNotifications) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTitleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The root doubles as clTitle because findChildViewById searches only below the root; a root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout clTitle = (ConstraintLayout) rootView;

      id = R.id.tv_notifications;
      AppCompatTextView tvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifications == null) {
        break missingId;
      }

      return new ContentTitleLayoutBinding((ConstraintLayout) rootView, clTitle, tvNotifications);
    }
    // getResourceName turns the id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
