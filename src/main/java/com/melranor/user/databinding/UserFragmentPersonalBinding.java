/*
 * Inflates or binds the personal page layout, whose root is a SmartRefreshLayout. It exposes image
 * and text views, two RecyclerView menus and a nested UserLayoutHealthBillboardBinding. Both
 * inflate overloads end in bind, which looks up each required child by id in a fixed order and
 * builds the nested billboard binding from the included view. A missing id stops the lookup and
 * becomes a NullPointerException naming the resource, and a root of another type fails the cast
 * with ClassCastException.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melranor.user.R;
import com.melranor.viaui.widget.ViaImageView;

public final class UserFragmentPersonalBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Built by UserLayoutHealthBillboardBinding.bind from the view found under
   * R.id.health_billboard.
   */
  @NonNull
  public final UserLayoutHealthBillboardBinding healthBillboard;

  @NonNull
  public final ViaImageView ivUserAvatar;

  @NonNull
  public final AppCompatImageView ivUserInfo;

  @NonNull
  public final RecyclerView recyclerHealthMenu;

  @NonNull
  public final RecyclerView recyclerPersonalMenu;

  /**
   * Same object as getRoot returns, because bind takes it from the root itself rather than from a
   * child lookup.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvExerciseLevel;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final AppCompatTextView tvViaAppVersion;

  private UserFragmentPersonalBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull UserLayoutHealthBillboardBinding healthBillboard,
      @NonNull ViaImageView ivUserAvatar, @NonNull AppCompatImageView ivUserInfo,
      @NonNull LinearLayout llHeathLayout, @NonNull LinearLayout llPersonalLayout,
      @NonNull RecyclerView recyclerHealthMenu, @NonNull RecyclerView recyclerPersonalMenu,
      @NonNull NestedScrollView scroll, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatTextView tvExerciseLevel, @NonNull TextView tvUserNickname,
      @NonNull AppCompatTextView tvViaAppVersion) {
    this.rootView = rootView;
    this.healthBillboard = healthBillboard;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserInfo = ivUserInfo;
    this.recyclerHealthMenu = recyclerHealthMenu;
    this.recyclerPersonalMenu = recyclerPersonalMenu;
    this.refreshLayout = refreshLayout;
    this.tvExerciseLevel = tvExerciseLevel;
    this.tvUserNickname = tvUserNickname;
    this.tvViaAppVersion = tvViaAppVersion;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container's layout params are applied to the root.
   */
  @NonNull
  public static UserFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and is done by hand below, so parent only supplies layout
    // params for the root. Passing true with a null parent reaches parent.addView and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.user_fragment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentPersonalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id first, so a break leaves id holding the view that was not found.
    // Reaching the end returns and skips the throw below.
    missingId: {
      id = R.id.health_billboard;
      View healthBillboard = ViewBindings.findChildViewById(rootView, id);
      if (healthBillboard == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found. A view missing inside the
      // billboard therefore throws from UserLayoutHealthBillboardBinding.bind before the remaining
      // ids here are checked.
      UserLayoutHealthBillboardBinding binding_healthBillboard = UserLayoutHealthBillboardBinding.bind(healthBillboard);

      id = R.id.iv_user_avatar;
      ViaImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_info;
      AppCompatImageView ivUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_heath_layout;
      LinearLayout llHeathLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHeathLayout == null) {
        break missingId;
      }

      id = R.id.ll_personal_layout;
      LinearLayout llPersonalLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalLayout == null) {
        break missingId;
      }

      id = R.id.recycler_health_menu;
      RecyclerView recyclerHealthMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHealthMenu == null) {
        break missingId;
      }

      id = R.id.recycler_personal_menu;
      RecyclerView recyclerPersonalMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPersonalMenu == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // No lookup here: the refresh layout is the root view itself, so this step cannot break out.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_exercise_level;
      AppCompatTextView tvExerciseLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseLevel == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.tv_via_app_version;
      AppCompatTextView tvViaAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvViaAppVersion == null) {
        break missingId;
      }

      return new UserFragmentPersonalBinding((SmartRefreshLayout) rootView, binding_healthBillboard,
          ivUserAvatar, ivUserInfo, llHeathLayout, llPersonalLayout, recyclerHealthMenu,
          recyclerPersonalMenu, scroll, refreshLayout, tvExerciseLevel, tvUserNickname,
          tvViaAppVersion);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // tv_user_nickname is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
