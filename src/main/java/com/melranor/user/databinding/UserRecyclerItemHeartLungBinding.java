/*
 * Binds a list item rooted at a RelativeLayout: bind looks up four text views by id in order and
 * passes them to the private constructor, which stores them in final public fields. The first
 * lookup that returns null ends bind with a NullPointerException naming that id.
 */
package com.melranor.user.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.user.R;

public final class UserRecyclerItemHeartLungBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvHealthHeartValue;

  @NonNull
  public final AppCompatTextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvStepIndex;

  /**
   * All four view parameters share the AppCompatTextView type, so they must stay in bind's
   * argument order; a swap compiles and binds the wrong view.
   */
  private UserRecyclerItemHeartLungBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvHealthHeartValue, @NonNull AppCompatTextView tvRecordTime,
      @NonNull AppCompatTextView tvStepIndex, @NonNull AppCompatTextView tvStepIndexText) {
    this.rootView = rootView;
    this.tvHealthHeartValue = tvHealthHeartValue;
    this.tvRecordTime = tvRecordTime;
    this.tvStepIndex = tvStepIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * id is set before each lookup, so after a break it names the missing view. For example, if
   * tv_record_time is absent, the message names it and tv_step_index is never looked up.
   */
  @NonNull
  public static UserRecyclerItemHeartLungBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_health_heart_value;
      AppCompatTextView tvHealthHeartValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthHeartValue == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      AppCompatTextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_step_index;
      AppCompatTextView tvStepIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvStepIndex == null) {
        break missingId;
      }

      id = R.id.tv_step_index_text;
      AppCompatTextView tvStepIndexText = ViewBindings.findChildViewById(rootView, id);
      if (tvStepIndexText == null) {
        break missingId;
      }

      // The cast requires the item's root to be a RelativeLayout; any other root type throws
      // ClassCastException even when all four children were found.
      return new UserRecyclerItemHeartLungBinding((RelativeLayout) rootView, tvHealthHeartValue,
          tvRecordTime, tvStepIndex, tvStepIndexText);
    }
    // Reached only by a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
