/*
 * Binds the views of the screen_shot_mini_pop layout, whose root is a ViaConstrainLayout. inflate
 * builds the tree without attaching it, adds it to the parent only on request, then calls bind.
 * bind requires four children found by ID in a fixed order and throws a NullPointerException
 * naming the first missing one. tips_tv must exist, though the binding keeps no field for it.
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

public final class ScreenShotMiniPopBinding implements ViewBinding {
  @NonNull
  private final ViaConstrainLayout root;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout shareLl;

  @NonNull
  public final ViaImageView thumbIv;

  private ScreenShotMiniPopBinding(@NonNull ViaConstrainLayout root, @NonNull ImageView closeIv,
      @NonNull LinearLayout shareLl, @NonNull ViaImageView thumbIv, @NonNull TextView tipsTv) {
    this.root = root;
    this.closeIv = closeIv;
    this.shareLl = shareLl;
    this.thumbIv = thumbIv;
  }

  @Override
  @NonNull
  public ViaConstrainLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScreenShotMiniPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenShotMiniPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a null parent with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.screen_shot_mini_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenShotMiniPopBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so after a break the error message names the missing view.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.share_ll;
      LinearLayout shareLl = ViewBindings.findChildViewById(rootView, id);
      if (shareLl == null) {
        break missingId;
      }

      id = R.id.thumb_iv;
      ViaImageView thumbIv = ViewBindings.findChildViewById(rootView, id);
      if (thumbIv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ViaConstrainLayout. Any other root type throws
      // ClassCastException.
      return new ScreenShotMiniPopBinding((ViaConstrainLayout) rootView, closeIv, shareLl, thumbIv,
          tipsTv);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
