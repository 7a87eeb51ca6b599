/*
 * Binds the blood-pressure dialog layout, whose root is a LinearLayout, to typed references for
 * its message text, second text and close button. Only bind is offered, so the caller inflates the
 * layout itself and passes its root in. A missing id produces a NullPointerException that names
 * it.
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

public final class DialogBloodPressureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ViaButton tvClose;

  @NonNull
  public final TextView tvSecond;

  /**
   * Called only by bind, once content, tv_close and tv_second have all been found. root is the
   * same object as rootView, already cast.
   */
  private DialogBloodPressureBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout root, @NonNull ViaButton tvClose, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.content = content;
    this.tvClose = tvClose;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the LinearLayout at the top of the dialog layout. The three ids are resolved
   * among its descendants in the order content, tv_close, tv_second.
   */
  @NonNull
  public static DialogBloodPressureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast comes after content has been found. A root of another type therefore throws a
      // ClassCastException before tv_close and tv_second are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_close;
      ViaButton tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      return new DialogBloodPressureBinding((LinearLayout) rootView, content, root, tvClose,
          tvSecond);
    }
    // After a break, id holds whichever of the three lookups returned null. Its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
