/*
 * Binds a FrameLayout root, exposed as container, to one TextView child looked up as
 * tv_high_heart_rate. bind casts the root, requires that child, and throws with its resource name
 * if it is absent.
 */
package com.melranor.train.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;

/**
 * View Binding对象类。
 */
public final class ItemWalkCourseWarmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvHighHeartRate;

  private ItemWalkCourseWarmBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView tvHighHeartRate) {
    this.rootView = rootView;
    this.container = container;
    this.tvHighHeartRate = tvHighHeartRate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalkCourseWarmBinding bind(@NonNull View rootView) {
    // Here the cast sits outside the labeled block, but it still runs before the lookup. A wrong
    // root type therefore fails with ClassCastException first.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_high_heart_rate;
      TextView tvHighHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHighHeartRate == null) {
        break missingId;
      }

      return new ItemWalkCourseWarmBinding((FrameLayout) rootView, container, tvHighHeartRate);
    }
    // Only one lookup exists, so the message always names tv_high_heart_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
