/*
 * View binding for a dialog layout rooted in a LinearLayout, holding a close button and a second
 * text view. bind looks up each required child by id and throws if any is absent, naming the
 * missing id.
 */
package com.melranor.train.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;
import com.melranor.viaui.widget.ViaButton;

public final class TestStageDialogBloodPressureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViaButton closeButton;

  @NonNull
  public final TextView secondText;

  private TestStageDialogBloodPressureBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ViaButton closeButton,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestStageDialogBloodPressureBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view that was not
    // found.
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_close;
      ViaButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Reached only when both children were found.
      return new TestStageDialogBloodPressureBinding((LinearLayout) rootView, container,
              closeButton, secondText);
    }
    // Name of the last id tried; for example, if tv_second is absent the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
