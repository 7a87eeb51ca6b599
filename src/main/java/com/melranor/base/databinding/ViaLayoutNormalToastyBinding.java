/*
 * Binds the via_layout_normal_toasty layout, a LinearLayout root holding an icon and two text
 * views, to final fields. inflate builds the tree unattached, adds it to parent if asked, then
 * hands it to bind. bind resolves toast_icon, toast_single_text and toast_text in that order and
 * throws on the first one that is absent, so a binding is created only when all three exist.
 */
package com.melranor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.R;

public final class ViaLayoutNormalToastyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toastIcon;

  @NonNull
  public final TextView toastSingleText;

  @NonNull
  public final TextView toastText;

  private ViaLayoutNormalToastyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView toastIcon, @NonNull LinearLayout toastLl,
      @NonNull TextView toastSingleText, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastIcon = toastIcon;
    this.toastSingleText = toastSingleText;
    this.toastText = toastText;
  }

  @NonNull
  public static ViaLayoutNormalToastyBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toast_icon;
      ImageView toastIcon = ViewBindings.findChildViewById(rootView, id);
      if (toastIcon == null) {
        break missingId;
      }

      // toastLl is the root itself cast to LinearLayout, not a looked-up child, so this step
      // cannot trigger the break; at this point id still holds R.id.toast_icon.
      LinearLayout toastLl = (LinearLayout) rootView;

      id = R.id.toast_single_text;
      TextView toastSingleText = ViewBindings.findChildViewById(rootView, id);
      if (toastSingleText == null) {
        break missingId;
      }

      // Example: if the icon and single text are found but toast_text is not, id is
      // R.id.toast_text when the block exits, and getResourceName turns it into the full resource
      // name for the message.
      id = R.id.toast_text;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      return new ViaLayoutNormalToastyBinding((LinearLayout) rootView, toastIcon, toastLl,
          toastSingleText, toastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViaLayoutNormalToastyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViaLayoutNormalToastyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.via_layout_normal_toasty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
