/*
 * Holds typed references to the views of the user_activity_about_via layout. The inflate overloads
 * create the root and pass it to bind. bind checks six required children in a fixed order, all of
 * which it keeps in fields. The first missing child ends the check with a NullPointerException
 * naming its resource. Several field names differ from their layout ids, as the lookups below
 * show.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.user.R;
import com.melranor.viaui.widget.ViaImageView;

public final class UserActivityAboutViaBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViaImageView appLogo;

  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final RecyclerView recyclerPersonalMenu;

  @NonNull
  public final ViaTitleBar titleBar;

  @NonNull
  public final AppCompatTextView viaAppVersion;

  @NonNull
  public final AppCompatTextView viaBeian;

  /**
   * Parameters follow bind's lookup order, not the field order. That is why appName comes after
   * titleBar here but before recyclerPersonalMenu among the fields.
   */
  private UserActivityAboutViaBinding(@NonNull LinearLayout rootView, @NonNull ViaImageView appLogo,
      @NonNull RecyclerView recyclerPersonalMenu, @NonNull ViaTitleBar titleBar,
      @NonNull AppCompatTextView appName, @NonNull AppCompatTextView viaAppVersion,
      @NonNull AppCompatTextView viaBeian) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appName = appName;
    this.recyclerPersonalMenu = recyclerPersonalMenu;
    this.titleBar = titleBar;
    this.viaAppVersion = viaAppVersion;
    this.viaBeian = viaBeian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no parent layout params.
   */
  @NonNull
  public static UserActivityAboutViaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent because parent.addView is called on it.
   */
  @NonNull
  public static UserActivityAboutViaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding below lets a non-null parent still supply layout
    // params.
    View root = inflater.inflate(R.layout.user_activity_about_via, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all six children are found beneath rootView. The root must be a
   * LinearLayout for the cast in the return.
   */
  @NonNull
  public static UserActivityAboutViaBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds its id for the error message.
    int id;
    missingId: {
      // Field names drop the id prefixes: iv_app_logo fills appLogo, tv_app_name fills appName,
      // tv_via_app_version fills viaAppVersion and tv_via_beian fills viaBeian.
      id = R.id.iv_app_logo;
      ViaImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.recycler_personal_menu;
      RecyclerView recyclerPersonalMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPersonalMenu == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      AppCompatTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.tv_via_app_version;
      AppCompatTextView viaAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (viaAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_via_beian;
      AppCompatTextView viaBeian = ViewBindings.findChildViewById(rootView, id);
      if (viaBeian == null) {
        break missingId;
      }

      // Three AppCompatTextView arguments sit side by side, so swapping appName, viaAppVersion or
      // viaBeian would compile and show text in the wrong view.
      return new UserActivityAboutViaBinding((LinearLayout) rootView, appLogo,
          recyclerPersonalMenu, titleBar, appName, viaAppVersion, viaBeian);
    }
    // Converts the id saved before the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
