/*
 * Binds the views of the user_activity_add_body_photo layout, whose root is a ConstraintLayout, to
 * typed fields. Two of its children are included layouts: bind finds each by ID as a plain View
 * and wraps it in a UserLayoutBodyRecordSelectPhotoBinding, so callers reach the inner views
 * through those nested bindings. Both inflate methods end in bind. bind throws a
 * NullPointerException naming the first required ID it cannot find.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.user.R;

public final class UserActivityAddBodyPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.btn_upload_body_photo.
   */
  @NonNull
  public final AppCompatButton btnUploadBodyPhoto;

  /**
   * Nested bindings built from the child views ll_body_flank_photo and ll_body_front_photo, not
   * the views themselves.
   */
  @NonNull
  public final UserLayoutBodyRecordSelectPhotoBinding llBodyFlankPhoto;

  @NonNull
  public final UserLayoutBodyRecordSelectPhotoBinding llBodyFrontPhoto;

  @NonNull
  public final ViaTitleBar titleBar;

  private UserActivityAddBodyPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnUploadBodyPhoto,
      @NonNull UserLayoutBodyRecordSelectPhotoBinding llBodyFlankPhoto,
      @NonNull UserLayoutBodyRecordSelectPhotoBinding llBodyFrontPhoto,
      @NonNull LinearLayout llBodyPhoto, @NonNull ViaTitleBar titleBar) {
    this.rootView = rootView;
    this.btnUploadBodyPhoto = btnUploadBodyPhoto;
    this.llBodyFlankPhoto = llBodyFlankPhoto;
    this.llBodyFrontPhoto = llBodyFrontPhoto;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityAddBodyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAddBodyPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens below, by hand.
    View root = inflater.inflate(R.layout.user_activity_add_body_photo, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAddBodyPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_upload_body_photo;
      AppCompatButton btnUploadBodyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadBodyPhoto == null) {
        break missingId;
      }

      id = R.id.ll_body_flank_photo;
      // Looked up as a plain View because it is the root of an included layout. The views inside
      // it are mapped by the nested binding built next.
      View llBodyFlankPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llBodyFlankPhoto == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind never receives a null root.
      UserLayoutBodyRecordSelectPhotoBinding binding_llBodyFlankPhoto = UserLayoutBodyRecordSelectPhotoBinding.bind(llBodyFlankPhoto);

      id = R.id.ll_body_front_photo;
      View llBodyFrontPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llBodyFrontPhoto == null) {
        break missingId;
      }
      UserLayoutBodyRecordSelectPhotoBinding binding_llBodyFrontPhoto = UserLayoutBodyRecordSelectPhotoBinding.bind(llBodyFrontPhoto);

      id = R.id.ll_body_photo;
      // Must exist for bind to succeed. A missing ll_body_photo is reported by name like any other
      // view.
      LinearLayout llBodyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llBodyPhoto == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. The two nested
      // bindings go in flank-then-front order, matching the constructor.
      return new UserActivityAddBodyPhotoBinding((ConstraintLayout) rootView, btnUploadBodyPhoto,
          binding_llBodyFlankPhoto, binding_llBodyFrontPhoto, llBodyPhoto, titleBar);
    }
    // The ID left in id at the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
