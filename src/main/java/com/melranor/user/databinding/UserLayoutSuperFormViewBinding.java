/*
 * Holds typed references into a form row layout with a RelativeLayout root: an EditText for input,
 * a top View, and a right-side image and text. inflate creates the view from the layout resource
 * and hands it to bind, which resolves the four children by ID and throws on the first one
 * missing.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.user.R;

public final class UserLayoutSuperFormViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText formContent;

  /**
   * formTopView is typed as a plain View, so only generic View operations are available on it
   * without a cast.
   */
  @NonNull
  public final View formTopView;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatTextView rightText;

  private UserLayoutSuperFormViewBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText formContent, @NonNull View formTopView,
      @NonNull AppCompatImageView rightIcon, @NonNull AppCompatTextView rightText) {
    this.rootView = rootView;
    this.formContent = formContent;
    this.formTopView = formTopView;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutSuperFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutSuperFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately so that bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.user_layout_super_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutSuperFormViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order et_form_content, form_top_view, iv_form_right_icon,
      // tv_form_right_text. If the first two are present and the icon is absent, id stays
      // R.id.iv_form_right_icon and that name ends up in the exception.
      id = R.id.et_form_content;
      EditText formContent = ViewBindings.findChildViewById(rootView, id);
      if (formContent == null) {
        break missingId;
      }

      id = R.id.form_top_view;
      View formTopView = ViewBindings.findChildViewById(rootView, id);
      if (formTopView == null) {
        break missingId;
      }

      id = R.id.iv_form_right_icon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.tv_form_right_text;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      return new UserLayoutSuperFormViewBinding((RelativeLayout) rootView, formContent, formTopView,
          rightIcon, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
