/*
 * Binds the views of the user_activity_add_fatter_liver layout to typed final fields: an upload
 * button, a choose button, nine syreLix form views, a record-time form and a title bar. Both
 * inflate methods end in bind, and bind may also take a root inflated elsewhere. bind fetches the
 * thirteen required child views one by one in a fixed order. It keeps the current ID in a local,
 * so a missing view is reported by name through a NullPointerException. Only when all thirteen are
 * present does bind call the constructor, and getRoot then returns the LinearLayout root.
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

public final class UserActivityAddFatterLiverBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViaButton btnUpload;

  /**
   * Bound to R.id.choose_photo_bt.
   */
  @NonNull
  public final ViaTextView chooseButton;

  /**
   * Each syreLix field is bound to the fatty_liver ID with the same middle part, here
   * R.id.fatty_liver_alt_form. Field names and IDs differ, so search by ID when editing the
   * layout.
   */
  @NonNull
  public final BloodFatSuperFormView syreLixAltForm;

  @NonNull
  public final BloodFatSuperFormView syreLixAstForm;

  @NonNull
  public final BloodFatSuperFormView syreLixAttForm;

  @NonNull
  public final BloodFatSuperFormView syreLixCgtForm;

  @NonNull
  public final BloodFatSuperFormView syreLixDbilForm;

  @NonNull
  public final BloodFatSuperFormView syreLixIbilForm;

  @NonNull
  public final BloodFatSuperFormView syreLixStiffnessForm;

  @NonNull
  public final BloodFatSuperFormView syreLixTbaForm;

  @NonNull
  public final BloodFatSuperFormView syreLixTbilForm;

  /**
   * Bound to R.id.record_date_form.
   */
  @NonNull
  public final BloodFatSuperFormView recordTimeForm;

  @NonNull
  public final ViaTitleBar titleBar;

  /**
   * Parameter order matches the field declarations and the argument list in bind. Nine parameters
   * share one type, so swapping two of them still compiles but wires a field to the wrong view.
   */
  private UserActivityAddFatterLiverBinding(@NonNull LinearLayout rootView,
      @NonNull ViaButton btnUpload, @NonNull ViaTextView chooseButton,
      @NonNull BloodFatSuperFormView syreLixAltForm,
      @NonNull BloodFatSuperFormView syreLixAstForm,
      @NonNull BloodFatSuperFormView syreLixAttForm,
      @NonNull BloodFatSuperFormView syreLixCgtForm,
      @NonNull BloodFatSuperFormView syreLixDbilForm,
      @NonNull BloodFatSuperFormView syreLixIbilForm,
      @NonNull BloodFatSuperFormView syreLixStiffnessForm,
      @NonNull BloodFatSuperFormView syreLixTbaForm,
      @NonNull BloodFatSuperFormView syreLixTbilForm,
      @NonNull BloodFatSuperFormView recordTimeForm, @NonNull ViaTitleBar titleBar) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.chooseButton = chooseButton;
    this.syreLixAltForm = syreLixAltForm;
    this.syreLixAstForm = syreLixAstForm;
    this.syreLixAttForm = syreLixAttForm;
    this.syreLixCgtForm = syreLixCgtForm;
    this.syreLixDbilForm = syreLixDbilForm;
    this.syreLixIbilForm = syreLixIbilForm;
    this.syreLixStiffnessForm = syreLixStiffnessForm;
    this.syreLixTbaForm = syreLixTbaForm;
    this.syreLixTbilForm = syreLixTbilForm;
    this.recordTimeForm = recordTimeForm;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityAddFatterLiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAddFatterLiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The inflater is told not to attach,
    // and attaching is done below.
    View root = inflater.inflate(R.layout.user_activity_add_fatter_liver, parent, false);
    // addView is called directly on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAddFatterLiverBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Example: with btn_upload and choose_photo_bt found but fatty_liver_alt_form missing, id
    // equals R.id.fatty_liver_alt_form at the break. The message names that entry, and the
    // remaining ten lookups are skipped.
    missingId: {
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

      id = R.id.fatty_liver_alt_form;
      // The lookup searches below rootView and casts to the declared type, so a view of another
      // class under this ID throws ClassCastException instead of reaching the null check.
      BloodFatSuperFormView syreLixAltForm = ViewBindings.findChildViewById(rootView, id);
      if (syreLixAltForm == null) {
        break missingId;
      }

      id = R.id.fatty_liver_ast_form;
      BloodFatSuperFormView syreLixAstForm = ViewBindings.findChildViewById(rootView, id);
      if (syreLixAstForm == null) {
        break missingId;
      }

      id = R.id.fatty_liver_att_form;
      BloodFatSuperFormView syreLixAttForm = ViewBindings.findChildViewById(rootView, id);
      if (syreLixAttForm == null) {
        break missingId;
      }

      id = R.id.fatty_liver_cgt_form;
      BloodFatSuperFormView syreLixCgtForm = ViewBindings.findChildViewById(rootView, id);
      if (syreLixCgtForm == null) {
        break missingId;
      }

      id = R.id.fatty_liver_dbil_form;
      BloodFatSuperFormView syreLixDbilForm = ViewBindings.findChildViewById(rootView, id);
      if (syreLixDbilForm == null) {
        break missingId;
      }

      id = R.id.fatty_liver_ibil_form;
      BloodFatSuperFormView syreLixIbilForm = ViewBindings.findChildViewById(rootView, id);
      if (syreLixIbilForm == null) {
        break missingId;
      }

      id = R.id.fatty_liver_stiffness_form;
      BloodFatSuperFormView syreLixStiffnessForm = ViewBindings.findChildViewById(rootView, id);
      if (syreLixStiffnessForm == null) {
        break missingId;
      }

      id = R.id.fatty_liver_tba_form;
      BloodFatSuperFormView syreLixTbaForm = ViewBindings.findChildViewById(rootView, id);
      if (syreLixTbaForm == null) {
        break missingId;
      }

      id = R.id.fatty_liver_tbil_form;
      BloodFatSuperFormView syreLixTbilForm = ViewBindings.findChildViewById(rootView, id);
      if (syreLixTbilForm == null) {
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

      // Arguments follow the constructor's parameter order. The nine syreLix forms run Alt, Ast,
      // Att, Cgt, Dbil, Ibil, Stiffness, Tba, Tbil, matching the lookup order above, and the cast
      // needs a LinearLayout root.
      return new UserActivityAddFatterLiverBinding((LinearLayout) rootView, btnUpload, chooseButton,
          syreLixAltForm, syreLixAstForm, syreLixAttForm, syreLixCgtForm,
          syreLixDbilForm, syreLixIbilForm, syreLixStiffnessForm, syreLixTbaForm,
          syreLixTbilForm, recordTimeForm, titleBar);
    }
    // getResourceName turns the ID held at the break into a name like
    // <package>:id/fatty_liver_tba_form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
