/*
 * Binds the empty exercise layout, whose root is itself a SmartRefreshLayout containing a
 * LinearLayout, a ViaTitleBar and a text view. inflate inflates it and calls bind. bind finds the
 * child views in order, takes the refresh layout from the root, and throws a NullPointerException
 * naming the first missing id.
 */
package com.melranor.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.health.R;

public final class HealthLayoutEmptyExerciseBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final ViaTitleBar emptyExerciseTitleBar;

  @NonNull
  public final AppCompatTextView emptyText;

  private HealthLayoutEmptyExerciseBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout content, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull ViaTitleBar emptyExerciseTitleBar, @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.content = content;
    this.smartRefresh = smartRefresh;
    this.emptyExerciseTitleBar = emptyExerciseTitleBar;
    this.emptyText = emptyText;
  }

  @NonNull
  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthLayoutEmptyExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthLayoutEmptyExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root reaches bind. Attaching happens below
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.health_layout_empty_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthLayoutEmptyExerciseBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The refresh layout is the root, which findChildViewById never matches because it searches
      // only below the root. The cast throws ClassCastException for any other root type, and it
      // runs only after content has already been found.
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;

      id = R.id.tb_empty_exercise_title;
      ViaTitleBar emptyExerciseTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (emptyExerciseTitleBar == null) {
        break missingId;
      }

      // Example: with tb_empty_exercise_title present but tv_empty missing, id holds tv_empty at
      // the break and the message names it.
      id = R.id.tv_empty;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new HealthLayoutEmptyExerciseBinding((SmartRefreshLayout) rootView, content,
          smartRefresh, emptyExerciseTitleBar, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
