/*
 * Typed access to the six required views of the train_activity_course_movement_feedback layout
 * under a ConstraintLayout root, including a Lottie animation view and a plain View field. inflate
 * creates the layout and passes its root to bind, which resolves each id in a fixed order and
 * either returns a binding with every field set or throws naming the first missing id. Callers
 * keep the binding and reach the views through its public final fields and getRoot.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melranor.train.R;

public final class TrainActivityCourseMovementFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView bloodBetter;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ConstraintLayout conCompletion;

  /**
   * Typed as LottieAnimationView from the Lottie library, so the view with id lottie_animation
   * must be that class or bind fails with ClassCastException on assignment.
   */
  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Declared as plain View, so the lookup accepts any view class for via_bg_gradient_bar.
   */
  @NonNull
  public final View viaBgGradientBar;

  private TrainActivityCourseMovementFeedbackBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView bloodBetter, @NonNull AppCompatButton btnContinue,
      @NonNull ConstraintLayout conCompletion, @NonNull LottieAnimationView lottieAnimation,
      @NonNull AppCompatTextView tvTips, @NonNull View viaBgGradientBar) {
    this.root = root;
    this.bloodBetter = bloodBetter;
    this.btnContinue = btnContinue;
    this.conCompletion = conCompletion;
    this.lottieAnimation = lottieAnimation;
    this.tvTips = tvTips;
    this.viaBgGradientBar = viaBgGradientBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TrainActivityCourseMovementFeedbackBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainActivityCourseMovementFeedbackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters, never attaching; attachment happens
    // below when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.train_activity_course_movement_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainActivityCourseMovementFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was missing; with
    // blood_better and btn_continue found but con_completion absent, the exception names
    // con_completion and the three later ids are never looked up.
    missingId: {
      id = R.id.blood_better;
      AppCompatTextView bloodBetter = ViewBindings.findChildViewById(rootView, id);
      if (bloodBetter == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.con_completion;
      ConstraintLayout conCompletion = ViewBindings.findChildViewById(rootView, id);
      if (conCompletion == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.via_bg_gradient_bar;
      View viaBgGradientBar = ViewBindings.findChildViewById(rootView, id);
      if (viaBgGradientBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new TrainActivityCourseMovementFeedbackBinding((ConstraintLayout) rootView, bloodBetter,
          btnContinue, conCompletion, lottieAnimation, tvTips, viaBgGradientBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
