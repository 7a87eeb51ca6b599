/*
 * Binds an image dialog layout: a LinearLayout root with two ViaButtons, two ViaImageViews and two
 * AppCompatTextViews. bind finds each child by ID under the root in a fixed order and builds the
 * binding through the private constructor, or throws naming the first ID not found. The root
 * itself doubles as the layoutBg field, so rootView and layoutBg refer to one object.
 */
package com.melranor.viaui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.viaui.R;
import com.melranor.viaui.widget.ViaButton;
import com.melranor.viaui.widget.ViaImageView;

public final class ViaLayoutImageViewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViaButton btnNegative;

  @NonNull
  public final ViaButton btnPositive;

  @NonNull
  public final ViaImageView close;

  @NonNull
  public final ViaImageView image;

  /**
   * This is the same LinearLayout as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout layoutBg;

  @NonNull
  public final AppCompatTextView tvImageContent;

  @NonNull
  public final AppCompatTextView tvImageTitle;

  private ViaLayoutImageViewDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ViaButton btnNegative, @NonNull ViaButton btnPositive, @NonNull ViaImageView close,
      @NonNull ViaImageView image, @NonNull LinearLayout layoutBg,
      @NonNull AppCompatTextView tvImageContent, @NonNull AppCompatTextView tvImageTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.close = close;
    this.image = image;
    this.layoutBg = layoutBg;
    this.tvImageContent = tvImageContent;
    this.tvImageTitle = tvImageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViaLayoutImageViewDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    // Lookups run btn_negative, btn_positive, close, image, tv_image_content, then tv_image_title,
    // and the first null breaks here. For example, a missing close leaves id at R.id.close for the
    // message.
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

      id = R.id.close;
      ViaImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image;
      ViaImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // layoutBg needs no lookup because it is the root. The cast throws ClassCastException if the
      // root is not a LinearLayout, and this happens before the text views are checked.
      LinearLayout layoutBg = (LinearLayout) rootView;

      id = R.id.tv_image_content;
      AppCompatTextView tvImageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvImageContent == null) {
        break missingId;
      }

      id = R.id.tv_image_title;
      AppCompatTextView tvImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTitle == null) {
        break missingId;
      }

      return new ViaLayoutImageViewDialogBinding(layoutBg, btnNegative, btnPositive, close, image,
          layoutBg, tvImageContent, tvImageTitle);
    }
    // Reached only through a break. getResourceName turns the failing ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
