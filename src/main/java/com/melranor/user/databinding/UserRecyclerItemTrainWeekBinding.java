/*
 * Binds a list item rooted at a LinearLayout: bind looks up three children by id in order and
 * passes them to the private constructor, which stores them in final public fields. The first
 * missing id ends bind with a NullPointerException naming it.
 */
package com.melranor.user.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.user.R;

public final class UserRecyclerItemTrainWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivTrainState;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final AppCompatTextView tvTrainWeek;

  /**
   * llBg shares the LinearLayout type with the root, so the root and llBg arguments must not be
   * swapped.
   */
  private UserRecyclerItemTrainWeekBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivTrainState, @NonNull LinearLayout llBg,
      @NonNull AppCompatTextView tvTrainWeek) {
    this.rootView = rootView;
    this.ivTrainState = ivTrainState;
    this.llBg = llBg;
    this.tvTrainWeek = tvTrainWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For example, if ll_bg is absent, id holds R.id.ll_bg at the break, ivTrainState is dropped,
   * and tv_train_week is never looked up.
   */
  @NonNull
  public static UserRecyclerItemTrainWeekBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_train_state;
      AppCompatImageView ivTrainState = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainState == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_train_week;
      AppCompatTextView tvTrainWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainWeek == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a LinearLayout throws ClassCastException here.
      return new UserRecyclerItemTrainWeekBinding((LinearLayout) rootView, ivTrainState, llBg,
          tvTrainWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
