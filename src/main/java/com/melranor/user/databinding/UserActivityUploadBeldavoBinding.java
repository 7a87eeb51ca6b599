/*
 * Binds the views of user_activity_upload_beldavo. Either inflate method builds the layout and
 * passes its root to bind. Bind resolves each required child by id and builds the binding through
 * the private constructor. The root must be a LinearLayout and is returned by getRoot. Lookups run
 * in a fixed order and stop at the first missing view, whose resource name goes into a
 * NullPointerException.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.user.R;
import com.melranor.user.widgets.BloodFatSuperFormView;

/**
 * Holds direct references to the views of user_activity_upload_beldavo. Instances come only from
 * bind, so every field is non-null.
 */
public final class UserActivityUploadBeldavoBinding implements ViewBinding {
  /**
   * Root of the inflated layout. Bind stores it by casting only after every lookup succeeds, so a
   * root of another type fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnUpload;

  @NonNull
  public final FrameLayout flLayoutLeft;

  /**
   * This reuses the same form view type as the blood-fat screen. Only the form_beldavo id
   * selects it.
   */
  @NonNull
  public final BloodFatSuperFormView formBeldavo;

  @NonNull
  public final AppCompatImageView ivBeldavoStatus;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final AppCompatTextView tvTitleBarText;

  private UserActivityUploadBeldavoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnUpload, @NonNull FrameLayout flLayoutLeft,
      @NonNull BloodFatSuperFormView formBeldavo, @NonNull AppCompatImageView ivBeldavoStatus,
      @NonNull LinearLayout llDate, @NonNull RelativeLayout rlTitleBar,
      @NonNull AppCompatTextView tvTitleBarText) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.flLayoutLeft = flLayoutLeft;
    this.formBeldavo = formBeldavo;
    this.ivBeldavoStatus = ivBeldavoStatus;
    this.llDate = llDate;
    this.tvTitleBarText = tvTitleBarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityUploadBeldavoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout
    // attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityUploadBeldavoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent, and bind
    // searches the right tree. Attaching happens separately through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_upload_beldavo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityUploadBeldavoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // id is assigned before each search, so after a break it still holds the view that was not
    // found. Example: if btn_upload and fl_layout_left resolve but form_beldavo does not, the
    // exception names form_beldavo even when later views are missing too.
    missingId: {
      id = R.id.btn_upload;
      AppCompatButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.fl_layout_left;
      FrameLayout flLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLayoutLeft == null) {
        break missingId;
      }

      id = R.id.form_beldavo;
      BloodFatSuperFormView formBeldavo = ViewBindings.findChildViewById(rootView, id);
      if (formBeldavo == null) {
        break missingId;
      }

      id = R.id.iv_beldavo_status;
      AppCompatImageView ivBeldavoStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBeldavoStatus == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      // Required like the others: if rl_title_bar is absent, bind throws even when every view
      // exposed as a field is present.
      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_text;
      AppCompatTextView tvTitleBarText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarText == null) {
        break missingId;
      }

      // The root cast happens only here, after all seven lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new UserActivityUploadBeldavoBinding((LinearLayout) rootView, btnUpload, flLayoutLeft,
          formBeldavo, ivBeldavoStatus, llDate, rlTitleBar, tvTitleBarText);
    }
    // The full package:type/entry resource name makes the message point at the exact layout id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
