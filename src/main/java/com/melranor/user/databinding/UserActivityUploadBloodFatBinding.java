/*
 * Holds typed references to the user_activity_upload_blood_fat views: an upload button, five
 * BloodFatSuperFormView entries, a photo RecyclerView and a title bar. Inflation always ends in
 * bind, which resolves each child by id in declaration order. If a child is absent, bind throws a
 * NullPointerException naming the first such view. The root must be a LinearLayout. Because
 * instances come only from bind through the private constructor, every field is non-null once a
 * binding exists.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.user.R;
import com.melranor.user.widgets.BloodFatSuperFormView;
import com.melranor.viaui.widget.ViaButton;

public final class UserActivityUploadBloodFatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViaButton btnUpload;

  /**
   * All five form fields share one view type. Only the id each is found under in bind, here
   * form_date, tells them apart, so swapping ids in the layout swaps the fields silently.
   */
  @NonNull
  public final BloodFatSuperFormView formDate;

  @NonNull
  public final BloodFatSuperFormView formHdlc;

  @NonNull
  public final BloodFatSuperFormView formLdlc;

  @NonNull
  public final BloodFatSuperFormView formTc;

  @NonNull
  public final BloodFatSuperFormView formTg;

  @NonNull
  public final RecyclerView recyclerBloodPhoto;

  @NonNull
  public final ViaTitleBar titleBar;

  private UserActivityUploadBloodFatBinding(@NonNull LinearLayout rootView,
      @NonNull ViaButton btnUpload, @NonNull BloodFatSuperFormView formDate,
      @NonNull BloodFatSuperFormView formHdlc, @NonNull BloodFatSuperFormView formLdlc,
      @NonNull BloodFatSuperFormView formTc, @NonNull BloodFatSuperFormView formTg,
      @NonNull RecyclerView recyclerBloodPhoto, @NonNull ViaTitleBar titleBar) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.formDate = formDate;
    this.formHdlc = formHdlc;
    this.formLdlc = formLdlc;
    this.formTc = formTc;
    this.formTg = formTg;
    this.recyclerBloodPhoto = recyclerBloodPhoto;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityUploadBloodFatBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the layout is inflated unattached and its root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityUploadBloodFatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attachToRoot stays false so bind
    // receives the layout root. If attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.user_activity_upload_blood_fat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityUploadBloodFatBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // The labelled block exits at the first failed lookup with id still naming that view. Example:
    // if form_ldlc and form_tg are both absent, the break happens at form_ldlc, which is searched
    // first, so only it appears in the exception.
    missingId: {
      id = R.id.btn_upload;
      ViaButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.form_date;
      BloodFatSuperFormView formDate = ViewBindings.findChildViewById(rootView, id);
      if (formDate == null) {
        break missingId;
      }

      id = R.id.form_hdlc;
      BloodFatSuperFormView formHdlc = ViewBindings.findChildViewById(rootView, id);
      if (formHdlc == null) {
        break missingId;
      }

      id = R.id.form_ldlc;
      BloodFatSuperFormView formLdlc = ViewBindings.findChildViewById(rootView, id);
      if (formLdlc == null) {
        break missingId;
      }

      id = R.id.form_tc;
      BloodFatSuperFormView formTc = ViewBindings.findChildViewById(rootView, id);
      if (formTc == null) {
        break missingId;
      }

      id = R.id.form_tg;
      BloodFatSuperFormView formTg = ViewBindings.findChildViewById(rootView, id);
      if (formTg == null) {
        break missingId;
      }

      id = R.id.recycler_blood_photo;
      RecyclerView recyclerBloodPhoto = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBloodPhoto == null) {
        break missingId;
      }

      // Checked last, so a missing title bar is reported only when every earlier view was found.
      id = R.id.title_bar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all lookups pass; a root of another type then throws
      // ClassCastException instead of the missing-view error.
      return new UserActivityUploadBloodFatBinding((LinearLayout) rootView, btnUpload, formDate,
          formHdlc, formLdlc, formTc, formTg, recyclerBloodPhoto, titleBar);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
