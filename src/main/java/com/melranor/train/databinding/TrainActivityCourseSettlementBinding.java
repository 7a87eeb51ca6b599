/*
 * Binds the views of the train_activity_course_settlement layout, rooted at a ConstraintLayout, to
 * typed final fields. Callers either inflate through one of the inflate methods, both ending in
 * bind, or pass an already inflated root to bind. bind resolves its ids in a fixed order and
 * throws on the first one that is absent, naming it in the message. Only a layout in which every
 * id resolves produces an instance.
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

public final class TrainActivityCourseSettlementBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot, the same view passed to bind after being cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conCompletion;

  @NonNull
  public final ConstraintLayout conCourseStandardStatus;

  @NonNull
  public final ConstraintLayout conTrainTime;

  @NonNull
  public final AppCompatImageView ivTrainIconCourseStandard;

  /**
   * The field is typed as LinearLayout, so the layout element with this id must be a LinearLayout
   * or subclass. The same holds for settlementContinueOnly and settlementShare.
   */
  @NonNull
  public final LinearLayout settlementContinue;

  @NonNull
  public final LinearLayout settlementContinueOnly;

  @NonNull
  public final LinearLayout settlementShare;

  @NonNull
  public final AppCompatTextView trainTime;

  @NonNull
  public final AppCompatTextView tvCardiopulmonary;

  @NonNull
  public final AppCompatTextView tvEffectiveTrainMin;

  @NonNull
  public final AppCompatTextView tvEffectiveTrainMinUnit;

  @NonNull
  public final AppCompatTextView tvEffectiveTrainSecond;

  @NonNull
  public final AppCompatTextView tvEffectiveTrainSecondUnit;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final View viaBgGradientBar;

  /**
   * The constructor is private, so the only way to obtain an instance is bind, which calls it
   * after each lookup has returned non-null. Argument order mirrors the lookup order.
   */
  private TrainActivityCourseSettlementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conCompletion,
      @NonNull ConstraintLayout conCourseStandardStatus, @NonNull ConstraintLayout conTrainTime,
      @NonNull AppCompatImageView ivTrainIconCourseStandard,
      @NonNull LinearLayout settlementContinue, @NonNull LinearLayout settlementContinueOnly,
      @NonNull LinearLayout settlementShare, @NonNull AppCompatTextView trainTime,
      @NonNull AppCompatTextView tvCardiopulmonary,
      @NonNull AppCompatTextView tvEffectiveTrainMin,
      @NonNull AppCompatTextView tvEffectiveTrainMinUnit,
      @NonNull AppCompatTextView tvEffectiveTrainSecond,
      @NonNull AppCompatTextView tvEffectiveTrainSecondUnit, @NonNull AppCompatTextView tvTips,
      @NonNull View viaBgGradientBar) {
    this.rootView = rootView;
    this.conCompletion = conCompletion;
    this.conCourseStandardStatus = conCourseStandardStatus;
    this.conTrainTime = conTrainTime;
    this.ivTrainIconCourseStandard = ivTrainIconCourseStandard;
    this.settlementContinue = settlementContinue;
    this.settlementContinueOnly = settlementContinueOnly;
    this.settlementShare = settlementShare;
    this.trainTime = trainTime;
    this.tvCardiopulmonary = tvCardiopulmonary;
    this.tvEffectiveTrainMin = tvEffectiveTrainMin;
    this.tvEffectiveTrainMinUnit = tvEffectiveTrainMinUnit;
    this.tvEffectiveTrainSecond = tvEffectiveTrainSecond;
    this.tvEffectiveTrainSecondUnit = tvEffectiveTrainSecondUnit;
    this.tvTips = tvTips;
    this.viaBgGradientBar = viaBgGradientBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against a container.
   */
  @NonNull
  public static TrainActivityCourseSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainActivityCourseSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing attachToRoot false lets the inflater create layout params of
    // the parent's type, and the attach step below stays under the caller's control. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.train_activity_course_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainActivityCourseSettlementBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id holding the id that failed.
    // Only when all lookups succeed does control reach the return at the block's end. If both
    // train_time and tv_tips are missing, train_time is reported because it is looked up first.
    missingId: {
      id = R.id.con_completion;
      // The generic lookup result is cast to ConstraintLayout on assignment. A view with this id
      // of a different class throws ClassCastException here rather than reaching the missing-view
      // branch.
      ConstraintLayout conCompletion = ViewBindings.findChildViewById(rootView, id);
      if (conCompletion == null) {
        break missingId;
      }

      id = R.id.con_course_standard_status;
      ConstraintLayout conCourseStandardStatus = ViewBindings.findChildViewById(rootView, id);
      if (conCourseStandardStatus == null) {
        break missingId;
      }

      id = R.id.con_train_time;
      ConstraintLayout conTrainTime = ViewBindings.findChildViewById(rootView, id);
      if (conTrainTime == null) {
        break missingId;
      }

      id = R.id.iv_train_icon_course_standard;
      AppCompatImageView ivTrainIconCourseStandard = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainIconCourseStandard == null) {
        break missingId;
      }

      id = R.id.settlement_continue;
      LinearLayout settlementContinue = ViewBindings.findChildViewById(rootView, id);
      if (settlementContinue == null) {
        break missingId;
      }

      id = R.id.settlement_continue_only;
      LinearLayout settlementContinueOnly = ViewBindings.findChildViewById(rootView, id);
      if (settlementContinueOnly == null) {
        break missingId;
      }

      id = R.id.settlement_share;
      LinearLayout settlementShare = ViewBindings.findChildViewById(rootView, id);
      if (settlementShare == null) {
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

      id = R.id.via_bg_gradient_bar;
      View viaBgGradientBar = ViewBindings.findChildViewById(rootView, id);
      if (viaBgGradientBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all the child lookups pass. A root of
      // another class therefore fails with ClassCastException instead of the missing-view error.
      return new TrainActivityCourseSettlementBinding((ConstraintLayout) rootView, conCompletion,
          conCourseStandardStatus, conTrainTime, ivTrainIconCourseStandard, settlementContinue,
          settlementContinueOnly, settlementShare, trainTime, tvCardiopulmonary,
          tvEffectiveTrainMin, tvEffectiveTrainMinUnit, tvEffectiveTrainSecond,
          tvEffectiveTrainSecondUnit, tvTips, viaBgGradientBar);
    }
    // getResourceName converts the failed numeric id into its package-qualified name, so the
    // exception names, for example, id/tv_tips instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
