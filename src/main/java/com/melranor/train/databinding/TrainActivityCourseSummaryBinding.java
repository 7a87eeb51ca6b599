/*
 * Binds the train_activity_course_summary layout, whose ConstraintLayout root holds a Lottie
 * animation and a NoScrollViewPager. The inflate overloads inflate the layout and delegate to
 * bind, which checks both IDs in order and throws on the first one absent.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melranor.base.widgets.NoScrollViewPager;
import com.melranor.train.R;

public final class TrainActivityCourseSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoScrollViewPager summaryViewPager;

  private TrainActivityCourseSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimation,
      @NonNull NoScrollViewPager summaryViewPager) {
    this.rootView = rootView;
    this.summaryViewPager = summaryViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainActivityCourseSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainActivityCourseSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the inflated root rather than parent; if attaching
    // was requested, addView does it next, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.train_activity_course_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainActivityCourseSummaryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // lottie_animation is checked first, so when both views are absent the exception names
      // lottie_animation rather than summary_viewpager.
      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.summary_viewpager;
      NoScrollViewPager summaryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (summaryViewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown here.
      return new TrainActivityCourseSummaryBinding((ConstraintLayout) rootView, lottieAnimation,
          summaryViewPager);
    }
    // id still holds the ID whose lookup failed, and getResourceName renders it as a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
