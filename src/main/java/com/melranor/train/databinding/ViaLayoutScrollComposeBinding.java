/*
 * Binds the scroll-plus-Compose layout, whose root is a LinearLayoutCompat holding two ComposeView
 * hosts and a NestedScrollView. Both inflate overloads go through the three-argument one. That
 * overload inflates detached, adds the root to parent only when asked, and then lets bind find
 * each required child by ID. bind throws naming the first of base_compose, compose_scroll and
 * share that is absent.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;

public final class ViaLayoutScrollComposeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ComposeView baseCompose;

  @NonNull
  public final NestedScrollView composeScroll;

  @NonNull
  public final ComposeView share;

  private ViaLayoutScrollComposeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ComposeView baseCompose, @NonNull NestedScrollView composeScroll,
      @NonNull ComposeView share) {
    this.rootView = rootView;
    this.baseCompose = baseCompose;
    this.composeScroll = composeScroll;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViaLayoutScrollComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViaLayoutScrollComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.via_layout_scroll_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViaLayoutScrollComposeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base_compose;
      ComposeView baseCompose = ViewBindings.findChildViewById(rootView, id);
      if (baseCompose == null) {
        break missingId;
      }

      id = R.id.compose_scroll;
      NestedScrollView composeScroll = ViewBindings.findChildViewById(rootView, id);
      if (composeScroll == null) {
        break missingId;
      }

      id = R.id.share;
      ComposeView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here, and only after all
      // three lookups have succeeded.
      return new ViaLayoutScrollComposeBinding((LinearLayoutCompat) rootView, baseCompose,
          composeScroll, share);
    }
    // id holds the last ID tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
