/*
 * Inflates or wraps the user_activity_my_doctor layout and exposes its ConstraintLayout root, a
 * doctor avatar, a title bar and two text views. inflate delegates to bind, which checks seven ids
 * in order. Three of those ids, bg_line, fl_bg_top and fl_doctor_info, are container views this
 * class gives no field for. If any of the seven is absent, bind throws with that id's name, so the
 * layout must keep all of them.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.user.R;
import com.melranor.viaui.widget.ViaImageView;

public final class UserActivityMyDoctorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field, this is non-null once bind returns, because bind throws before
   * construction if its id is absent.
   */
  @NonNull
  public final ViaImageView ivDoctorAvatar;

  @NonNull
  public final ViaTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvDepartment;

  @NonNull
  public final AppCompatTextView tvDoctorNickname;

  private UserActivityMyDoctorBinding(@NonNull ConstraintLayout rootView, @NonNull View bgLine,
      @NonNull FrameLayout flBgTop, @NonNull FrameLayout flDoctorInfo,
      @NonNull ViaImageView ivDoctorAvatar, @NonNull ViaTitleBar titleBar,
      @NonNull AppCompatTextView tvDepartment, @NonNull AppCompatTextView tvDoctorNickname) {
    this.rootView = rootView;
    this.ivDoctorAvatar = ivDoctorAvatar;
    this.titleBar = titleBar;
    this.tvDepartment = tvDepartment;
    this.tvDoctorNickname = tvDoctorNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityMyDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityMyDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout parameters; the addView
    // below attaches the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_my_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityMyDoctorBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The views without a field must be found too. For example, a layout missing only
      // fl_doctor_info passes bg_line and fl_bg_top, then throws naming fl_doctor_info before
      // iv_doctor_avatar is searched.
      id = R.id.bg_line;
      View bgLine = ViewBindings.findChildViewById(rootView, id);
      if (bgLine == null) {
        break missingId;
      }

      id = R.id.fl_bg_top;
      FrameLayout flBgTop = ViewBindings.findChildViewById(rootView, id);
      if (flBgTop == null) {
        break missingId;
      }

      id = R.id.fl_doctor_info;
      FrameLayout flDoctorInfo = ViewBindings.findChildViewById(rootView, id);
      if (flDoctorInfo == null) {
        break missingId;
      }

      id = R.id.iv_doctor_avatar;
      ViaImageView ivDoctorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDoctorAvatar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_department;
      AppCompatTextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_doctor_nickname;
      AppCompatTextView tvDoctorNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorNickname == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout; any other root
      // class throws ClassCastException instead of the missing-view error.
      return new UserActivityMyDoctorBinding((ConstraintLayout) rootView, bgLine, flBgTop,
          flDoctorInfo, ivDoctorAvatar, titleBar, tvDepartment, tvDoctorNickname);
    }
    // id here is the one assigned just before the failed lookup, so the message names the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
