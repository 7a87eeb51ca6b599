/*
 * Binds the activity_debug_new layout, a ConstraintLayout root with a title bar, a tab layout, a
 * ViewPager2 and two text views beneath it, to final fields. inflate builds the tree and delegates
 * to bind. bind finds the five children in order, throws on the first missing one, and otherwise
 * casts the root to ConstraintLayout.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.patient.R;

public final class ActivityDebugNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * firstText is filled from the id twenty_fifth_text and secondText from twenty_ninth_text, so
   * the field names do not follow the ids. Check bind, not the name, to know which view a field
   * holds.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViaTitleBar titleBar;

  @NonNull
  public final TextView secondText;

  /**
   * Only the reference is held. No adapter is set, and nothing here connects the pager to
   * tabLayout.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityDebugNewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView firstText, @NonNull TabLayout tabLayout, @NonNull ViaTitleBar titleBar,
      @NonNull TextView secondText, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.secondText = secondText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityDebugNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root. The parent, if given, only
    // shapes the root's layout params, and a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_debug_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugNewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.twenty_fifth_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.twenty_ninth_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after all five children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityDebugNewBinding((ConstraintLayout) rootView, firstText, tabLayout,
          titleBar, secondText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
