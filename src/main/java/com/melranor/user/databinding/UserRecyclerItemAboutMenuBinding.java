/*
 * Wraps an already-inflated menu row: a RelativeLayout root and its one AppCompatTextView. bind is
 * the only entry point, and it resolves that text view by tv_menu_text.
 */
package com.melranor.user.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.user.R;

public final class UserRecyclerItemAboutMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView menuText;

  private UserRecyclerItemAboutMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView menuText) {
    this.rootView = rootView;
    this.menuText = menuText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRecyclerItemAboutMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // With a single lookup, the missing-view exception from this method can only name
    // tv_menu_text.
    missingId: {
      id = R.id.tv_menu_text;
      AppCompatTextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the text view is found, so a wrong root type
      // surfaces as a ClassCastException.
      return new UserRecyclerItemAboutMenuBinding((RelativeLayout) rootView, menuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
