/*
 * Typed access to the views of the arrival_dialog layout. Either inflate overload creates the
 * layout and hands its root to bind, which finds every required child by id and builds the
 * binding, or throws naming the first id it could not find. Callers then reach the button, the
 * image and the two text views through the public final fields, and the root through getRoot.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;

public final class ArrivalDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final ImageView img;

  @NonNull
  public final AppCompatTextView tvNoticeDescription;

  @NonNull
  public final AppCompatTextView tvNoticeTitle;

  private ArrivalDialogBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton btnPositive,
      @NonNull ImageView img, @NonNull AppCompatTextView tvNoticeDescription,
      @NonNull AppCompatTextView tvNoticeTitle) {
    this.root = root;
    this.btnPositive = btnPositive;
    this.img = img;
    this.tvNoticeDescription = tvNoticeDescription;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ArrivalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArrivalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout parameters without adding the view, so
    // the addView below is the only attach and happens at most once; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.arrival_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArrivalDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id in id, so a break leaves id holding the missing view's id;
    // for example, if btn_positive is found but img is absent, id is R.id.img and the message
    // names that resource.
    missingId: {
      id = R.id.btn_positive;
      AppCompatButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_notice_description;
      AppCompatTextView tvNoticeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeDescription == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      AppCompatTextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast fails with ClassCastException.
      return new ArrivalDialogBinding((ConstraintLayout) rootView, btnPositive, img,
          tvNoticeDescription, tvNoticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
