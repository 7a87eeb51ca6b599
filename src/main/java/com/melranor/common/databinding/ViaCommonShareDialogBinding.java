/*
 * Binds the share sheet's layout to typed fields. inflate creates the view tree and hands its root
 * to bind, which looks up four buttons by id and stores them with the root. Every button field may
 * be null when the layout has no view with that id, so callers check each one before use.
 */
package com.melranor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.common.R;

/**
 * View binding for R.layout.via_common_share_dialog: a vertical LinearLayout root holding the share sheet's
 * buttons.
 */
public final class ViaCommonShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Null when the layout has no tv_wechat_ui view. The same holds for each of the three button
   * fields below.
   */
  @Nullable
  public final TextView tvWechatUi;

  @Nullable
  public final TextView tvWechatLine;

  @Nullable
  public final TextView tvStorePic;

  @Nullable
  public final TextView tvCancel;

  /**
   * Only reached through bind, which passes whatever its lookups returned, nulls included.
   */
  private ViaCommonShareDialogBinding(@NonNull LinearLayout root, @Nullable TextView tvWechatUi, @Nullable TextView tvWechatLine, @Nullable TextView tvStorePic, @Nullable TextView tvCancel) {
    this.root = root;
    this.tvWechatUi = tvWechatUi;
    this.tvWechatLine = tvWechatLine;
    this.tvStorePic = tvStorePic;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViaCommonShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new layout's own root rather than parent,
    // which is the view bind needs. The root is added to parent by hand afterwards when asked.
    View root = inflater.inflate(R.layout.via_common_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViaCommonShareDialogBinding bind(@NonNull View rootView) {
    // Each button is optional, so the sheet binds whatever the layout holds.
    TextView tvWechatUi = ViewBindings.findChildViewById(rootView, R.id.tv_wechat_ui);
    TextView tvWechatLine = ViewBindings.findChildViewById(rootView, R.id.tv_wechat_line);
    TextView tvStorePic = ViewBindings.findChildViewById(rootView, R.id.tv_store_pic);
    TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new ViaCommonShareDialogBinding((LinearLayout) rootView, tvWechatUi, tvWechatLine, tvStorePic, tvCancel);
  }
}
