/*
 * Gives typed access to the views of the train_activity_stage_standard layout. Either inflate
 * overload builds the tree from that layout and forwards its root to bind. bind resolves seventeen
 * child views by id in a fixed sequence and aborts with an exception naming the first id that
 * yields no view. If all are present, it casts the root to ConstraintLayout and constructs the
 * binding, which holds fifteen of the views in public final fields and hands back the root from
 * getRoot.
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

public final class TrainActivityStageStandardBinding implements ViewBinding {
  /**
   * Holds the root that getRoot returns; bind assigns it from the view it was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViaConstrainLayout descriptionBg;

  @NonNull
  public final TextView descriptionTv;

  /**
   * Comes from lotti_stage_animation and is a separate view from lottieAnimation, which bind reads
   * from lottie_animation.
   */
  @NonNull
  public final LottieAnimationView lottiStageAnimation;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  /**
   * stage1Iv through stage4Iv map to stage1_iv through stage4_iv and are resolved in that numeric
   * order.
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
   * The LinearLayout with id stage_standard_continue; the TextView stageStandardTextContinue is
   * resolved from a distinct id.
   */
  @NonNull
  public final LinearLayout stageStandardContinue;

  @NonNull
  public final LinearLayout stageStandardShare;

  @NonNull
  public final TextView stageStandardTextContinue;

  @NonNull
  public final LinearLayout starArray;

  @NonNull
  public final LinearLayout starArrayRed;

  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final ViaConstrainLayout tipsBg;

  /**
   * animationFl and titleLl arrive here but are not assigned to fields, so the layout must still
   * contain animation_fl and title_ll for bind to succeed.
   */
  private TrainActivityStageStandardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout animationFl, @NonNull ViaConstrainLayout descriptionBg,
      @NonNull TextView descriptionTv, @NonNull LottieAnimationView lottiStageAnimation,
      @NonNull LottieAnimationView lottieAnimation, @NonNull ImageView stage1Iv,
      @NonNull ImageView stage2Iv, @NonNull ImageView stage3Iv, @NonNull ImageView stage4Iv,
      @NonNull LinearLayout stageStandardContinue, @NonNull LinearLayout stageStandardShare,
      @NonNull TextView stageStandardTextContinue, @NonNull LinearLayout starArray,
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
    this.stageStandardContinue = stageStandardContinue;
    this.stageStandardShare = stageStandardShare;
    this.stageStandardTextContinue = stageStandardTextContinue;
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
  public static TrainActivityStageStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no container layout params and is not attached; the
    // caller is responsible for adding getRoot to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainActivityStageStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but attachToRoot false lets LayoutInflater size the root with parent's layout
    // params while returning the layout's own root for binding.
    View root = inflater.inflate(R.layout.train_activity_stage_standard, parent, false);
    // Calling with attachToParent true demands a non-null parent, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already inside parent when bind runs, so a failed lookup throws after the attach
    // has happened.
    return bind(root);
  }

  @NonNull
  public static TrainActivityStageStandardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id tracks whichever lookup is in progress, and the first null exits the block with it. For
    // example, if only stage_standard_share is absent, ten views are found before it, id equals
    // R.id.stage_standard_share at the break, and the six later lookups never run.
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

      id = R.id.stage_standard_continue;
      LinearLayout stageStandardContinue = ViewBindings.findChildViewById(rootView, id);
      if (stageStandardContinue == null) {
        break missingId;
      }

      id = R.id.stage_standard_share;
      LinearLayout stageStandardShare = ViewBindings.findChildViewById(rootView, id);
      if (stageStandardShare == null) {
        break missingId;
      }

      id = R.id.stage_standard_text_continue;
      TextView stageStandardTextContinue = ViewBindings.findChildViewById(rootView, id);
      if (stageStandardTextContinue == null) {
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

      // Only reached when every one of the seventeen views is found; a root of another type then
      // throws ClassCastException from this cast.
      return new TrainActivityStageStandardBinding((ConstraintLayout) rootView, animationFl,
          descriptionBg, descriptionTv, lottiStageAnimation, lottieAnimation, stage1Iv, stage2Iv,
          stage3Iv, stage4Iv, stageStandardContinue, stageStandardShare, stageStandardTextContinue,
          starArray, starArrayRed, tips, tipsBg, titleLl);
    }
    // Turns the recorded id into its package:type/entry resource name so the NullPointerException
    // below names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
