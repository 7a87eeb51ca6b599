/*
 * Binds the views of the user_activity_add_blood_pressure layout to typed final fields so callers
 * need no lookups of their own. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root to bind directly. bind looks
 * up the ten required child views by ID in a fixed order and throws a NullPointerException naming
 * the first one that is absent. When all ten are found, the private constructor stores them, and
 * getRoot returns the LinearLayout root.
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

public final class UserActivityAddBloodPressureBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to LinearLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViaButton btnUpload;

  /**
   * Bound to R.id.choose_photo_bt, an ID that does not match the field name.
   */
  @NonNull
  public final ViaTextView chooseButton;

  @NonNull
  public final ViaTextView highError;

  @NonNull
  public final BloodFatSuperFormView pressureHighForm;

  @NonNull
  public final ViaTextView lowError;

  @NonNull
  public final BloodFatSuperFormView pressureLowForm;

  @NonNull
  public final ViaTextView pulseError;

  @NonNull
  public final BloodFatSuperFormView pulseForm;

  /**
   * Bound to R.id.record_date_form.
   */
  @NonNull
  public final BloodFatSuperFormView recordTimeForm;

  @NonNull
  public final ViaTitleBar titleBar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private UserActivityAddBloodPressureBinding(@NonNull LinearLayout rootView,
      @NonNull ViaButton btnUpload, @NonNull ViaTextView chooseButton,
      @NonNull ViaTextView highError, @NonNull BloodFatSuperFormView pressureHighForm,
      @NonNull ViaTextView lowError, @NonNull BloodFatSuperFormView pressureLowForm,
      @NonNull ViaTextView pulseError, @NonNull BloodFatSuperFormView pulseForm,
      @NonNull BloodFatSuperFormView recordTimeForm, @NonNull ViaTitleBar titleBar) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.chooseButton = chooseButton;
    this.highError = highError;
    this.pressureHighForm = pressureHighForm;
    this.lowError = lowError;
    this.pressureLowForm = pressureLowForm;
    this.pulseError = pulseError;
    this.pulseForm = pulseForm;
    this.recordTimeForm = recordTimeForm;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityAddBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and there is
    // nothing to attach it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAddBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // kept false here and done by hand below, so the inflater never adds the view itself.
    View root = inflater.inflate(R.layout.user_activity_add_blood_pressure, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAddBloodPressureBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Example: if btn_upload is found but choose_photo_bt is not, id still holds
    // R.id.choose_photo_bt at the break, so the message names that entry. When several views are
    // absent, only the first one in this order is reported.
    missingId: {
      id = R.id.btn_upload;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has the ID. Its result is cast to the declared type, so a view of another class under
      // this ID throws ClassCastException.
      ViaButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.choose_photo_bt;
      ViaTextView chooseButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseButton == null) {
        break missingId;
      }

      id = R.id.high_pressure_error_tv;
      ViaTextView highError = ViewBindings.findChildViewById(rootView, id);
      if (highError == null) {
        break missingId;
      }

      id = R.id.high_pressure_form;
      BloodFatSuperFormView pressureHighForm = ViewBindings.findChildViewById(rootView, id);
      if (pressureHighForm == null) {
        break missingId;
      }

      id = R.id.low_pressure_error_tv;
      ViaTextView lowError = ViewBindings.findChildViewById(rootView, id);
      if (lowError == null) {
        break missingId;
      }

      id = R.id.low_pressure_form;
      BloodFatSuperFormView pressureLowForm = ViewBindings.findChildViewById(rootView, id);
      if (pressureLowForm == null) {
        break missingId;
      }

      id = R.id.pulse_error_tv;
      ViaTextView pulseError = ViewBindings.findChildViewById(rootView, id);
      if (pulseError == null) {
        break missingId;
      }

      id = R.id.pulse_form;
      BloodFatSuperFormView pulseForm = ViewBindings.findChildViewById(rootView, id);
      if (pulseForm == null) {
        break missingId;
      }

      id = R.id.record_date_form;
      BloodFatSuperFormView recordTimeForm = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeForm == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new UserActivityAddBloodPressureBinding((LinearLayout) rootView, btnUpload,
          chooseButton, highError, pressureHighForm, lowError, pressureLowForm, pulseError,
          pulseForm, recordTimeForm, titleBar);
    }
    // getResourceName gives a full name such as <package>:id/title_bar, so the message names the
    // layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
