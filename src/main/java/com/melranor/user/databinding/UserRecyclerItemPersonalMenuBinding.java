/*
 * Binds a list item rooted at a RelativeLayout: bind finds four children by id in order, arrow
 * first, and passes them to the private constructor, which keeps the views in final public fields.
 * A missing id ends bind with a NullPointerException naming it.
 */
package com.melranor.user.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.user.R;

public final class UserRecyclerItemPersonalMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivMenuIcon;

  @NonNull
  public final AppCompatTextView tvMenuText;

  @NonNull
  public final TextView tvRedDot;

  /**
   * arrow and ivMenuIcon share a type, so their order must match bind's call, or they bind
   * silently swapped.
   */
  private UserRecyclerItemPersonalMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull AppCompatImageView ivMenuIcon,
      @NonNull AppCompatTextView tvMenuText, @NonNull TextView tvRedDot) {
    this.rootView = rootView;
    this.ivMenuIcon = ivMenuIcon;
    this.tvMenuText = tvMenuText;
    this.tvRedDot = tvRedDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups stop at the first null result. For example, a layout lacking both arrow and tv_red_dot
   * reports only arrow, since id still holds R.id.arrow at the break.
   */
  @NonNull
  public static UserRecyclerItemPersonalMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon;
      AppCompatImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.tv_menu_text;
      AppCompatTextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuText == null) {
        break missingId;
      }

      id = R.id.tv_red_dot;
      TextView tvRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDot == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a RelativeLayout or this line throws
      // ClassCastException.
      return new UserRecyclerItemPersonalMenuBinding((RelativeLayout) rootView, arrow, ivMenuIcon,
          tvMenuText, tvRedDot);
    }
    // getResourceName turns the stored id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
