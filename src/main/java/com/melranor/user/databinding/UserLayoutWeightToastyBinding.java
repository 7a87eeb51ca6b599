/*
 * Binds a small toast-style layout: a LinearLayout root holding an icon, a main text and a
 * difference text. inflate builds the view from its layout resource and passes it to bind, which
 * checks each child by ID and either returns the holder or throws naming the first absent ID.
 */
package com.melranor.user.databinding;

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

import com.melranor.user.R;

public final class UserLayoutWeightToastyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView differenceText;

  /**
   * The root argument is the same LinearLayout as rootView, and only rootView is stored, so
   * getRoot is the single way to reach it.
   */
  private UserLayoutWeightToastyBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout root, @NonNull TextView text, @NonNull TextView differenceText) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.differenceText = differenceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutWeightToastyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutWeightToastyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_layout_weight_toasty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutWeightToastyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.toast_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast between the icon and text lookups. A non-LinearLayout root with an icon
      // present therefore fails with a ClassCastException, even if toast_text is also missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.toast_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // differenceText is looked up last; if only tv_difference is absent, id holds
      // R.id.tv_difference and the exception names it.
      id = R.id.tv_difference;
      TextView differenceText = ViewBindings.findChildViewById(rootView, id);
      if (differenceText == null) {
        break missingId;
      }

      return new UserLayoutWeightToastyBinding((LinearLayout) rootView, icon, root, text,
          differenceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
