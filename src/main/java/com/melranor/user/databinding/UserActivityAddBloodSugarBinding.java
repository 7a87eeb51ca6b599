/*
 * Binds the views of the user_activity_add_blood_sugar layout to typed final fields. Both inflate
 * methods end in bind, and bind can also be called on a root inflated elsewhere. bind looks up
 * seven required child views in a fixed order and throws a NullPointerException naming the first
 * absent ID. Otherwise it builds the binding, whose getRoot returns the LinearLayout root.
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
import com.melranor.viaui.widget.ViaTextView;

public final class UserActivityAddBloodSugarBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BloodFatSuperFormView bloodSugarForm;

  @NonNull
  public final ViaButton btnUpload;

  /**
   * Bound to R.id.choose_photo_bt.
   */
  @NonNull
  public final ViaTextView chooseButton;

  /**
   * Bound to R.id.detect_time_form. The recordTimeForm field below is bound to
   * R.id.record_date_form instead, so the two time forms must not be confused when editing the
   * layout.
   */
  @NonNull
  public final BloodFatSuperFormView detectionTimeForm;

  @NonNull
  public final BloodFatSuperFormView recordTimeForm;

  @NonNull
  public final ViaTextView sugarError;

  @NonNull
  public final ViaTitleBar titleBar;

  private UserActivityAddBloodSugarBinding(@NonNull LinearLayout rootView,
      @NonNull BloodFatSuperFormView bloodSugarForm, @NonNull ViaButton btnUpload,
      @NonNull ViaTextView chooseButton, @NonNull BloodFatSuperFormView detectionTimeForm,
      @NonNull BloodFatSuperFormView recordTimeForm, @NonNull ViaTextView sugarError,
      @NonNull ViaTitleBar titleBar) {
    this.rootView = rootView;
    this.bloodSugarForm = bloodSugarForm;
    this.btnUpload = btnUpload;
    this.chooseButton = chooseButton;
    this.detectionTimeForm = detectionTimeForm;
    this.recordTimeForm = recordTimeForm;
    this.sugarError = sugarError;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityAddBloodSugarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAddBloodSugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The view is added to it below, and
    // only on request.
    View root = inflater.inflate(R.layout.user_activity_add_blood_sugar, parent, false);
    // addView on parent needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAddBloodSugarBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The order of lookups fixes which ID is reported. With blood_sugar_form present and both
    // detect_time_form and sugar_error_tv absent, the break happens at detect_time_form, and that
    // entry is the name in the message.
    missingId: {
      id = R.id.blood_sugar_form;
      // The generic lookup result is cast to the declared type, so a view of a different class
      // under this ID throws ClassCastException rather than returning null.
      BloodFatSuperFormView bloodSugarForm = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarForm == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      ViaButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.choose_photo_bt;
      ViaTextView chooseButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseButton == null) {
        break missingId;
      }

      id = R.id.detect_time_form;
      BloodFatSuperFormView detectionTimeForm = ViewBindings.findChildViewById(rootView, id);
      if (detectionTimeForm == null) {
        break missingId;
      }

      id = R.id.record_date_form;
      BloodFatSuperFormView recordTimeForm = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeForm == null) {
        break missingId;
      }

      id = R.id.sugar_error_tv;
      ViaTextView sugarError = ViewBindings.findChildViewById(rootView, id);
      if (sugarError == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views, which is what lets every constructor
      // parameter be non-null.
      return new UserActivityAddBloodSugarBinding((LinearLayout) rootView, bloodSugarForm,
          btnUpload, chooseButton, detectionTimeForm, recordTimeForm, sugarError, titleBar);
    }
    // Resolves the stored ID to its resource name so the exception names the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
