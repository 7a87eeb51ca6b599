/*
 * Binds a navigation bar layout holding back, close and share ViaImageViews plus a ViaTextView
 * title. inflate adds the layout's views into a parent the caller supplies, then binds that
 * parent, so the parent becomes the binding's root. bind can also be called directly on a view
 * that already contains these children. Each child is looked up by ID, and a missing one makes
 * bind throw.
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

public final class ViaLayoutItemNavigationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViaImageView leftBack;

  @NonNull
  public final ViaImageView leftClose;

  @NonNull
  public final ViaImageView rightShare;

  @NonNull
  public final ViaTextView tvTitle;

  private ViaLayoutItemNavigationBinding(@NonNull View rootView, @NonNull ViaImageView leftBack,
      @NonNull ViaImageView leftClose, @NonNull ViaImageView rightShare,
      @NonNull ViaTextView tvTitle) {
    this.rootView = rootView;
    this.leftBack = leftBack;
    this.leftClose = leftClose;
    this.rightShare = rightShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Inflates the layout straight into the parent and binds the parent.
  @NonNull
  public static ViaLayoutItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so the lookups in bind find them under parent.
    inflater.inflate(R.layout.via_layout_item_navigation, parent);
    return bind(parent);
  }

  @NonNull
  public static ViaLayoutItemNavigationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // A null lookup breaks out with id still set, so a missing right_share, for example, reports
    // R.id.right_share.
    missingId: {
      id = R.id.left_back;
      ViaImageView leftBack = ViewBindings.findChildViewById(rootView, id);
      if (leftBack == null) {
        break missingId;
      }

      id = R.id.left_close;
      ViaImageView leftClose = ViewBindings.findChildViewById(rootView, id);
      if (leftClose == null) {
        break missingId;
      }

      id = R.id.right_share;
      ViaImageView rightShare = ViewBindings.findChildViewById(rootView, id);
      if (rightShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ViaTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is stored as given; unlike bindings with a typed root, no cast is made.
      return new ViaLayoutItemNavigationBinding(rootView, leftBack, leftClose, rightShare, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
