/*
 * Binds the views of the screen_shot_share_pop layout. Some of its views are required and some may
 * be absent. inflate builds the tree without attaching it, adds it to the parent only on request,
 * then calls bind. bind looks up every child by ID. Only screen_shot_saved_tv,
 * share_to_friends_circle_ll, share_to_weixin_ll and thumb_iv are checked, and a missing one
 * throws a NullPointerException naming its ID. The other lookups may return null and are passed on
 * as they are. The root is kept as a plain View, so any root type is accepted.
 */
package com.melranor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.common.R;
import com.melranor.viaui.viewgroup.ViaConstrainLayout;
import com.melranor.viaui.widget.ViaImageView;

public final class ScreenShotSharePopBinding implements ViewBinding {
  @NonNull
  private final View root;

  /**
   * Null when the inflated layout has no cancel_share_tv.
   */
  @Nullable
  public final TextView cancelShareTv;

  /**
   * Null when the inflated layout has no close_iv.
   */
  @Nullable
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout shareToFriendsCircleLl;

  @NonNull
  public final LinearLayout shareToWeixinLl;

  @NonNull
  public final ViaImageView thumbIv;

  private ScreenShotSharePopBinding(@NonNull View root, @Nullable ViaConstrainLayout bottom,
      @Nullable TextView cancelShareTv, @Nullable ImageView closeIv,
      @NonNull TextView screenShotSavedTv, @Nullable TextView screenShotShareToTv,
      @NonNull LinearLayout shareToFriendsCircleLl, @NonNull LinearLayout shareToWeixinLl,
      @Nullable View spaceV, @NonNull ViaImageView thumbIv) {
    this.root = root;
    this.cancelShareTv = cancelShareTv;
    this.closeIv = closeIv;
    this.shareToFriendsCircleLl = shareToFriendsCircleLl;
    this.shareToWeixinLl = shareToWeixinLl;
    this.thumbIv = thumbIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ScreenShotSharePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenShotSharePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.screen_shot_share_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenShotSharePopBinding bind(@NonNull View rootView) {
    // Views that are not present in every layout variant are optional and may be null.
    int id;
    missingId: {
      // Optional lookups do not set id, so the error message can only ever name one of the four
      // required views.
      ViaConstrainLayout bottom = ViewBindings.findChildViewById(rootView, R.id.bottom);

      TextView cancelShareTv = ViewBindings.findChildViewById(rootView, R.id.cancel_share_tv);

      ImageView closeIv = ViewBindings.findChildViewById(rootView, R.id.close_iv);

      // id is set only before required lookups, so after a break it names the required view that
      // was not found.
      id = R.id.screen_shot_saved_tv;
      TextView screenShotSavedTv = ViewBindings.findChildViewById(rootView, id);
      if (screenShotSavedTv == null) {
        break missingId;
      }

      TextView screenShotShareToTv = ViewBindings.findChildViewById(rootView,
          R.id.screen_shot_share_to_tv);

      id = R.id.share_to_friends_circle_ll;
      LinearLayout shareToFriendsCircleLl = ViewBindings.findChildViewById(rootView, id);
      if (shareToFriendsCircleLl == null) {
        break missingId;
      }

      id = R.id.share_to_weixin_ll;
      LinearLayout shareToWeixinLl = ViewBindings.findChildViewById(rootView, id);
      if (shareToWeixinLl == null) {
        break missingId;
      }

      // space_v is optional, so a missing view is passed as null rather than ending the block.
      View spaceV = ViewBindings.findChildViewById(rootView, R.id.space_v);

      id = R.id.thumb_iv;
      ViaImageView thumbIv = ViewBindings.findChildViewById(rootView, id);
      if (thumbIv == null) {
        break missingId;
      }

      // rootView is passed without a cast, since the root field is typed as View.
      return new ScreenShotSharePopBinding(rootView, bottom, cancelShareTv, closeIv,
          screenShotSavedTv, screenShotShareToTv, shareToFriendsCircleLl, shareToWeixinLl, spaceV,
          thumbIv);
    }
    // getResourceName gives the package:type/name form of the missing required ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
