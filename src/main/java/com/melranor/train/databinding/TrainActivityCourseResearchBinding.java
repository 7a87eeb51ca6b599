/*
 * Typed access to the sixteen required views of the train_activity_course_research layout under a
 * ConstraintLayout root: two buttons, four nested ConstraintLayouts, three image views, six text
 * views and one plain View. Either inflate overload builds the layout and passes its root to bind,
 * which resolves every child id in a fixed order and constructs the binding, or throws a
 * NullPointerException naming the first missing id. The binding's references never change after
 * construction because every field is final.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;

public final class TrainActivityCourseResearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatButton btnSkip;

  /**
   * conCompletion and the other con fields are ConstraintLayouts found among the root's
   * descendants, separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout conCompletion;

  @NonNull
  public final ConstraintLayout conStickTo;

  @NonNull
  public final ConstraintLayout conToReduce;

  @NonNull
  public final ConstraintLayout conToStrength;

  @NonNull
  public final AppCompatTextView courseResearch;

  @NonNull
  public final AppCompatImageView ivContinue;

  @NonNull
  public final AppCompatImageView ivElevated;

  @NonNull
  public final AppCompatImageView ivReduce;

  @NonNull
  public final AppCompatTextView movement;

  @NonNull
  public final AppCompatTextView tvMovementTips;

  @NonNull
  public final AppCompatTextView tvStickTo;

  @NonNull
  public final AppCompatTextView tvToReduce;

  @NonNull
  public final AppCompatTextView tvToStrength;

  /**
   * A plain View, so any view class with id via_bg_gradient_bar satisfies the lookup.
   */
  @NonNull
  public final View viaBgGradientBar;

  /**
   * Private, so instances come only from bind, which supplies sixteen non-null children plus the
   * root.
   */
  private TrainActivityCourseResearchBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton btnContinue, @NonNull AppCompatButton btnSkip,
      @NonNull ConstraintLayout conCompletion, @NonNull ConstraintLayout conStickTo,
      @NonNull ConstraintLayout conToReduce, @NonNull ConstraintLayout conToStrength,
      @NonNull AppCompatTextView courseResearch, @NonNull AppCompatImageView ivContinue,
      @NonNull AppCompatImageView ivElevated, @NonNull AppCompatImageView ivReduce,
      @NonNull AppCompatTextView movement, @NonNull AppCompatTextView tvMovementTips,
      @NonNull AppCompatTextView tvStickTo, @NonNull AppCompatTextView tvToReduce,
      @NonNull AppCompatTextView tvToStrength, @NonNull View viaBgGradientBar) {
    this.root = root;
    this.btnContinue = btnContinue;
    this.btnSkip = btnSkip;
    this.conCompletion = conCompletion;
    this.conStickTo = conStickTo;
    this.conToReduce = conToReduce;
    this.conToStrength = conToStrength;
    this.courseResearch = courseResearch;
    this.ivContinue = ivContinue;
    this.ivElevated = ivElevated;
    this.ivReduce = ivReduce;
    this.movement = movement;
    this.tvMovementTips = tvMovementTips;
    this.tvStickTo = tvStickTo;
    this.tvToReduce = tvToReduce;
    this.tvToStrength = tvToStrength;
    this.viaBgGradientBar = viaBgGradientBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TrainActivityCourseResearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout parameters and
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainActivityCourseResearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout parameters; attaching is done by the
    // addView below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.train_activity_course_research, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainActivityCourseResearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow the field order from btn_continue to via_bg_gradient_bar, and each writes id
    // before searching; if iv_elevated is missing after eight found views, the break leaves id at
    // R.id.iv_elevated, the message names it, and the seven later ids are never checked.
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      AppCompatButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.con_completion;
      ConstraintLayout conCompletion = ViewBindings.findChildViewById(rootView, id);
      if (conCompletion == null) {
        break missingId;
      }

      id = R.id.con_stick_to;
      ConstraintLayout conStickTo = ViewBindings.findChildViewById(rootView, id);
      if (conStickTo == null) {
        break missingId;
      }

      id = R.id.con_to_reduce;
      ConstraintLayout conToReduce = ViewBindings.findChildViewById(rootView, id);
      if (conToReduce == null) {
        break missingId;
      }

      id = R.id.con_to_strength;
      ConstraintLayout conToStrength = ViewBindings.findChildViewById(rootView, id);
      if (conToStrength == null) {
        break missingId;
      }

      // The typed local decides the cast: if course_research were laid out as a class other than
      // AppCompatTextView, this assignment would throw ClassCastException rather than break.
      id = R.id.course_research;
      AppCompatTextView courseResearch = ViewBindings.findChildViewById(rootView, id);
      if (courseResearch == null) {
        break missingId;
      }

      id = R.id.iv_continue;
      AppCompatImageView ivContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivContinue == null) {
        break missingId;
      }

      id = R.id.iv_elevated;
      AppCompatImageView ivElevated = ViewBindings.findChildViewById(rootView, id);
      if (ivElevated == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      AppCompatImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.movement;
      AppCompatTextView movement = ViewBindings.findChildViewById(rootView, id);
      if (movement == null) {
        break missingId;
      }

      id = R.id.tv_movement_tips;
      AppCompatTextView tvMovementTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementTips == null) {
        break missingId;
      }

      id = R.id.tv_stick_to;
      AppCompatTextView tvStickTo = ViewBindings.findChildViewById(rootView, id);
      if (tvStickTo == null) {
        break missingId;
      }

      id = R.id.tv_to_reduce;
      AppCompatTextView tvToReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvToReduce == null) {
        break missingId;
      }

      id = R.id.tv_to_strength;
      AppCompatTextView tvToStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvToStrength == null) {
        break missingId;
      }

      id = R.id.via_bg_gradient_bar;
      View viaBgGradientBar = ViewBindings.findChildViewById(rootView, id);
      if (viaBgGradientBar == null) {
        break missingId;
      }

      // rootView becomes the root field directly, so the layout's root must be a ConstraintLayout
      // or this cast fails.
      return new TrainActivityCourseResearchBinding((ConstraintLayout) rootView, btnContinue,
          btnSkip, conCompletion, conStickTo, conToReduce, conToStrength, courseResearch,
          ivContinue, ivElevated, ivReduce, movement, tvMovementTips, tvStickTo, tvToReduce,
          tvToStrength, viaBgGradientBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
