/*
 * Binds a label layout made of a left and a right ViaImageView around a TextView. inflate adds the
 * layout's views to the given parent and binds the parent, so callers get the parent back from
 * getRoot. bind finds the three children by ID and throws if one is missing.
 */
package com.melranor.viaui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.viaui.R;
import com.melranor.viaui.R;
import com.melranor.viaui.widget.ViaImageView;

import java.util.Objects;

public final class ViaLayoutLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViaImageView leftIcon;

  @NonNull
  public final ViaImageView rightIcon;

  @NonNull
  public final TextView tvText;

  private ViaLayoutLabelBinding(@NonNull View rootView, @NonNull ViaImageView leftIcon,
      @NonNull ViaImageView rightIcon, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Inflates the layout straight into the parent and binds the parent.
  @NonNull
  public static ViaLayoutLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The inflated views join parent directly, which is why bind is given parent and not a
    // separate inflated root.
    inflater.inflate(R.layout.via_layout_label, parent);
    return bind(parent);
  }

  @NonNull
  public static ViaLayoutLabelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // Lookups go left_icon, right_icon, then tv_text. A missing right_icon breaks out with id at
    // R.id.right_icon.
    missingId: {
      id = R.id.left_icon;
      ViaImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ViaImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is kept as a plain View, so any view type is accepted here.
      return new ViaLayoutLabelBinding(rootView, leftIcon, rightIcon, tvText);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
