/*
 * Inflates or wraps the user_activity_logout_notice layout, keeping its RelativeLayout root, a
 * next button and a title bar. Both inflate overloads end in bind, which resolves the two child
 * ids and throws if either is absent.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.user.R;

public final class UserActivityLogoutNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ViaTitleBar titleBar;

  private UserActivityLogoutNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull ViaTitleBar titleBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityLogoutNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root stays detached and its own layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityLogoutNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_logout_notice, parent, false);
    // parent is dereferenced only here, so a null parent is accepted whenever attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityLogoutNoticeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // If btn_next is absent, title_bar is never searched, and the message names btn_next even
      // when both views are missing.
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties bind to that root class, and getRoot then returns the root
      // with that type.
      return new UserActivityLogoutNoticeBinding((RelativeLayout) rootView, btnNext, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
