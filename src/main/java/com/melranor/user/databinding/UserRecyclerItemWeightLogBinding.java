/*
 * Binds a list-row layout whose root is a RelativeLayout holding two text views, and gives typed
 * access to them. bind looks up each child by resource ID in turn. If a child is not found, it
 * throws a NullPointerException naming that resource; otherwise it wraps the root and both
 * children.
 */
package com.melranor.user.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.user.R;

public final class UserRecyclerItemWeightLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatTextView tvData;

  @NonNull
  public final AppCompatTextView tvWeight;

  private UserRecyclerItemWeightLogBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatTextView tvData, @NonNull AppCompatTextView tvWeight) {
    this.root = root;
    this.tvData = tvData;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserRecyclerItemWeightLogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets either failed lookup jump straight to the error path while id still
    // holds the ID that failed, e.g. tv_weight when only tv_data was found.
    missingId: {
      id = R.id.tv_data;
      AppCompatTextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      AppCompatTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      return new UserRecyclerItemWeightLogBinding((RelativeLayout) rootView, tvData, tvWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
