/*
 * View binding for the activity_add_assistant layout. inflate builds the view tree and hands it to
 * bind, which looks up the share button, background image and navigation bar by id. If any of them
 * is absent, bind throws a NullPointerException naming the first one it could not find.
 */
package com.melranor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.home.R;
import com.melranor.viaui.item.ViaNavigationBar;
import com.melranor.viaui.widget.ViaButton;

public final class ActivityAddAssistantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViaButton btnShare;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ViaNavigationBar vnContact;

  private ActivityAddAssistantBinding(@NonNull FrameLayout rootView, @NonNull ViaButton btnShare,
      @NonNull ImageView ivBg, @NonNull ViaNavigationBar vnContact) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivBg = ivBg;
    this.vnContact = vnContact;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root afterwards; parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_add_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAssistantBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view not found.
    int id;
    // Each lookup assigns id before searching, so on a break id holds the view that failed; for
    // example, if btn_share is found but iv_bg is not, the message names iv_bg.
    missingId: {
      id = R.id.btn_share;
      ViaButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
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

      // The cast assumes the layout root is a FrameLayout and throws ClassCastException otherwise.
      return new ActivityAddAssistantBinding((FrameLayout) rootView, btnShare, ivBg, vnContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
