/*
 * Binds the two share buttons of the activity_share layout. inflate builds the tree without
 * attaching it, optionally adds it to the parent, then calls bind. bind looks up share_bottom and
 * then share_center, throwing a NullPointerException naming whichever is missing first.
 */
package com.melranor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.common.R;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button shareBottom;

  @NonNull
  public final Button shareCenter;

  private ActivityShareBinding(@NonNull ConstraintLayout root, @NonNull Button shareBottom,
      @NonNull Button shareCenter) {
    this.root = root;
    this.shareBottom = shareBottom;
    this.shareCenter = shareCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // If share_bottom is missing, the error names it and share_center is never checked.
    int id;
    missingId: {
      id = R.id.share_bottom;
      Button shareBottom = ViewBindings.findChildViewById(rootView, id);
      if (shareBottom == null) {
        break missingId;
      }

      id = R.id.share_center;
      Button shareCenter = ViewBindings.findChildViewById(rootView, id);
      if (shareCenter == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityShareBinding((ConstraintLayout) rootView, shareBottom, shareCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
