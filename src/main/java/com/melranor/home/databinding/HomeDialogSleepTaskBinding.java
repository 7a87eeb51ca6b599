/*
 * View binding for the sleep task dialog layout, with no inflate methods. bind requires six
 * children in order and keeps only the show button and the close image as fields, alongside the
 * root ConstraintLayout.
 */
package com.melranor.home.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.home.R;
import com.melranor.viaui.widget.ViaButton;
import com.melranor.viaui.widget.ViaImageView;

public final class HomeDialogSleepTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViaButton btnShow;

  @NonNull
  public final ImageView close;

  /**
   * clContent, ivTopImg, tvContent and tvTitle are received but not stored, so they are reachable
   * only through the root view.
   */
  private HomeDialogSleepTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViaButton btnShow, @NonNull ConstraintLayout clContent, @NonNull ImageView close,
      @NonNull ViaImageView ivTopImg, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnShow = btnShow;
    this.close = close;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogSleepTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view not found.
    int id;
    missingId: {
      // Checked in the order btn_show, cl_content, close, iv_top_img, tv_content, tv_title; the
      // error names the earliest missing one, for example cl_content when both it and tv_title are
      // absent.
      id = R.id.btn_show;
      ViaButton btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.cl_content;
      // A nested ConstraintLayout, found by id among the root's children and separate from the
      // root itself.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_top_img;
      ViaImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new HomeDialogSleepTaskBinding((ConstraintLayout) rootView, btnShow, clContent, close,
          ivTopImg, tvContent, tvTitle);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
