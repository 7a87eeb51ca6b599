/*
 * Binds a toast layout with a LinearLayout root containing an icon ImageView and two TextViews.
 * The inflate methods inflate the layout without attaching it, optionally add it to a parent, and
 * then bind the inflated root. bind looks up the children by ID and throws naming the first one it
 * cannot find.
 */
package com.melranor.viaui.databinding;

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

import com.melranor.viaui.R;
import com.melranor.viaui.R;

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
      @NonNull ImageView toastIcon, @NonNull LinearLayout toastLayout,
      @NonNull TextView toastSingleText, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastIcon = toastIcon;
    this.toastSingleText = toastSingleText;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViaLayoutNormalToastyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the returned binding's root stands
    // alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViaLayoutNormalToastyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters, while the returned
    // View is the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.via_layout_normal_toasty, parent, false);
    // Attaching is done here by hand, so bind receives the inflated root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViaLayoutNormalToastyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.toast_icon;
      ImageView toastIcon = ViewBindings.findChildViewById(rootView, id);
      if (toastIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout before the text lookups, so a root that is not a
      // LinearLayout throws ClassCastException even if the children exist.
      LinearLayout toastLayout = (LinearLayout) rootView;

      id = R.id.toast_single_text;
      TextView toastSingleText = ViewBindings.findChildViewById(rootView, id);
      if (toastSingleText == null) {
        break missingId;
      }

      id = R.id.toast_text;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      return new ViaLayoutNormalToastyBinding((LinearLayout) rootView, toastIcon, toastLayout,
          toastSingleText, toastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
