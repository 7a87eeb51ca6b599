/*
 * Binds user_activity_verify_code: a RelativeLayout root holding a next button, a
 * ViaVerificationInputView, a title bar and three text views. Either inflate method builds the
 * layout and calls bind. Bind resolves the six children by id in a fixed order and passes them to
 * the private constructor. The first child missing is named in a NullPointerException. Every
 * looked-up view is kept as a field, so a binding exposes the whole required set.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.base.widgets.verificationinputview.ViaVerificationInputView;
import com.melranor.user.R;

public final class UserActivityVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * Found under et_vc and typed as ViaVerificationInputView; a view of another type under that id
   * breaks the assignment in bind.
   */
  @NonNull
  public final ViaVerificationInputView etVc;

  @NonNull
  public final ViaTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvChangeMobile;

  @NonNull
  public final AppCompatTextView tvRegainCode;

  @NonNull
  public final AppCompatTextView tvSendMobile;

  private UserActivityVerifyCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull ViaVerificationInputView etVc,
      @NonNull ViaTitleBar titleBar, @NonNull AppCompatTextView tvChangeMobile,
      @NonNull AppCompatTextView tvRegainCode, @NonNull AppCompatTextView tvSendMobile) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etVc = etVc;
    this.titleBar = titleBar;
    this.tvChangeMobile = tvChangeMobile;
    this.tvRegainCode = tvRegainCode;
    this.tvSendMobile = tvSendMobile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // returning the layout root for bind. A true attachToParent requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.user_activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityVerifyCodeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Lookups run btn_next, et_vc, title_bar, then the three text views, and id is set before
    // each. Example: if tv_regain_code and tv_send_mobile are both absent, the break happens at
    // tv_regain_code and only it is reported.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_vc;
      ViaVerificationInputView etVc = ViewBindings.findChildViewById(rootView, id);
      if (etVc == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_change_mobile;
      AppCompatTextView tvChangeMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMobile == null) {
        break missingId;
      }

      id = R.id.tv_regain_code;
      AppCompatTextView tvRegainCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRegainCode == null) {
        break missingId;
      }

      id = R.id.tv_send_mobile;
      AppCompatTextView tvSendMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMobile == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all six lookups pass; a root of another type
      // throws ClassCastException here.
      return new UserActivityVerifyCodeBinding((RelativeLayout) rootView, btnNext, etVc, titleBar,
          tvChangeMobile, tvRegainCode, tvSendMobile);
    }
    // The package:type/entry name from getResourceName identifies the absent id in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
