/*
 * Binds the user_dialog_train_notification layout, rooted at a ConstraintLayout, exposing the
 * confirm label, seven weekday buttons, the time wheel container and the cancel text. A caller
 * inflates the layout and passes its root to bind. bind requires fourteen ids to resolve below
 * that root and throws at the first one that does not; otherwise it passes every found view to the
 * private constructor.
 */
package com.melranor.user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.user.R;
import com.melranor.viaui.widget.ViaLabel;

public final class UserDialogTrainNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the id btn_train_notification_dialog_confirm but typed ViaLabel. The view under that
   * id must therefore be a ViaLabel or subclass, or the lookup's cast throws ClassCastException.
   */
  @NonNull
  public final ViaLabel confirmLabel;

  /**
   * The weekday buttons use bare ids such as friday and monday, while their fields carry a btn
   * prefix.
   */
  @NonNull
  public final Button btnFriday;

  @NonNull
  public final Button btnMonday;

  @NonNull
  public final Button btnSaturday;

  @NonNull
  public final Button btnSunday;

  @NonNull
  public final Button btnThursday;

  @NonNull
  public final LinearLayout timeWheel;

  @NonNull
  public final Button btnTuesday;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final Button btnWednesday;

  private UserDialogTrainNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViaLabel confirmLabel, @NonNull Button btnFriday, @NonNull Button btnMonday,
      @NonNull Button btnSaturday, @NonNull Button btnSunday, @NonNull Button btnThursday,
      @NonNull LinearLayout timeWheel, @NonNull Button btnTuesday, @NonNull TextView tvCancel,
      @NonNull TextView tvFrequency, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull Button btnWednesday, @NonNull ConstraintLayout weeks) {
    this.rootView = rootView;
    this.confirmLabel = confirmLabel;
    this.btnFriday = btnFriday;
    this.btnMonday = btnMonday;
    this.btnSaturday = btnSaturday;
    this.btnSunday = btnSunday;
    this.btnThursday = btnThursday;
    this.timeWheel = timeWheel;
    this.btnTuesday = btnTuesday;
    this.tvCancel = tvCancel;
    this.btnWednesday = btnWednesday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogTrainNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into a jump to the throw below, with id naming
    // that view. Checks follow alphabetical id order rather than field order, so if monday and
    // weeks are both absent the message names monday.
    missingId: {
      id = R.id.btn_train_notification_dialog_confirm;
      ViaLabel confirmLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmLabel == null) {
        break missingId;
      }

      // Each weekday id must sit on a Button or a subclass; otherwise the typed assignment throws
      // ClassCastException.
      id = R.id.friday;
      Button btnFriday = ViewBindings.findChildViewById(rootView, id);
      if (btnFriday == null) {
        break missingId;
      }

      id = R.id.monday;
      Button btnMonday = ViewBindings.findChildViewById(rootView, id);
      if (btnMonday == null) {
        break missingId;
      }

      id = R.id.saturday;
      Button btnSaturday = ViewBindings.findChildViewById(rootView, id);
      if (btnSaturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      Button btnSunday = ViewBindings.findChildViewById(rootView, id);
      if (btnSunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      Button btnThursday = ViewBindings.findChildViewById(rootView, id);
      if (btnThursday == null) {
        break missingId;
      }

      id = R.id.time_wheel;
      LinearLayout timeWheel = ViewBindings.findChildViewById(rootView, id);
      if (timeWheel == null) {
        break missingId;
      }

      id = R.id.tuesday;
      Button btnTuesday = ViewBindings.findChildViewById(rootView, id);
      if (btnTuesday == null) {
        break missingId;
      }

      // All four tv_train_notification_dialog_ views are required, and a missing one fails bind
      // with its name.
      id = R.id.tv_train_notification_dialog_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_train_notification_dialog_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_train_notification_dialog_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_train_notification_dialog_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wednesday;
      Button btnWednesday = ViewBindings.findChildViewById(rootView, id);
      if (btnWednesday == null) {
        break missingId;
      }

      // weeks must be a ConstraintLayout; a view of another class under that id throws
      // ClassCastException.
      id = R.id.weeks;
      ConstraintLayout weeks = ViewBindings.findChildViewById(rootView, id);
      if (weeks == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so bind accepts only a view of that type.
      return new UserDialogTrainNotificationBinding((ConstraintLayout) rootView, confirmLabel,
          btnFriday, btnMonday, btnSaturday, btnSunday, btnThursday, timeWheel, btnTuesday,
          tvCancel, tvFrequency, tvTime, tvTitle, btnWednesday, weeks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
