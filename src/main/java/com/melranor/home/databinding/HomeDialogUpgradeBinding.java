/*
 * Binds the upgrade dialog's layout to typed view references. bind looks up four required children
 * by id and builds the binding around the root only when all of them are found, exposing the
 * positive button and the subtitle text. The first child that is absent stops binding with an
 * exception that names its resource.
 */
package com.melranor.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.home.R;

public final class HomeDialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final TextView tvSub;

  private HomeDialogUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnPositive, @NonNull TextView tvSub, @NonNull ImageView img,
      @NonNull AppCompatTextView tvNoticeTitle) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogUpgradeBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that when a lookup returns null and breaks out of the
    // labelled block, it still holds the id that failed; for example, a missing tv_sub leaves id
    // at R.id.tv_sub.
    int id;
    missingId: {
      id = R.id.btn_positive;
      AppCompatButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      AppCompatTextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the view passed to bind is a RelativeLayout.
      return new HomeDialogUpgradeBinding((RelativeLayout) rootView, btnPositive, tvSub, img,
          tvNoticeTitle);
    }
    // Reached only through a break, when id holds the failed lookup's id. The resource name turns
    // that integer into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
