/*
 * Connects the fragment_treatment_model layout to typed view references. inflate creates the tree
 * without attaching it, optionally adds it to the parent, then calls bind. bind resolves ten child
 * IDs in order and throws on the first one missing. The private constructor keeps the root and
 * five of those children as public fields.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melranor.train.R;
import com.melranor.viaui.viewgroup.ViaLinearLayout;

public final class FragmentTreatmentModelBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout of the layout, the object passed into bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endWeek;

  @NonNull
  public final ViaLinearLayout goTest;

  /**
   * A LottieAnimationView, so the view carrying the icon ID must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final ImageView treatmentModelRoughIv;

  /**
   * Only bind calls this, after all ten lookups succeed; description, endTime, iconFl, startWeek
   * and title must exist but are not stored.
   */
  private FragmentTreatmentModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView endTime, @NonNull TextView endWeek,
      @NonNull ViaLinearLayout goTest, @NonNull LottieAnimationView icon,
      @NonNull ConstraintLayout iconFl, @NonNull TextView startTime, @NonNull TextView startWeek,
      @NonNull TextView title, @NonNull ImageView treatmentModelRoughIv) {
    this.rootView = rootView;
    this.endWeek = endWeek;
    this.goTest = goTest;
    this.icon = icon;
    this.startTime = startTime;
    this.treatmentModelRoughIv = treatmentModelRoughIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreatmentModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root for bind; parent, if given,
    // only supplies layout params at this step.
    View root = inflater.inflate(R.layout.fragment_treatment_model, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreatmentModelBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block and reports that view's ID.
    int id;
    // Because id is set before each lookup, a break leaves it pointing at the missing view; with
    // several missing, the first in this order (description, end_time, ...) is the one reported.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.end_week;
      TextView endWeek = ViewBindings.findChildViewById(rootView, id);
      if (endWeek == null) {
        break missingId;
      }

      id = R.id.go_test;
      ViaLinearLayout goTest = ViewBindings.findChildViewById(rootView, id);
      if (goTest == null) {
        break missingId;
      }

      id = R.id.icon;
      // findChildViewById casts to this variable's type, so a non-Lottie view with this ID throws
      // ClassCastException here rather than reaching the null check.
      LottieAnimationView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_fl;
      ConstraintLayout iconFl = ViewBindings.findChildViewById(rootView, id);
      if (iconFl == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.start_week;
      TextView startWeek = ViewBindings.findChildViewById(rootView, id);
      if (startWeek == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.treatment_model_rough_iv;
      ImageView treatmentModelRoughIv = ViewBindings.findChildViewById(rootView, id);
      if (treatmentModelRoughIv == null) {
        break missingId;
      }

      // Runs only after all ten views were found; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new FragmentTreatmentModelBinding((ConstraintLayout) rootView, description, endTime,
          endWeek, goTest, icon, iconFl, startTime, startWeek, title, treatmentModelRoughIv);
    }
    // Example: if end_week is the first absent ID, id holds R.id.end_week, and the exception
    // message ends with its full resource name in package:id/end_week form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
