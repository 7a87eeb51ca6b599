/*
 * Binds a quota layout whose ConstraintLayout root holds three AppCompatTextView children. Both
 * inflate overloads inflate the layout and hand the root to bind. bind looks up the children by id
 * in the order text, unit, value and throws a NullPointerException naming the first id that is
 * absent. The root must be a ConstraintLayout, or the final cast fails.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.user.R;

public final class UserLayoutBloodFatQuota2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvQuotaText;

  @NonNull
  public final AppCompatTextView tvQuotaUnit;

  @NonNull
  public final AppCompatTextView tvQuotaValue;

  private UserLayoutBloodFatQuota2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvQuotaText, @NonNull AppCompatTextView tvQuotaUnit,
      @NonNull AppCompatTextView tvQuotaValue) {
    this.rootView = rootView;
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
  public static UserLayoutBloodFatQuota2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutBloodFatQuota2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.user_layout_blood_fat_quota2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutBloodFatQuota2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break jumps past the return to the throw, with id still holding the lookup that failed.
    // For example, if tv_quota_unit is absent, tv_quota_value is never looked up.
    missingId: {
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

      return new UserLayoutBloodFatQuota2Binding((ConstraintLayout) rootView, tvQuotaText,
          tvQuotaUnit, tvQuotaValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
