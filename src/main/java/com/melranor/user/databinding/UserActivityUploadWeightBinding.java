/*
 * Binds user_activity_upload_weight. Inflate builds the layout, and bind resolves by id the upload
 * button, two BloodFatSuperFormView entries, a date container and the title bar before calling the
 * private constructor. Four children are exposed as fields, but bind requires all five. The first
 * child absent is named in a NullPointerException. The root must be a LinearLayout and is returned
 * by getRoot.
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

public final class UserActivityUploadWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViaButton btnUpload;

  /**
   * formWeight and recordDateForm share one view type; bind picks each only by its own id,
   * form_weight or record_date_form.
   */
  @NonNull
  public final BloodFatSuperFormView formWeight;

  @NonNull
  public final BloodFatSuperFormView recordDateForm;

  @NonNull
  public final ViaTitleBar titleBar;

  private UserActivityUploadWeightBinding(@NonNull LinearLayout rootView,
      @NonNull ViaButton btnUpload, @NonNull BloodFatSuperFormView formWeight,
      @NonNull LinearLayout llDate, @NonNull BloodFatSuperFormView recordDateForm,
      @NonNull ViaTitleBar titleBar) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.formWeight = formWeight;
    this.recordDateForm = recordDateForm;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityUploadWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so the root's layout attributes are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityUploadWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind searches. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.user_activity_upload_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityUploadWeightBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // id is set before each search, so a break leaves it naming the first absent view. Example:
    // with form_weight missing, the break happens there, and the exception names form_weight even
    // if later views are missing too.
    missingId: {
      id = R.id.btn_upload;
      ViaButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.form_weight;
      BloodFatSuperFormView formWeight = ViewBindings.findChildViewById(rootView, id);
      if (formWeight == null) {
        break missingId;
      }

      // Required like the others: if ll_date is absent, bind throws even when every view exposed
      // as a field is present.
      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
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

      // The root is cast only after all five lookups succeed, so a missing child is reported ahead
      // of a wrong root type.
      return new UserActivityUploadWeightBinding((LinearLayout) rootView, btnUpload, formWeight,
          llDate, recordDateForm, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
