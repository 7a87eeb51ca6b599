/*
 * Binds the web share sheet's layout to typed fields. inflate creates the view tree and hands its
 * root to bind, which requires all four buttons and throws if any is missing. As a result, each
 * field is non-null on every binding that bind returns.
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
 * View binding for R.layout.via_common_share_web_dialog: a vertical LinearLayout root holding the share sheet's
 * buttons.
 */
public final class ViaCommonShareWebDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Non-null by construction, because bind throws before building a binding when any of the four
   * views is missing.
   */
  @NonNull
  public final TextView tvWechatUi;

  @NonNull
  public final TextView tvWechatLine;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCancel;

  private ViaCommonShareWebDialogBinding(@NonNull LinearLayout root, @NonNull TextView tvWechatUi, @NonNull TextView tvWechatLine, @NonNull TextView tvCopy, @NonNull TextView tvCancel) {
    this.root = root;
    this.tvWechatUi = tvWechatUi;
    this.tvWechatLine = tvWechatLine;
    this.tvCopy = tvCopy;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViaCommonShareWebDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind needs. The
    // root is then added to parent by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.via_common_share_web_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViaCommonShareWebDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a break leaves the block it still names the
    // view that was not found.
    int id;
    // Any failed lookup breaks out of this labelled block to the error below. Only a full set of
    // four views reaches the return inside it.
    missingId: {
      id = R.id.tv_wechat_ui;
      TextView tvWechatUi = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatUi == null) {
        break missingId;
      }

      id = R.id.tv_wechat_line;
      TextView tvWechatLine = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatLine == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new ViaCommonShareWebDialogBinding((LinearLayout) rootView, tvWechatUi, tvWechatLine, tvCopy, tvCancel);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in the order tv_wechat_ui, tv_wechat_line, tv_copy, tv_cancel, and only the
    // first missing id is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
