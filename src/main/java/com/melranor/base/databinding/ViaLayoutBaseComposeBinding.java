/*
 * Binds the via_layout_base_compose layout, a FrameLayout root that holds a ComposeView, to typed
 * fields. Callers either inflate the layout through inflate, which then calls bind, or pass an
 * already inflated root straight to bind. bind looks up the single child by id and builds the
 * immutable binding, or throws with the name of the missing id.
 */
package com.melranor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.R;

public final class ViaLayoutBaseComposeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView baseCompose;

  private ViaLayoutBaseComposeBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView baseCompose) {
    this.rootView = rootView;
    this.baseCompose = baseCompose;
  }

  @NonNull
  public static ViaLayoutBaseComposeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.base_compose;
      // If the child is absent, id still holds R.id.base_compose, so the exception below names
      // that resource.
      ComposeView baseCompose = ViewBindings.findChildViewById(rootView, id);
      if (baseCompose == null) {
        break missingId;
      }

      return new ViaLayoutBaseComposeBinding((FrameLayout) rootView, baseCompose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViaLayoutBaseComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViaLayoutBaseComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater takes layout params from it
    // without adding the view. Attaching happens below only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.via_layout_base_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
