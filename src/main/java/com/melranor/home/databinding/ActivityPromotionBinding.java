/*
 * View binding for activity_promotion that exposes the promotion image, the apply button and the
 * back image. bind looks up four children in a fixed order, including the apply layer frame, and
 * throws a NullPointerException naming the first absent one. Otherwise it casts the root to
 * ConstraintLayout and builds the binding.
 */
package com.melranor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.home.R;

public final class ActivityPromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPromotion;

  @NonNull
  public final Button promotionApply;

  @NonNull
  public final ImageView promotionBack;

  /**
   * promotionApplyLayer is required by bind but has no field, so callers can reach it only through
   * the root view.
   */
  private ActivityPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPromotion, @NonNull Button promotionApply,
      @NonNull FrameLayout promotionApplyLayer, @NonNull ImageView promotionBack) {
    this.rootView = rootView;
    this.ivPromotion = ivPromotion;
    this.promotionApply = promotionApply;
    this.promotionBack = promotionBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so a true attachToParent with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.activity_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view not found.
    int id;
    // The lookup order is iv_promotion, promotion_apply, promotion_apply_layer, promotion_back; if
    // the button and the back image are both missing, the message names promotion_apply.
    missingId: {
      id = R.id.iv_promotion;
      ImageView ivPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotion == null) {
        break missingId;
      }

      id = R.id.promotion_apply;
      Button promotionApply = ViewBindings.findChildViewById(rootView, id);
      if (promotionApply == null) {
        break missingId;
      }

      // The layer must exist even though the binding does not store it.
      id = R.id.promotion_apply_layer;
      FrameLayout promotionApplyLayer = ViewBindings.findChildViewById(rootView, id);
      if (promotionApplyLayer == null) {
        break missingId;
      }

      id = R.id.promotion_back;
      ImageView promotionBack = ViewBindings.findChildViewById(rootView, id);
      if (promotionBack == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new ActivityPromotionBinding((ConstraintLayout) rootView, ivPromotion, promotionApply,
          promotionApplyLayer, promotionBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
