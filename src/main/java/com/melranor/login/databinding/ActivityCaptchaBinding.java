/*
 * Holds typed references to the captcha screen's views, each found once by ID. Both inflate
 * methods create the layout and hand it to bind. bind looks up every required child in a fixed
 * order and throws as soon as one is absent. The title view must be present for binding to
 * succeed, but only the code input, continue button, description and timer are exposed as fields.
 */
package com.melranor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.verificationinputview.ViaVerificationInputView;
import com.melranor.login.R;

@SuppressWarnings("unused")
public final class ActivityCaptchaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViaVerificationInputView codeInput;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView timerText;

  private ActivityCaptchaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViaVerificationInputView codeInput, @NonNull Button continueButton,
      @NonNull TextView descriptionText, @NonNull TextView timerText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.continueButton = continueButton;
    this.descriptionText = descriptionText;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand when asked. A null parent with
    // attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.activity_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptchaBinding bind(@NonNull View rootView) {
    int id;
    // Any absent view breaks out of this labeled block while id still holds the ID being looked
    // up, so the error names it. For example, if captcha_timer is absent, the lookups stop there
    // and the message ends with that ID's resource name.
    missingId: {
      id = R.id.captcha_code;
      ViaVerificationInputView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.captcha_continue;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.captcha_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.captcha_timer;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.captcha_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityCaptchaBinding((ConstraintLayout) rootView, codeInput, continueButton,
          descriptionText, timerText, titleText);
    }
    // getResourceName gives the full package:type/name form of the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
