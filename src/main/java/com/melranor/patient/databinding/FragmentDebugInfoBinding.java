/*
 * Binds the fragment_debug_info layout, a ConstraintLayout root with nine text views beneath it,
 * to final fields. inflate creates the tree and passes it to bind. bind looks up the nine ids in
 * order and throws a NullPointerException naming the first one that is absent. Otherwise it casts
 * the root and builds the binding.
 */
package com.melranor.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.patient.R;

public final class FragmentDebugInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The fields are numbered in lookup order, not by id. firstText holds second_text, secondText
   * third_text, thirdText fifth_text, fourthText sixth_text, fifthText info_fifth_text, sixthText
   * info_sixth_text, seventhText twenty_fourth_text, eighthText info_eighth_text and ninthText
   * info_ninth_text.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  /**
   * The parameter order matches the lookup order in bind. Every argument is a TextView, so
   * swapping two of them still compiles but binds the wrong text.
   */
  private FragmentDebugInfoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull TextView seventhText, @NonNull TextView eighthText, @NonNull TextView ninthText) {
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentDebugInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so this call returns the layout's root. Any
    // attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_debug_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugInfoBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Ids such as second_text and twenty_fourth_text are app-wide R constants that other layouts
      // use too. The lookup only searches under rootView, so a view with the same id elsewhere is
      // not matched.
      id = R.id.second_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.info_fifth_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.info_sixth_text;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.twenty_fourth_text;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.info_eighth_text;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.info_ninth_text;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      // The root cast runs after all nine lookups succeed. A root of another class fails here with
      // ClassCastException.
      return new FragmentDebugInfoBinding((ConstraintLayout) rootView, firstText, secondText,
          thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, ninthText);
    }
    // id still holds the last id tried, so the message names the missing view. For example, it
    // reads package:id/info_fifth_text if that is the only absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
