/*
 * Binds a layout whose bind step requires six children, looked up by id in the order fl_root,
 * iv_help, ll_dialog, ll_title, tv_help, v_outside. Four of them are kept as public fields; flRoot
 * and llTitle only have to exist. inflate attaches the layout's views to a required parent and
 * binds that parent, so getRoot is the caller's ViewGroup. A failed lookup throws a
 * NullPointerException carrying the resource name of the first id not found.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.train.R;
import com.melranor.viaui.viewgroup.ViaLinearLayout;
import com.melranor.viaui.widget.ViaImageView;

import java.util.Objects;

public final class TrainLayoutCastViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViaImageView ivHelp;

  @NonNull
  public final ViaLinearLayout llDialog;

  @NonNull
  public final TextView tvHelp;

  /**
   * Typed as a plain View, so any view class under v_outside satisfies the lookup.
   */
  @NonNull
  public final View vOutside;

  private TrainLayoutCastViewBinding(@NonNull View rootView, @NonNull FrameLayout flRoot,
      @NonNull ViaImageView ivHelp, @NonNull ViaLinearLayout llDialog,
      @NonNull ViaLinearLayout llTitle, @NonNull TextView tvHelp, @NonNull View vOutside) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.llDialog = llDialog;
    this.tvHelp = tvHelp;
    this.vOutside = vOutside;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainLayoutCastViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup. For example, if fl_root through ll_title are
    // present but tv_help is not, the block breaks with id equal to R.id.tv_help and the v_outside
    // check never runs.
    missingId: {
      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ViaImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ll_dialog;
      ViaLinearLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ViaLinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.v_outside;
      View vOutside = ViewBindings.findChildViewById(rootView, id);
      if (vOutside == null) {
        break missingId;
      }

      return new TrainLayoutCastViewBinding(rootView, flRoot, ivHelp, llDialog, llTitle, tvHelp,
          vOutside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TrainLayoutCastViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.train_layout_cast_view, parent);
    return bind(parent);
  }
}
