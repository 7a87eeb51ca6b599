/*
 * Inflates or wraps the user_activity_setting layout. It exposes the LinearLayout root, five
 * layout containers, a title bar and a TextView as final fields. The one-argument inflate passes a
 * null parent to the three-argument inflate, which calls bind. bind resolves the seven ids in a
 * fixed order and returns a binding only when every one is found, otherwise it throws naming the
 * first miss.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.user.R;
import com.melranor.viaui.viewgroup.ViaLinearLayout;

public final class UserActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Three of the five containers are plain LinearLayout and two are ViaLinearLayout. Each field's
   * type must match the class in the layout, because bind assigns the lookup result straight to
   * that type.
   */
  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final ViaLinearLayout llContentCollect;

  @NonNull
  public final LinearLayout llContractUs;

  @NonNull
  public final ViaLinearLayout llMyDevice;

  @NonNull
  public final LinearLayout llSysSetting;

  @NonNull
  public final ViaTitleBar titleBar;

  @NonNull
  public final TextView tvRedDot;

  private UserActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAboutUs, @NonNull ViaLinearLayout llContentCollect,
      @NonNull LinearLayout llContractUs, @NonNull ViaLinearLayout llMyDevice,
      @NonNull LinearLayout llSysSetting, @NonNull ViaTitleBar titleBar,
      @NonNull TextView tvRedDot) {
    this.rootView = rootView;
    this.llAboutUs = llAboutUs;
    this.llContentCollect = llContentCollect;
    this.llContractUs = llContractUs;
    this.llMyDevice = llMyDevice;
    this.llSysSetting = llSysSetting;
    this.titleBar = titleBar;
    this.tvRedDot = tvRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout parameters; addView below
    // does the attaching, and parent is dereferenced only then.
    View root = inflater.inflate(R.layout.user_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySettingBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The order matters for the error. For example, a layout missing ll_my_device and tv_red_dot
      // fails at ll_my_device, the fourth lookup, and tv_red_dot is never searched.
      id = R.id.ll_about_us;
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_content_collect;
      ViaLinearLayout llContentCollect = ViewBindings.findChildViewById(rootView, id);
      if (llContentCollect == null) {
        break missingId;
      }

      id = R.id.ll_contract_us;
      LinearLayout llContractUs = ViewBindings.findChildViewById(rootView, id);
      if (llContractUs == null) {
        break missingId;
      }

      id = R.id.ll_my_device;
      ViaLinearLayout llMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (llMyDevice == null) {
        break missingId;
      }

      id = R.id.ll_sys_setting;
      LinearLayout llSysSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSysSetting == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_red_dot;
      TextView tvRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDot == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other root class
      // throws ClassCastException.
      return new UserActivitySettingBinding((LinearLayout) rootView, llAboutUs, llContentCollect,
          llContractUs, llMyDevice, llSysSetting, titleBar, tvRedDot);
    }
    // id holds the value set just before the failed lookup, and getResourceName turns it into the
    // full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
