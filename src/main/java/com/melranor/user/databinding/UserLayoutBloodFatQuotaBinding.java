/*
 * Binds a quota layout that adds an AppCompatImageView beside text, unit and value views, all
 * under a ConstraintLayout root. Both inflate overloads inflate the layout and pass the root to
 * bind. bind resolves the four children in the order image, text, unit, value and returns a
 * binding holding them with the root. The first id not found is reported by its resource name in a
 * NullPointerException.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.user.R;

public final class UserLayoutBloodFatQuotaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so a layout lacking it fails on iv_quota_tendency even when the three text
   * views are present.
   */
  @NonNull
  public final AppCompatImageView ivQuotaTendency;

  @NonNull
  public final AppCompatTextView tvQuotaText;

  @NonNull
  public final AppCompatTextView tvQuotaUnit;

  @NonNull
  public final AppCompatTextView tvQuotaValue;

  private UserLayoutBloodFatQuotaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivQuotaTendency, @NonNull AppCompatTextView tvQuotaText,
      @NonNull AppCompatTextView tvQuotaUnit, @NonNull AppCompatTextView tvQuotaValue) {
    this.rootView = rootView;
    this.ivQuotaTendency = ivQuotaTendency;
    this.tvQuotaText = tvQuotaText;
    this.tvQuotaUnit = tvQuotaUnit;
    this.tvQuotaValue = tvQuotaValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutBloodFatQuotaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutBloodFatQuotaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The view is added to it afterwards when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.user_layout_blood_fat_quota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutBloodFatQuotaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_quota_tendency;
      AppCompatImageView ivQuotaTendency = ViewBindings.findChildViewById(rootView, id);
      if (ivQuotaTendency == null) {
        break missingId;
      }

      id = R.id.tv_quota_text;
      AppCompatTextView tvQuotaText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaText == null) {
        break missingId;
      }

      id = R.id.tv_quota_unit;
      AppCompatTextView tvQuotaUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaUnit == null) {
        break missingId;
      }

      id = R.id.tv_quota_value;
      AppCompatTextView tvQuotaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaValue == null) {
        break missingId;
      }

      return new UserLayoutBloodFatQuotaBinding((ConstraintLayout) rootView, ivQuotaTendency,
          tvQuotaText, tvQuotaUnit, tvQuotaValue);
    }
    // Reached only through a break, so id holds the last id assigned before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
