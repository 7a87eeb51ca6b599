/*
 * Binds a text row layout with a ViaImageView icon on each side and left, middle and right
 * ViaTextViews. inflate places the layout's views inside the given parent and binds that parent,
 * which then becomes getRoot. bind can instead be run on any view that already holds the five
 * children. bind checks the children left to right by ID and throws naming the first absent one,
 * so a successful binding never holds null fields.
 */
package com.melranor.viaui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.viaui.R;
import com.melranor.viaui.R;
import com.melranor.viaui.widget.ViaImageView;
import com.melranor.viaui.widget.ViaTextView;

import java.util.Objects;

public final class ViaLayoutItemTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViaImageView tvItemLeftIcon;

  @NonNull
  public final ViaTextView tvItemLeftText;

  @NonNull
  public final ViaTextView tvItemMiddleText;

  @NonNull
  public final ViaImageView tvItemRightIcon;

  @NonNull
  public final ViaTextView tvItemRightText;

  private ViaLayoutItemTextBinding(@NonNull View rootView, @NonNull ViaImageView tvItemLeftIcon,
      @NonNull ViaTextView tvItemLeftText, @NonNull ViaTextView tvItemMiddleText,
      @NonNull ViaImageView tvItemRightIcon, @NonNull ViaTextView tvItemRightText) {
    this.rootView = rootView;
    this.tvItemLeftIcon = tvItemLeftIcon;
    this.tvItemLeftText = tvItemLeftText;
    this.tvItemMiddleText = tvItemMiddleText;
    this.tvItemRightIcon = tvItemRightIcon;
    this.tvItemRightText = tvItemRightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Inflates the layout straight into the parent and binds the parent.
  @NonNull
  public static ViaLayoutItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // When parent is null, this fails fast with a NullPointerException whose message is parent,
    // before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // Passing parent as root attaches the inflated views to it, so bind below searches parent
    // itself.
    inflater.inflate(R.layout.via_layout_item_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ViaLayoutItemTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // id always holds the ID last tried. If tv_item_middle_text is missing, the two earlier
    // lookups succeed and the throw reports R.id.tv_item_middle_text.
    missingId: {
      id = R.id.tv_item_left_icon;
      ViaImageView tvItemLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLeftIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_left_text;
      ViaTextView tvItemLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLeftText == null) {
        break missingId;
      }

      id = R.id.tv_item_middle_text;
      ViaTextView tvItemMiddleText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMiddleText == null) {
        break missingId;
      }

      id = R.id.tv_item_right_icon;
      ViaImageView tvItemRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_right_text;
      ViaTextView tvItemRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRightText == null) {
        break missingId;
      }

      return new ViaLayoutItemTextBinding(rootView, tvItemLeftIcon, tvItemLeftText,
          tvItemMiddleText, tvItemRightIcon, tvItemRightText);
    }
    // Builds a readable message from the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
