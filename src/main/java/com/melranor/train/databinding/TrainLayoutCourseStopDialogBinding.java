/*
 * Binds a dialog layout with a LinearLayout root, exposing two ViaButtons, a TextView and two
 * AppCompatTextViews. bind is the only factory: it looks up btn_negative, btn_positive, btn_sub,
 * tv_content and tv_title in that order below the given view. It throws on the first one absent,
 * naming it, and casts the root to LinearLayout. Callers inflate the layout themselves and pass
 * its root to bind.
 */
package com.melranor.train.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;
import com.melranor.viaui.widget.ViaButton;

public final class TrainLayoutCourseStopDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViaButton btnNegative;

  @NonNull
  public final ViaButton btnPositive;

  @NonNull
  public final TextView btnSub;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private TrainLayoutCourseStopDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ViaButton btnNegative, @NonNull ViaButton btnPositive, @NonNull TextView btnSub,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.btnSub = btnSub;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainLayoutCourseStopDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_negative;
      ViaButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      ViaButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.btn_sub;
      // btn_sub is looked up as a TextView, so whatever class the layout declares for it must be
      // TextView or a subclass.
      TextView btnSub = ViewBindings.findChildViewById(rootView, id);
      if (btnSub == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout. Any other root class throws a
      // ClassCastException, but only after all five lookups have succeeded.
      return new TrainLayoutCourseStopDialogBinding((LinearLayout) rootView, btnNegative,
          btnPositive, btnSub, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
