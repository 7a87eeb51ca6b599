/*
 * Gives typed access to the views of the train_activity_stage_partial_standard layout. inflate
 * builds that layout's tree and passes the root to bind. bind finds seventeen child views by id in
 * a fixed order, and stops and throws with the resource name of the first missing id. On success
 * bind casts the root to ConstraintLayout and builds the binding, which keeps fifteen of the views
 * as public final fields and returns the root from getRoot.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melranor.train.R;
import com.melranor.viaui.viewgroup.ViaConstrainLayout;

public final class TrainActivityStagePartialStandardBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; it is only ever set from a view that bind has
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViaConstrainLayout descriptionBg;

  @NonNull
  public final TextView descriptionTv;

  /**
   * Bound from lotti_stage_animation, a different view from lottieAnimation below, which comes
   * from lottie_animation.
   */
  @NonNull
  public final LottieAnimationView lottiStageAnimation;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  /**
   * stage1Iv to stage4Iv come from the ids stage1_iv to stage4_iv, looked up in that order.
   */
  @NonNull
  public final ImageView stage1Iv;

  @NonNull
  public final ImageView stage2Iv;

  @NonNull
  public final ImageView stage3Iv;

  @NonNull
  public final ImageView stage4Iv;

  /**
   * A LinearLayout bound from stage_partial_standard_continue; the TextView
   * stagePartialStandardTextContinue has its own id and is found separately.
   */
  @NonNull
  public final LinearLayout stagePartialStandardContinue;

  @NonNull
  public final LinearLayout stagePartialStandardShare;

  @NonNull
  public final TextView stagePartialStandardTextContinue;

  @NonNull
  public final LinearLayout starArray;

  @NonNull
  public final LinearLayout starArrayRed;

  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final ViaConstrainLayout tipsBg;

  /**
   * animationFl and titleLl are looked up and passed in but kept in no field, so bind still fails
   * when either id is gone from the layout.
   */
  private TrainActivityStagePartialStandardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout animationFl, @NonNull ViaConstrainLayout descriptionBg,
      @NonNull TextView descriptionTv, @NonNull LottieAnimationView lottiStageAnimation,
      @NonNull LottieAnimationView lottieAnimation, @NonNull ImageView stage1Iv,
      @NonNull ImageView stage2Iv, @NonNull ImageView stage3Iv, @NonNull ImageView stage4Iv,
      @NonNull LinearLayout stagePartialStandardContinue,
      @NonNull LinearLayout stagePartialStandardShare,
      @NonNull TextView stagePartialStandardTextContinue, @NonNull LinearLayout starArray,
      @NonNull LinearLayout starArrayRed, @NonNull AppCompatTextView tips,
      @NonNull ViaConstrainLayout tipsBg, @NonNull LinearLayoutCompat titleLl) {
    this.rootView = rootView;
    this.descriptionBg = descriptionBg;
    this.descriptionTv = descriptionTv;
    this.lottiStageAnimation = lottiStageAnimation;
    this.lottieAnimation = lottieAnimation;
    this.stage1Iv = stage1Iv;
    this.stage2Iv = stage2Iv;
    this.stage3Iv = stage3Iv;
    this.stage4Iv = stage4Iv;
    this.stagePartialStandardContinue = stagePartialStandardContinue;
    this.stagePartialStandardShare = stagePartialStandardShare;
    this.stagePartialStandardTextContinue = stagePartialStandardTextContinue;
    this.starArray = starArray;
    this.starArrayRed = starArrayRed;
    this.tips = tips;
    this.tipsBg = tipsBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainActivityStagePartialStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is left detached; add getRoot to
    // the window or a view group to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainActivityStagePartialStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes LayoutInflater derive the root's layout params
    // from parent without attaching, so the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.train_activity_stage_partial_standard, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a missing view throws while the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static TrainActivityStagePartialStandardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id set to that view's id. If stage3_iv is missing, the
    // seven views before it are found, id is R.id.stage3_iv at the break, and the nine lookups
    // after it are skipped.
    missingId: {
      id = R.id.animation_fl;
      FrameLayout animationFl = ViewBindings.findChildViewById(rootView, id);
      if (animationFl == null) {
        break missingId;
      }

      id = R.id.description_bg;
      ViaConstrainLayout descriptionBg = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBg == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.lotti_stage_animation;
      LottieAnimationView lottiStageAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottiStageAnimation == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.stage1_iv;
      ImageView stage1Iv = ViewBindings.findChildViewById(rootView, id);
      if (stage1Iv == null) {
        break missingId;
      }

      id = R.id.stage2_iv;
      ImageView stage2Iv = ViewBindings.findChildViewById(rootView, id);
      if (stage2Iv == null) {
        break missingId;
      }

      id = R.id.stage3_iv;
      ImageView stage3Iv = ViewBindings.findChildViewById(rootView, id);
      if (stage3Iv == null) {
        break missingId;
      }

      id = R.id.stage4_iv;
      ImageView stage4Iv = ViewBindings.findChildViewById(rootView, id);
      if (stage4Iv == null) {
        break missingId;
      }

      id = R.id.stage_partial_standard_continue;
      LinearLayout stagePartialStandardContinue = ViewBindings.findChildViewById(rootView, id);
      if (stagePartialStandardContinue == null) {
        break missingId;
      }

      id = R.id.stage_partial_standard_share;
      LinearLayout stagePartialStandardShare = ViewBindings.findChildViewById(rootView, id);
      if (stagePartialStandardShare == null) {
        break missingId;
      }

      id = R.id.stage_partial_standard_text_continue;
      TextView stagePartialStandardTextContinue = ViewBindings.findChildViewById(rootView, id);
      if (stagePartialStandardTextContinue == null) {
        break missingId;
      }

      id = R.id.star_array;
      LinearLayout starArray = ViewBindings.findChildViewById(rootView, id);
      if (starArray == null) {
        break missingId;
      }

      id = R.id.star_array_red;
      LinearLayout starArrayRed = ViewBindings.findChildViewById(rootView, id);
      if (starArrayRed == null) {
        break missingId;
      }

      id = R.id.tips;
      AppCompatTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tips_bg;
      ViaConstrainLayout tipsBg = ViewBindings.findChildViewById(rootView, id);
      if (tipsBg == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayoutCompat titleLl = ViewBindings.findChildViewById(rootView, id);
      if (titleLl == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; if the root is not a ConstraintLayout,
      // the cast throws ClassCastException instead of the missing-view exception.
      return new TrainActivityStagePartialStandardBinding((ConstraintLayout) rootView, animationFl,
          descriptionBg, descriptionTv, lottiStageAnimation, lottieAnimation, stage1Iv, stage2Iv,
          stage3Iv, stage4Iv, stagePartialStandardContinue, stagePartialStandardShare,
          stagePartialStandardTextContinue, starArray, starArrayRed, tips, tipsBg, titleLl);
    }
    // getResourceName maps the recorded id to its package:type/entry name, which becomes the
    // message of the NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
