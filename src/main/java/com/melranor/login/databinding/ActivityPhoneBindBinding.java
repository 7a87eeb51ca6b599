/*
 * Holds typed references to the phone binding screen's button and text input. Both inflate methods
 * create the layout and pass it to bind. bind requires four children, the button, description,
 * input and title, and throws naming the first one absent. Only the button and input are kept as
 * fields.
 */
package com.melranor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.login.R;

@SuppressWarnings("unused")
public final class ActivityPhoneBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button phoneBindButton;

  @NonNull
  public final EditText phoneBindInput;

  /**
   * The description and title views are received but not stored.
   */
  private ActivityPhoneBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button phoneBindButton, @NonNull TextView phoneBindDescription,
      @NonNull EditText phoneBindInput, @NonNull TextView phoneBindTitle) {
    this.rootView = rootView;
    this.phoneBindButton = phoneBindButton;
    this.phoneBindInput = phoneBindInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand only when attachToParent is true; parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_phone_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBindBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id left at the failing lookup. If phone_bind_input is absent,
    // the button and description were found and the message names phone_bind_input.
    missingId: {
      id = R.id.phone_bind_btn;
      Button phoneBindButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneBindButton == null) {
        break missingId;
      }

      id = R.id.phone_bind_description;
      TextView phoneBindDescription = ViewBindings.findChildViewById(rootView, id);
      if (phoneBindDescription == null) {
        break missingId;
      }

      id = R.id.phone_bind_input;
      EditText phoneBindInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneBindInput == null) {
        break missingId;
      }

      id = R.id.phone_bind_title;
      TextView phoneBindTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneBindTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new ActivityPhoneBindBinding((ConstraintLayout) rootView, phoneBindButton,
          phoneBindDescription, phoneBindInput, phoneBindTitle);
    }
    // The thrown message names the first absent ID by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
