/*
 * Binds a dialog layout whose root is a LinearLayout holding two ViaButtons, a TextView and two
 * AppCompatTextViews. bind looks up each child by ID below the given root and passes them to the
 * private constructor. The resulting object keeps them as final public fields for callers to use.
 * If any child is missing, bind throws instead of returning a partial binding.
 */
package com.melranor.viaui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.viaui.R;
import com.melranor.viaui.widget.ViaButton;

public final class ViaLayoutDialogBinding implements ViewBinding {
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

  private ViaLayoutDialogBinding(@NonNull LinearLayout rootView, @NonNull ViaButton btnNegative,
      @NonNull ViaButton btnPositive, @NonNull TextView btnSub,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.btnSub = btnSub;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViaLayoutDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // Any null lookup breaks out of this labelled block and skips the return. id still holds the
    // ID that failed, so if btn_sub is absent, the throw below reports R.id.btn_sub.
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

      // The cast needs the root to be a LinearLayout; any other View type makes it throw
      // ClassCastException.
      return new ViaLayoutDialogBinding((LinearLayout) rootView, btnNegative, btnPositive, btnSub,
          tvContent, tvTitle);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
