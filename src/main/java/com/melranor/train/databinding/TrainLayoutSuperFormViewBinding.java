/*
 * Binds a layout with a RelativeLayout root, an EditText, a plain View, an AppCompatImageView and
 * an AppCompatTextView. Both inflate overloads lead to bind. The one-argument form passes a null
 * parent and no attach; the three-argument form inflates detached and adds the root to parent only
 * when attachToParent is true. bind requires all four ids and throws, naming the first one not
 * found. The image view must exist but is not kept as a field.
 */
package com.melranor.train.databinding;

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

import com.melranor.train.R;

public final class TrainLayoutSuperFormViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etFormContent;

  @NonNull
  public final View formTopView;

  @NonNull
  public final AppCompatTextView tvFormRightText;

  private TrainLayoutSuperFormViewBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etFormContent, @NonNull View formTopView,
      @NonNull AppCompatImageView ivFormRightIcon, @NonNull AppCompatTextView tvFormRightText) {
    this.rootView = rootView;
    this.etFormContent = etFormContent;
    this.formTopView = formTopView;
    this.tvFormRightText = tvFormRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainLayoutSuperFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params generated from a parent. The
    // attach branch is skipped because the flag is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainLayoutSuperFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.train_layout_super_form_view, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainLayoutSuperFormViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_form_content;
      EditText etFormContent = ViewBindings.findChildViewById(rootView, id);
      if (etFormContent == null) {
        break missingId;
      }

      id = R.id.form_top_view;
      View formTopView = ViewBindings.findChildViewById(rootView, id);
      if (formTopView == null) {
        break missingId;
      }

      id = R.id.iv_form_right_icon;
      AppCompatImageView ivFormRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFormRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_form_right_text;
      AppCompatTextView tvFormRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvFormRightText == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. A different root class throws a ClassCastException, but
      // only after all four lookups pass.
      return new TrainLayoutSuperFormViewBinding((RelativeLayout) rootView, etFormContent,
          formTopView, ivFormRightIcon, tvFormRightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
