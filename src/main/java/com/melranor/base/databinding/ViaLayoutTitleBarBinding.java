/*
 * Binds the via_layout_title_bar layout, a RelativeLayout root with a left FrameLayout container
 * and a title text view, to final fields. inflate creates the tree, attaches it to parent only on
 * request, and then calls bind. bind resolves fl_layout_left before tv_title_bar_text and throws
 * with the name of the first one missing.
 */
package com.melranor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.R;

public final class ViaLayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLayoutLeft;

  @NonNull
  public final AppCompatTextView titleBarText;

  private ViaLayoutTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flLayoutLeft, @NonNull AppCompatTextView titleBarText) {
    this.rootView = rootView;
    this.flLayoutLeft = flLayoutLeft;
    this.titleBarText = titleBarText;
  }

  @NonNull
  public static ViaLayoutTitleBarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_layout_left;
      FrameLayout flLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLayoutLeft == null) {
        break missingId;
      }

      // The field is titleBarText, but the resource looked up is R.id.tv_title_bar_text. The
      // layout must keep this id, or bind throws here.
      id = R.id.tv_title_bar_text;
      AppCompatTextView titleBarText = ViewBindings.findChildViewById(rootView, id);
      if (titleBarText == null) {
        break missingId;
      }

      return new ViaLayoutTitleBarBinding((RelativeLayout) rootView, flLayoutLeft, titleBarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViaLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViaLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so layout params come from it without adding
    // the view; attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.via_layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
