/*
 * Binds the train_activity_course_summary_err layout, a ConstraintLayout root holding several
 * nested layouts, an icon, a continue row and a set of text views. bind walks thirteen child IDs
 * in a fixed order; it stops at the first absent one and throws an exception that names it, and
 * when all are found it builds the instance through the private constructor. The inflate overloads
 * only inflate the layout and delegate to bind, and getRoot returns the stored root.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;

public final class TrainActivityCourseSummaryErrBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout completionLayout;

  @NonNull
  public final ConstraintLayout courseStandardStatusLayout;

  @NonNull
  public final LinearLayout settlementContinueLayout;

  /**
   * Called only from bind after every lookup succeeded, so no argument arrives null.
   */
  private TrainActivityCourseSummaryErrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout completionLayout,
      @NonNull ConstraintLayout courseStandardStatusLayout,
      @NonNull ConstraintLayout trainTimeLayout, @NonNull AppCompatImageView trainIconCourseStandard,
      @NonNull LinearLayout settlementContinueLayout, @NonNull AppCompatTextView trainTime,
      @NonNull AppCompatTextView tvCardiopulmonary,
      @NonNull AppCompatTextView tvEffectiveTrainMin,
      @NonNull AppCompatTextView tvEffectiveTrainMinUnit,
      @NonNull AppCompatTextView tvEffectiveTrainSecond,
      @NonNull AppCompatTextView tvEffectiveTrainSecondUnit, @NonNull AppCompatTextView tvTips,
      @NonNull View viaBgGradientBar) {
    this.rootView = rootView;
    this.completionLayout = completionLayout;
    this.courseStandardStatusLayout = courseStandardStatusLayout;
    this.settlementContinueLayout = settlementContinueLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainActivityCourseSummaryErrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes get no LayoutParams until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainActivityCourseSummaryErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, is what bind receives;
    // LayoutInflater would return parent if this were true.
    View root = inflater.inflate(R.layout.train_activity_course_summary_err, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainActivityCourseSummaryErrBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // id lives outside the labelled block, so after a break it still names the failed lookup. For
    // example, if all views exist except tv_tips, the twelfth check breaks with id = R.id.tv_tips,
    // and the message ends in id/tv_tips.
    missingId: {
      id = R.id.con_completion;
      ConstraintLayout completionLayout = ViewBindings.findChildViewById(rootView, id);
      if (completionLayout == null) {
        break missingId;
      }

      id = R.id.con_course_standard_status;
      ConstraintLayout courseStandardStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseStandardStatusLayout == null) {
        break missingId;
      }

      id = R.id.con_train_time;
      ConstraintLayout trainTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (trainTimeLayout == null) {
        break missingId;
      }

      id = R.id.iv_train_icon_course_standard;
      AppCompatImageView trainIconCourseStandard = ViewBindings.findChildViewById(rootView, id);
      if (trainIconCourseStandard == null) {
        break missingId;
      }

      // The ID settlement_continue_only backs the field settlementContinueLayout; because the
      // field name and ID differ, search by ID when editing the layout.
      id = R.id.settlement_continue_only;
      LinearLayout settlementContinueLayout = ViewBindings.findChildViewById(rootView, id);
      if (settlementContinueLayout == null) {
        break missingId;
      }

      id = R.id.train_time;
      AppCompatTextView trainTime = ViewBindings.findChildViewById(rootView, id);
      if (trainTime == null) {
        break missingId;
      }

      id = R.id.tv_cardiopulmonary;
      AppCompatTextView tvCardiopulmonary = ViewBindings.findChildViewById(rootView, id);
      if (tvCardiopulmonary == null) {
        break missingId;
      }

      // Minutes and seconds each have a value view and a separate unit view, and all four are
      // required, so removing a unit label from the layout makes bind throw.
      id = R.id.tv_effective_train_min;
      AppCompatTextView tvEffectiveTrainMin = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveTrainMin == null) {
        break missingId;
      }

      id = R.id.tv_effective_train_min_unit;
      AppCompatTextView tvEffectiveTrainMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveTrainMinUnit == null) {
        break missingId;
      }

      id = R.id.tv_effective_train_second;
      AppCompatTextView tvEffectiveTrainSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveTrainSecond == null) {
        break missingId;
      }

      id = R.id.tv_effective_train_second_unit;
      AppCompatTextView tvEffectiveTrainSecondUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveTrainSecondUnit == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Typed as a plain View, so any widget under via_bg_gradient_bar satisfies this lookup.
      id = R.id.via_bg_gradient_bar;
      View viaBgGradientBar = ViewBindings.findChildViewById(rootView, id);
      if (viaBgGradientBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown here.
      return new TrainActivityCourseSummaryErrBinding((ConstraintLayout) rootView, completionLayout,
          courseStandardStatusLayout, trainTimeLayout, trainIconCourseStandard,
          settlementContinueLayout, trainTime, tvCardiopulmonary, tvEffectiveTrainMin,
          tvEffectiveTrainMinUnit, tvEffectiveTrainSecond, tvEffectiveTrainSecondUnit, tvTips,
          viaBgGradientBar);
    }
    // Reached only through a break; getResourceName converts the failed id into its
    // package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
