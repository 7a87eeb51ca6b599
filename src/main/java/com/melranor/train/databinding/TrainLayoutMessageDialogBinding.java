/*
 * Binds a message dialog layout with a LinearLayout root and five TextViews. bind checks
 * tv_bottom_btn, tv_btn1, tv_btn2, tv_content and tv_title in that order and throws, naming the
 * first one not found. Three of the five are kept as fields, while tv_content and tv_title only
 * have to exist. inflateAttach inflates without attaching, adds the root to parent itself when
 * attach is true, then binds the new root.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;

public final class TrainLayoutMessageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBottomBtn;

  @NonNull
  public final TextView tvBtn1;

  @NonNull
  public final TextView tvBtn2;

  private TrainLayoutMessageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBottomBtn, @NonNull TextView tvBtn1, @NonNull TextView tvBtn2,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvBottomBtn = tvBottomBtn;
    this.tvBtn1 = tvBtn1;
    this.tvBtn2 = tvBtn2;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainLayoutMessageDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_bottom_btn;
      TextView tvBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBtn == null) {
        break missingId;
      }

      id = R.id.tv_btn1;
      TextView tvBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn1 == null) {
        break missingId;
      }

      id = R.id.tv_btn2;
      TextView tvBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn2 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TrainLayoutMessageDialogBinding((LinearLayout) rootView, tvBottomBtn, tvBtn1,
          tvBtn2, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TrainLayoutMessageDialogBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attach) {
    // Passing false makes inflate return the inflated root and still lets a non-null parent supply
    // its layout params; attaching happens below only on request. parent may be null when attach
    // is false, but must be non-null when attach is true, since addView is called on it.
    View root = inflater.inflate(R.layout.train_layout_message_dialog, parent, false);
    if (attach) {
      parent.addView(root);
    }
    return bind(root);
  }
}
