/*
 * Binds the views of the activity_config layout. inflate builds the view tree without attaching
 * it, adds it to the parent only on request, then hands it to bind. bind looks up each required
 * child by ID in a fixed order and returns a binding holding the root and the exposed views. If
 * any lookup fails, the labeled block is left and a NullPointerException names the missing ID.
 */
package com.melranor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.common.R;

public final class ActivityConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnGet;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final Spinner spinner;

  private ActivityConfigBinding(@NonNull ConstraintLayout root, @NonNull Button btnGet,
      @NonNull EditText etContent, @NonNull EditText etKey, @NonNull LinearLayout llTop,
      @NonNull Spinner spinner) {
    this.root = root;
    this.btnGet = btnGet;
    this.etContent = etContent;
    this.etKey = etKey;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and is added below only on request.
    // Passing a null parent with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break the error names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.bt_get;
      Button btGet = ViewBindings.findChildViewById(rootView, id);
      if (btGet == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_key;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      // ll_top must be present for bind to succeed, even though the binding exposes no field for
      // it.
      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityConfigBinding((ConstraintLayout) rootView, btGet, etContent, etKey, llTop,
          spinner);
    }
    // getResourceName gives the full package:type/name form of the ID for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
