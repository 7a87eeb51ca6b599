/*
 * Gives typed access to the views of the train_activity_stage_non_standard layout, whose root must
 * be a ConstraintLayout. inflate builds the tree and hands the root to bind. bind finds nine child
 * views by id in a fixed order and throws, naming the first one absent, if any is missing. On
 * success the binding exposes eight of those views as public final fields, and the root through
 * getRoot.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melranor.train.R;
import com.melranor.viaui.viewgroup.ViaConstrainLayout;
import com.melranor.viaui.widget.ViaButton;

public final class TrainActivityStageNonStandardBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind only produces a binding when the view it
   * receives is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViaButton btnAdd;

  @NonNull
  public final ViaButton btnContinue;

  @NonNull
  public final AppCompatImageView description;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final LinearLayout starArray;

  @NonNull
  public final LinearLayout starArrayRed;

  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final ViaConstrainLayout tipsBg;

  /**
   * titleLl is accepted but not stored, so bind still requires title_ll in the layout even though
   * no field exposes it.
   */
  private TrainActivityStageNonStandardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViaButton btnAdd, @NonNull ViaButton btnContinue,
      @NonNull AppCompatImageView description, @NonNull LottieAnimationView lottieAnimation,
      @NonNull LinearLayout starArray, @NonNull LinearLayout starArrayRed,
      @NonNull AppCompatTextView tips, @NonNull ViaConstrainLayout tipsBg,
      @NonNull LinearLayoutCompat titleLl) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnContinue = btnContinue;
    this.description = description;
    this.lottieAnimation = lottieAnimation;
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
  public static TrainActivityStageNonStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params and stays detached
    // until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainActivityStageNonStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params here; attaching is done separately
    // below, so the returned root is the layout's root.
    View root = inflater.inflate(R.layout.train_activity_stage_non_standard, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainActivityStageNonStandardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run from btn_add to title_ll and stop at the first null. If only tips is missing,
    // the six views before it are found, id is R.id.tips when the block exits, and tips_bg and
    // title_ll are never checked.
    missingId: {
      id = R.id.btn_add;
      ViaButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      ViaButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatImageView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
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

      // The cast runs only after all nine lookups succeed, so a wrongly typed root surfaces as
      // ClassCastException, not as a missing view.
      return new TrainActivityStageNonStandardBinding((ConstraintLayout) rootView, btnAdd,
          btnContinue, description, lottieAnimation, starArray, starArrayRed, tips, tipsBg,
          titleLl);
    }
    // getResourceName converts the recorded id into its full package:type/entry name for the
    // message; callers that want to catch this failure must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
