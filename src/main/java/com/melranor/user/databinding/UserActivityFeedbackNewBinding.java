/*
 * Inflates or wraps the user_activity_feedback_new layout and keeps typed references to its
 * FrameLayout root and four child views. Both inflate overloads lead into bind, which looks up
 * each child by id. bind either builds the binding or throws, naming the first id it could not
 * find. The object holds no other state, so callers use its final fields and getRoot once a
 * factory call has returned.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.user.R;
import com.melranor.viaui.item.ViaNavigationBar;
import com.melranor.viaui.widget.ViaButton;

public final class UserActivityFeedbackNewBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root it is given to that class, and getRoot hands
   * back this same reference.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViaButton btnShare;

  @NonNull
  public final View btnTel;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ViaNavigationBar vnContact;

  private UserActivityFeedbackNewBinding(@NonNull FrameLayout rootView,
      @NonNull ViaButton btnShare, @NonNull View btnTel, @NonNull ImageView ivBg,
      @NonNull ViaNavigationBar vnContact) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.btnTel = btnTel;
    this.ivBg = ivBg;
    this.vnContact = vnContact;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityFeedbackNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not resolved against any container and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityFeedbackNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout parameters; the addView
    // below does any attaching.
    View root = inflater.inflate(R.layout.user_activity_feedback_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityFeedbackNewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btn_share;
      ViaButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // If btn_share is found but btn_tel is not, id still holds R.id.btn_tel when the break runs.
      // The message then names btn_tel, and iv_bg and vn_contact are never searched.
      id = R.id.btn_tel;
      View btnTel = ViewBindings.findChildViewById(rootView, id);
      if (btnTel == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.vn_contact;
      ViaNavigationBar vnContact = ViewBindings.findChildViewById(rootView, id);
      if (vnContact == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a FrameLayout; any other root class
      // throws ClassCastException instead of the missing-view error.
      return new UserActivityFeedbackNewBinding((FrameLayout) rootView, btnShare, btnTel, ivBg,
          vnContact);
    }
    // Turns the id left by the last assignment into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
