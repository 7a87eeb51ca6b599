/*
 * Binds the views of the activity_push layout. inflate builds the tree without attaching it, adds
 * it to the parent only on request, and passes it to bind. bind requires four children found by ID
 * in a fixed order and fails on the first one missing with a NullPointerException naming its ID.
 * text_anchor must exist, though the binding keeps no field for it.
 */
package com.melranor.common.databinding;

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

import com.melranor.common.R;

public final class ActivityPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnMoreFunc;

  @NonNull
  public final Button btnMsgPush;

  @NonNull
  public final TextView textContent;

  private ActivityPushBinding(@NonNull ConstraintLayout root, @NonNull Button btnMoreFunc,
      @NonNull Button btnMsgPush, @NonNull TextView textAnchor, @NonNull TextView textContent) {
    this.root = root;
    this.btnMoreFunc = btnMoreFunc;
    this.btnMsgPush = btnMsgPush;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent together with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushBinding bind(@NonNull View rootView) {
    // id tracks the last ID looked up, so the error after a break names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_more_func;
      Button btnMoreFunc = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreFunc == null) {
        break missingId;
      }

      id = R.id.btn_msg_push;
      Button btnMsgPush = ViewBindings.findChildViewById(rootView, id);
      if (btnMsgPush == null) {
        break missingId;
      }

      id = R.id.text_anchor;
      TextView textAnchor = ViewBindings.findChildViewById(rootView, id);
      if (textAnchor == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityPushBinding((ConstraintLayout) rootView, btnMoreFunc, btnMsgPush,
          textAnchor, textContent);
    }
    // The resource name in package:type/name form makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
