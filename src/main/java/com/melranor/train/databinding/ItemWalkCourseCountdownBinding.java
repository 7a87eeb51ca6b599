/*
 * Binds a ConstraintLayout screen whose root doubles as the container field, and keeps the guide
 * layout, heart-rate text and a libpag PAGView as fields. bind looks up five children in a fixed
 * order. It stops at the first one that is absent and throws with that view's resource name. Two
 * of the looked-up text views must exist for bind to succeed, but the binding does not store them.
 */
package com.melranor.train.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;

import org.libpag.PAGView;

/**
 * View Binding对象类。
 */
public final class ItemWalkCourseCountdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView heartRate;

  @NonNull
  public final PAGView pagCountDown;

  /**
   * The parameter order differs from the field order: container comes before clGuide, matching the
   * argument order used in bind.
   */
  private ItemWalkCourseCountdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout clGuide,
      @NonNull TextView heartRate, @NonNull TextView heartRateTips, @NonNull PAGView pagCountDown,
      @NonNull TextView walkTips) {
    this.rootView = rootView;
    this.clGuide = clGuide;
    this.container = container;
    this.heartRate = heartRate;
    this.pagCountDown = pagCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalkCourseCountdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException before the missing-id path can run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.cl_guide;
      ConstraintLayout clGuide = ViewBindings.findChildViewById(rootView, id);
      if (clGuide == null) {
        break missingId;
      }

      id = R.id.heart_rate;
      TextView heartRate = ViewBindings.findChildViewById(rootView, id);
      if (heartRate == null) {
        break missingId;
      }

      // heart_rate_tips and, below, walk_tips are required for a successful bind even though the
      // binding keeps no field for either.
      id = R.id.heart_rate_tips;
      TextView heartRateTips = ViewBindings.findChildViewById(rootView, id);
      if (heartRateTips == null) {
        break missingId;
      }

      id = R.id.pag_count_down;
      PAGView pagCountDown = ViewBindings.findChildViewById(rootView, id);
      if (pagCountDown == null) {
        break missingId;
      }

      id = R.id.walk_tips;
      TextView walkTips = ViewBindings.findChildViewById(rootView, id);
      if (walkTips == null) {
        break missingId;
      }

      return new ItemWalkCourseCountdownBinding((ConstraintLayout) rootView, container, clGuide, heartRate, heartRateTips, pagCountDown, walkTips);
    }
    // id still holds the last id that was tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
