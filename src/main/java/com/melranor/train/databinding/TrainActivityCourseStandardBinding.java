/*
 * Binds the views of the train_activity_course_standard layout to typed fields, so callers can
 * reach them without repeated lookups. Either inflate overload inflates that layout and passes the
 * root to bind. bind resolves every required child ID in a fixed order and builds the instance
 * through the private constructor, or throws an exception naming the first ID it cannot find. The
 * root is expected to be a NestedScrollView and is returned by getRoot. Beyond these final view
 * references, the instance holds no state.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.melranor.train.R;

public final class TrainActivityCourseStandardBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and exposed only through getRoot to meet the
   * ViewBinding contract.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final LinearLayout completionLayout;

  @NonNull
  public final ConstraintLayout tipLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatTextView tipContentText;

  @NonNull
  public final AppCompatTextView totalTargetWeeksText;

  private TrainActivityCourseStandardBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton continueButton, @NonNull MaterialButton shareButton,
      @NonNull LinearLayout completionLayout, @NonNull ConstraintLayout tipLayout,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatTextView tipContentText,
      @NonNull AppCompatTextView totalTargetWeeksText,
      @NonNull AppCompatTextView trainingStatusText, @NonNull ImageView deviceConnectedIcon,
      @NonNull View gradientBar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.shareButton = shareButton;
    this.completionLayout = completionLayout;
    this.tipLayout = tipLayout;
    this.animationView = animationView;
    this.tipContentText = tipContentText;
    this.totalTargetWeeksText = totalTargetWeeksText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainActivityCourseStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into LayoutParams
    // until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainActivityCourseStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true LayoutInflater
    // returns the parent instead of the inflated root that bind needs. Passing parent still lets
    // the root's layout attributes become LayoutParams for that parent.
    View root = inflater.inflate(R.layout.train_activity_course_standard, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainActivityCourseStandardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // id is declared outside the labelled block, so its last value survives a break and names the
    // missing view below. For example, if btn_continue and btn_share exist but con_completion does
    // not, the third check breaks with id = R.id.con_completion.
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.btn_share;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.con_completion;
      LinearLayout completionLayout = ViewBindings.findChildViewById(rootView, id);
      if (completionLayout == null) {
        break missingId;
      }

      id = R.id.con_tip;
      ConstraintLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.tip_content;
      AppCompatTextView tipContentText = ViewBindings.findChildViewById(rootView, id);
      if (tipContentText == null) {
        break missingId;
      }

      id = R.id.tv_total_target_weeks;
      AppCompatTextView totalTargetWeeksText = ViewBindings.findChildViewById(rootView, id);
      if (totalTargetWeeksText == null) {
        break missingId;
      }

      id = R.id.tv_training_status;
      AppCompatTextView trainingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (trainingStatusText == null) {
        break missingId;
      }

      id = R.id.user_icon_device_connected;
      ImageView deviceConnectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectedIcon == null) {
        break missingId;
      }

      id = R.id.via_bg_gradient_bar;
      View gradientBar = ViewBindings.findChildViewById(rootView, id);
      if (gradientBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; any other root type fails here
      // with a ClassCastException.
      return new TrainActivityCourseStandardBinding((NestedScrollView) rootView, continueButton,
          shareButton, completionLayout, tipLayout, animationView, tipContentText,
          totalTargetWeeksText, trainingStatusText, deviceConnectedIcon, gradientBar);
    }
    // Reached only through a break. getResourceName turns the integer id into a readable
    // package:id/name string, which ends in id/con_completion in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception, so bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
