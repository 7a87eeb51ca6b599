/*
 * Binds the views of the train_activity_course_non_standard layout, whose root is a
 * NestedScrollView, to typed final fields. Both inflate methods end in bind, which resolves its
 * child ids in a fixed order. Missing ids throw an exception naming the first failed id, and only
 * a fully resolved layout yields an instance. After construction, the instance holds only the view
 * references it was given.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melranor.train.R;

public final class TrainActivityCourseNonStandardBinding implements ViewBinding {
  /**
   * This is the scrolling root returned by getRoot. bind casts the passed view to
   * NestedScrollView, so the layout's top element must be of that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final LinearLayout conCompletion;

  @NonNull
  public final ConstraintLayout conEffectiveTraining;

  @NonNull
  public final AppCompatImageView ivRules;

  /**
   * The field is typed as the Lottie animation view, so the layout element with id
   * lottie_animation must be a LottieAnimationView or subclass.
   */
  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final AppCompatTextView tvEffectiveTime;

  @NonNull
  public final AppCompatTextView tvLeftEfficientDuration;

  @NonNull
  public final AppCompatTextView tvTargetTrainTime;

  /**
   * The constructor is private and reached only from bind once all the lookups have produced
   * non-null views. Arguments arrive in the same order as the lookups there.
   */
  private TrainActivityCourseNonStandardBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnAdd, @NonNull AppCompatButton btnContinue,
      @NonNull ConstraintLayout conBtn, @NonNull LinearLayout conCompletion,
      @NonNull ConstraintLayout conEffectiveTraining, @NonNull ConstraintLayout conRules,
      @NonNull AppCompatTextView effectiveTraining, @NonNull AppCompatImageView ivRules,
      @NonNull AppCompatImageView ivTrainIconLoveCourseStandard,
      @NonNull LottieAnimationView lottieAnimation, @NonNull ProgressBar progressBarEffective,
      @NonNull AppCompatTextView tvEffectiveTime,
      @NonNull AppCompatTextView tvLeftEfficientDuration,
      @NonNull AppCompatTextView tvTargetTrainTime, @NonNull AppCompatTextView tvTrainingStatus,
      @NonNull View viaBgGradientBar) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnContinue = btnContinue;
    this.conCompletion = conCompletion;
    this.conEffectiveTraining = conEffectiveTraining;
    this.ivRules = ivRules;
    this.lottieAnimation = lottieAnimation;
    this.tvEffectiveTime = tvEffectiveTime;
    this.tvLeftEfficientDuration = tvLeftEfficientDuration;
    this.tvTargetTrainTime = tvTargetTrainTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static TrainActivityCourseNonStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainActivityCourseNonStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that the inflater still creates matching
    // layout params, while attachment happens separately below. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.train_activity_course_non_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainActivityCourseNonStandardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each lookup that returns null jumps past the end of this labelled block, leaving id set to
    // the id that failed. That makes the code below it run only on failure. With btn_add and
    // via_bg_gradient_bar both absent, btn_add is reported because it is checked first.
    missingId: {
      id = R.id.btn_add;
      // The lookup's generic result is cast to AppCompatButton on assignment. A view with this id
      // of another class raises ClassCastException here instead of the missing-view error.
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.con_btn;
      ConstraintLayout conBtn = ViewBindings.findChildViewById(rootView, id);
      if (conBtn == null) {
        break missingId;
      }

      id = R.id.con_completion;
      LinearLayout conCompletion = ViewBindings.findChildViewById(rootView, id);
      if (conCompletion == null) {
        break missingId;
      }

      id = R.id.con_effective_training;
      ConstraintLayout conEffectiveTraining = ViewBindings.findChildViewById(rootView, id);
      if (conEffectiveTraining == null) {
        break missingId;
      }

      id = R.id.con_rules;
      ConstraintLayout conRules = ViewBindings.findChildViewById(rootView, id);
      if (conRules == null) {
        break missingId;
      }

      id = R.id.effective_training;
      AppCompatTextView effectiveTraining = ViewBindings.findChildViewById(rootView, id);
      if (effectiveTraining == null) {
        break missingId;
      }

      id = R.id.iv_rules;
      AppCompatImageView ivRules = ViewBindings.findChildViewById(rootView, id);
      if (ivRules == null) {
        break missingId;
      }

      id = R.id.iv_train_icon_love_course_standard;
      AppCompatImageView ivTrainIconLoveCourseStandard = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainIconLoveCourseStandard == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.progress_bar_effective;
      ProgressBar progressBarEffective = ViewBindings.findChildViewById(rootView, id);
      if (progressBarEffective == null) {
        break missingId;
      }

      id = R.id.tv_effective_time;
      AppCompatTextView tvEffectiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveTime == null) {
        break missingId;
      }

      id = R.id.tv_left_efficient_duration;
      AppCompatTextView tvLeftEfficientDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftEfficientDuration == null) {
        break missingId;
      }

      id = R.id.tv_target_train_time;
      AppCompatTextView tvTargetTrainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetTrainTime == null) {
        break missingId;
      }

      id = R.id.tv_training_status;
      AppCompatTextView tvTrainingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingStatus == null) {
        break missingId;
      }

      id = R.id.via_bg_gradient_bar;
      View viaBgGradientBar = ViewBindings.findChildViewById(rootView, id);
      if (viaBgGradientBar == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only after all child lookups pass. A root of another
      // type then fails with ClassCastException rather than the missing-view exception.
      return new TrainActivityCourseNonStandardBinding((NestedScrollView) rootView, btnAdd,
          btnContinue, conBtn, conCompletion, conEffectiveTraining, conRules, effectiveTraining,
          ivRules, ivTrainIconLoveCourseStandard, lottieAnimation, progressBarEffective,
          tvEffectiveTime, tvLeftEfficientDuration, tvTargetTrainTime, tvTrainingStatus,
          viaBgGradientBar);
    }
    // The numeric id is converted to its full resource name so that the exception message names
    // the layout id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
