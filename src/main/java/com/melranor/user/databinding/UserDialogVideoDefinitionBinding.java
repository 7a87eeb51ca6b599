/*
 * Binds the user_dialog_video_definition layout, a LinearLayout root with three resolution rows
 * for 1080p, 720p and 480p, each row a RelativeLayout container paired with a ViaCheckBox. bind
 * requires all six ids below the root and returns the binding or throws naming the first missing
 * one. Callers inflate the layout themselves.
 */
package com.melranor.user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.user.R;
import com.melranor.viaui.widget.ViaCheckBox;

public final class UserDialogVideoDefinitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each resolution has a checkbox field and a container field, found under the cb_ and rl_ ids
   * with the same suffix.
   */
  @NonNull
  public final ViaCheckBox cb1080p;

  @NonNull
  public final ViaCheckBox cb480p;

  @NonNull
  public final ViaCheckBox cb720p;

  @NonNull
  public final RelativeLayout rl1080p;

  @NonNull
  public final RelativeLayout rl480p;

  @NonNull
  public final RelativeLayout rl720p;

  private UserDialogVideoDefinitionBinding(@NonNull LinearLayout rootView,
      @NonNull ViaCheckBox cb1080p, @NonNull ViaCheckBox cb480p, @NonNull ViaCheckBox cb720p,
      @NonNull RelativeLayout rl1080p, @NonNull RelativeLayout rl480p,
      @NonNull RelativeLayout rl720p) {
    this.rootView = rootView;
    this.cb1080p = cb1080p;
    this.cb480p = cb480p;
    this.cb720p = cb720p;
    this.rl1080p = rl1080p;
    this.rl480p = rl480p;
    this.rl720p = rl720p;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogVideoDefinitionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in alphabetical id order, which is not resolution order: cb_1080p comes before
    // cb_480p and cb_720p, then the rl_ rows in the same order. So a layout lacking cb_720p and
    // rl_480p reports cb_720p.
    missingId: {
      id = R.id.cb_1080p;
      ViaCheckBox cb1080p = ViewBindings.findChildViewById(rootView, id);
      if (cb1080p == null) {
        break missingId;
      }

      id = R.id.cb_480p;
      ViaCheckBox cb480p = ViewBindings.findChildViewById(rootView, id);
      if (cb480p == null) {
        break missingId;
      }

      id = R.id.cb_720p;
      ViaCheckBox cb720p = ViewBindings.findChildViewById(rootView, id);
      if (cb720p == null) {
        break missingId;
      }

      id = R.id.rl_1080p;
      RelativeLayout rl1080p = ViewBindings.findChildViewById(rootView, id);
      if (rl1080p == null) {
        break missingId;
      }

      id = R.id.rl_480p;
      RelativeLayout rl480p = ViewBindings.findChildViewById(rootView, id);
      if (rl480p == null) {
        break missingId;
      }

      id = R.id.rl_720p;
      RelativeLayout rl720p = ViewBindings.findChildViewById(rootView, id);
      if (rl720p == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; other root types throw ClassCastException.
      return new UserDialogVideoDefinitionBinding((LinearLayout) rootView, cb1080p, cb480p, cb720p,
          rl1080p, rl480p, rl720p);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
