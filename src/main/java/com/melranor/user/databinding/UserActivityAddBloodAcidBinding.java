/*
 * Holds typed references to the views of the user_activity_add_blood_acid layout, all four of its
 * required children kept in fields. The inflate overloads create the root and pass it to bind.
 * bind checks each child in a fixed order and throws a NullPointerException naming the first one
 * missing. Only when every check passes does it build the instance.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.user.R;
import com.melranor.user.widgets.BloodFatSuperFormView;
import com.melranor.viaui.widget.ViaButton;

public final class UserActivityAddBloodAcidBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BloodFatSuperFormView bloodAcidForm;

  @NonNull
  public final ViaButton btnUpload;

  @NonNull
  public final BloodFatSuperFormView recordDateForm;

  @NonNull
  public final ViaTitleBar titleBar;

  /**
   * bloodAcidForm and recordDateForm share the type BloodFatSuperFormView, so only argument
   * position decides which field gets which view.
   */
  private UserActivityAddBloodAcidBinding(@NonNull LinearLayout rootView,
      @NonNull BloodFatSuperFormView bloodAcidForm, @NonNull ViaButton btnUpload,
      @NonNull BloodFatSuperFormView recordDateForm, @NonNull ViaTitleBar titleBar) {
    this.rootView = rootView;
    this.bloodAcidForm = bloodAcidForm;
    this.btnUpload = btnUpload;
    this.recordDateForm = recordDateForm;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached and without parent layout params.
   */
  @NonNull
  public static UserActivityAddBloodAcidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static UserActivityAddBloodAcidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_add_blood_acid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child exists beneath rootView. The cast in the
   * return requires rootView to be a LinearLayout.
   */
  @NonNull
  public static UserActivityAddBloodAcidBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds its id for the error message.
    int id;
    missingId: {
      // Ids are checked in this order. If both blood_acid_form and title_bar are missing, the
      // error reports blood_acid_form.
      id = R.id.blood_acid_form;
      BloodFatSuperFormView bloodAcidForm = ViewBindings.findChildViewById(rootView, id);
      if (bloodAcidForm == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      ViaButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.record_date_form;
      BloodFatSuperFormView recordDateForm = ViewBindings.findChildViewById(rootView, id);
      if (recordDateForm == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The first and third view arguments must stay in this order, or the two form views would
      // silently swap fields.
      return new UserActivityAddBloodAcidBinding((LinearLayout) rootView, bloodAcidForm, btnUpload,
          recordDateForm, titleBar);
    }
    // Turns the saved id into its full resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
