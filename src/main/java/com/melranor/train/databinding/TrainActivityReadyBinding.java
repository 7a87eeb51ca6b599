/*
 * Gives typed access to the views of the train_activity_ready layout. inflate builds the view tree
 * from that layout and passes its root to bind. bind looks up nine child views by id in a fixed
 * order and either constructs the binding or throws, naming the first view it could not find.
 * Callers then use the five public view fields and getRoot.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.train.R;

public final class TrainActivityReadyBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it receives to
   * RelativeLayout, so the layout's root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGoTest;

  @NonNull
  public final ImageView imgStep;

  @NonNull
  public final ViaTitleBar titleBar;

  @NonNull
  public final TextView tvReadTitle;

  @NonNull
  public final TextView tvStep1Content;

  /**
   * imgStepWatch, tvStep1Title, tvStep2Title and vTopBg are taken but not stored.
   * bind still requires them, so deleting one from the layout makes binding throw even though no
   * field uses it.
   */
  private TrainActivityReadyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGoTest,
      @NonNull ImageView imgStep, @NonNull ImageView imgStepWatch, @NonNull ViaTitleBar titleBar,
      @NonNull TextView tvReadTitle, @NonNull TextView tvStep1Content,
      @NonNull TextView tvStep1Title, @NonNull TextView tvStep2Title, @NonNull View vTopBg) {
    this.rootView = rootView;
    this.btnGoTest = btnGoTest;
    this.imgStep = imgStep;
    this.titleBar = titleBar;
    this.tvReadTitle = tvReadTitle;
    this.tvStep1Content = tvStep1Content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainActivityReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached;
    // the caller must add getRoot to a window or view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainActivityReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent, while the returned view stays the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.train_activity_ready, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainActivityReadyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block with id still holding the view just sought, so only the
    // first missing view is reported. If img_step is absent, btn_go_test is found, id becomes
    // R.id.img_step, the break skips the seven remaining lookups and the message names img_step.
    missingId: {
      id = R.id.btn_go_test;
      Button btnGoTest = ViewBindings.findChildViewById(rootView, id);
      if (btnGoTest == null) {
        break missingId;
      }

      id = R.id.img_step;
      ImageView imgStep = ViewBindings.findChildViewById(rootView, id);
      if (imgStep == null) {
        break missingId;
      }

      id = R.id.img_step_watch;
      ImageView imgStepWatch = ViewBindings.findChildViewById(rootView, id);
      if (imgStepWatch == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_read_title;
      TextView tvReadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReadTitle == null) {
        break missingId;
      }

      id = R.id.tv_step1_content;
      TextView tvStep1Content = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Content == null) {
        break missingId;
      }

      id = R.id.tv_step1_title;
      TextView tvStep1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Title == null) {
        break missingId;
      }

      id = R.id.tv_step2_title;
      TextView tvStep2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Title == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      // Reached only when all nine views exist; a root that is not a RelativeLayout then fails
      // here with ClassCastException rather than the missing-view error.
      return new TrainActivityReadyBinding((RelativeLayout) rootView, btnGoTest, imgStep,
          imgStepWatch, titleBar, tvReadTitle, tvStep1Content, tvStep1Title, tvStep2Title, vTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
