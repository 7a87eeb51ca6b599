/*
 * Connects the fragment_treatment_object layout to typed view references. inflate builds the tree
 * and passes its root to bind. bind resolves seven child IDs in a fixed order and throws on the
 * first one missing. The constructor then stores the root, the animation view and four stage text
 * views as public fields.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melranor.train.R;

public final class FragmentTreatmentObjectBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout, the object passed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final TextView stageFour;

  @NonNull
  public final TextView stageOne;

  @NonNull
  public final TextView stageThree;

  @NonNull
  public final TextView stageTwo;

  /**
   * Reached only from bind after every lookup succeeds; description and title must exist in the
   * layout but are not stored.
   */
  private FragmentTreatmentObjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull LottieAnimationView icon,
      @NonNull TextView stageFour, @NonNull TextView stageOne, @NonNull TextView stageThree,
      @NonNull TextView stageTwo, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.stageFour = stageFour;
    this.stageOne = stageOne;
    this.stageThree = stageThree;
    this.stageTwo = stageTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreatmentObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_treatment_object, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreatmentObjectBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block and reports that view's ID.
    int id;
    // Lookups run in name order, not stage order: with stage_two and stage_four both missing,
    // stage_four is checked first and is the one reported.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      LottieAnimationView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.stage_four;
      TextView stageFour = ViewBindings.findChildViewById(rootView, id);
      if (stageFour == null) {
        break missingId;
      }

      id = R.id.stage_one;
      TextView stageOne = ViewBindings.findChildViewById(rootView, id);
      if (stageOne == null) {
        break missingId;
      }

      id = R.id.stage_three;
      TextView stageThree = ViewBindings.findChildViewById(rootView, id);
      if (stageThree == null) {
        break missingId;
      }

      id = R.id.stage_two;
      TextView stageTwo = ViewBindings.findChildViewById(rootView, id);
      if (stageTwo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new FragmentTreatmentObjectBinding((ConstraintLayout) rootView, description, icon,
          stageFour, stageOne, stageThree, stageTwo, title);
    }
    // id still holds the ID whose lookup returned null, so the message names that view, for
    // example package:id/stage_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
