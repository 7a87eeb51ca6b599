/*
 * Connects the fragment_treatment_content layout to typed view references. inflate builds the view
 * tree and passes its root to bind. bind looks up each required child by ID and throws if any is
 * absent. The private constructor then keeps the root and four children as fields. A caller only
 * gets an instance once every lookup in bind has succeeded, so a layout that drops or renames one
 * of these IDs fails at bind time rather than at first use.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;
import com.melranor.viaui.viewgroup.ViaLinearLayout;

public final class FragmentTreatmentContentBinding implements ViewBinding {
  /**
   * Top-level view of the layout: the same object handed to bind, cast there to ConstraintLayout,
   * and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViaLinearLayout goTest;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ConstraintLayout popContainer;

  @NonNull
  public final ImageView roughIv;

  /**
   * Only bind reaches this, after it has found all fifteen children; of those, just goTest,
   * listView, popContainer and roughIv are kept as final fields.
   */
  private FragmentTreatmentContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView benefit, @NonNull ImageView circleDot1, @NonNull ImageView circleDot2,
      @NonNull ImageView circleDot3, @NonNull TextView description,
      @NonNull TextView dialogDescription, @NonNull TextView dialogTitle,
      @NonNull ViaLinearLayout goTest, @NonNull RecyclerView listView,
      @NonNull ConstraintLayout popContainer, @NonNull ImageView roughIv, @NonNull TextView tip1,
      @NonNull TextView tip2, @NonNull TextView tip3, @NonNull TextView title) {
    this.rootView = rootView;
    this.goTest = goTest;
    this.listView = listView;
    this.popContainer = popContainer;
    this.roughIv = roughIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreatmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which bind needs; the parent still supplies layout params, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_treatment_content, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreatmentContentBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block and reports that view's ID.
    int id;
    // Each step stores the ID in id before its lookup, so at any break id names the exact view
    // that was not found; the lookups run in a fixed order, so when several are missing only the
    // earliest in this order is reported.
    missingId: {
      id = R.id.benefit;
      TextView benefit = ViewBindings.findChildViewById(rootView, id);
      if (benefit == null) {
        break missingId;
      }

      id = R.id.circle_dot1;
      ImageView circleDot1 = ViewBindings.findChildViewById(rootView, id);
      if (circleDot1 == null) {
        break missingId;
      }

      id = R.id.circle_dot2;
      ImageView circleDot2 = ViewBindings.findChildViewById(rootView, id);
      if (circleDot2 == null) {
        break missingId;
      }

      id = R.id.circle_dot3;
      ImageView circleDot3 = ViewBindings.findChildViewById(rootView, id);
      if (circleDot3 == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dialog_description;
      TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.go_test;
      // findChildViewById takes its return type from this variable, so a view with this ID that is
      // not a ViaLinearLayout fails here with ClassCastException instead of reaching the null
      // check.
      ViaLinearLayout goTest = ViewBindings.findChildViewById(rootView, id);
      if (goTest == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.pop_container;
      ConstraintLayout popContainer = ViewBindings.findChildViewById(rootView, id);
      if (popContainer == null) {
        break missingId;
      }

      id = R.id.rough_iv;
      ImageView roughIv = ViewBindings.findChildViewById(rootView, id);
      if (roughIv == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tip3;
      TextView tip3 = ViewBindings.findChildViewById(rootView, id);
      if (tip3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the cast assumes the layout's root is
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentTreatmentContentBinding((ConstraintLayout) rootView, benefit, circleDot1,
          circleDot2, circleDot3, description, dialogDescription, dialogTitle, goTest, listView,
          popContainer, roughIv, tip1, tip2, tip3, title);
    }
    // Example: if circle_dot2 is absent, id still holds R.id.circle_dot2, and getResourceName
    // gives a name of the form package:id/circle_dot2, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
