/*
 * Binds the consultant message list item layout to typed view references. inflate builds the view
 * tree from the layout resource and hands it to bind. bind looks up six child views by ID and
 * throws a NullPointerException naming the first ID it cannot find. When every view is found, bind
 * stores them in final fields, so callers read them directly instead of searching again. getRoot
 * returns the RelativeLayout that bind received.
 */
package com.melranor.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.health.R;

public final class HealthRecyclerItemConsultantMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatTextView dataText;

  @NonNull
  public final AppCompatTextView desText;

  @NonNull
  public final AppCompatTextView nicknameText;

  @NonNull
  public final AppCompatTextView viewRewardsText;

  /**
   * Private, so instances come only from bind, which has already checked that each view exists.
   */
  private HealthRecyclerItemConsultantMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView avatarImage, @NonNull RelativeLayout contentLayout,
      @NonNull AppCompatTextView dataText, @NonNull AppCompatTextView desText,
      @NonNull AppCompatTextView nicknameText, @NonNull AppCompatTextView viewRewardsText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.dataText = dataText;
    this.desText = desText;
    this.nicknameText = nicknameText;
    this.viewRewardsText = viewRewardsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthRecyclerItemConsultantMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the item is created on its own, outside any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthRecyclerItemConsultantMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that parent only supplies layout params, then attaches by hand;
    // attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.health_recycler_item_consultant_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthRecyclerItemConsultantMsgBinding bind(@NonNull View rootView) {
    // The body of this public method is thread-safe.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block id still holds the ID
    // that failed. For example, if tv_des is absent the message names tv_des, and the views
    // already found are dropped.
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_data;
      AppCompatTextView dataText = ViewBindings.findChildViewById(rootView, id);
      if (dataText == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_view_rewards;
      AppCompatTextView viewRewardsText = ViewBindings.findChildViewById(rootView, id);
      if (viewRewardsText == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of any other type throws ClassCastException here.
      return new HealthRecyclerItemConsultantMsgBinding((RelativeLayout) rootView, avatarImage,
          contentLayout, dataText, desText, nicknameText, viewRewardsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
