/*
 * Inflates or wraps the user_activity_ota layout and exposes its ConstraintLayout root and ten
 * child views. These are a button, an image, a content container, a PAGView, a progress bar, a
 * title bar and four text views. Both inflate overloads lead to bind, which looks the ten ids up
 * in a fixed order and builds the binding only when all of them resolve. The object keeps just
 * these references, so callers drive the views directly through its fields after construction.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.user.R;
import com.melranor.viaui.viewgroup.ViaLinearLayout;
import com.melranor.viaui.widget.ViaButton;
import com.melranor.viaui.widget.ViaProgressBar;
import com.melranor.viaui.widget.ViaTextView;

import org.libpag.PAGView;

public final class UserActivityOtaBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot, which returns it as the ConstraintLayout
   * that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViaButton btnOta;

  @NonNull
  public final ImageView ivOta;

  @NonNull
  public final ViaLinearLayout llContent;

  /**
   * Typed as the libpag PAGView, so the layout's pag_ota element must be that class or a subclass.
   * Otherwise the assignment of the generic lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final PAGView pagOta;

  @NonNull
  public final ViaProgressBar pbOta;

  @NonNull
  public final ViaTitleBar titleBar;

  @NonNull
  public final ViaTextView tvContentPrimary;

  @NonNull
  public final ViaTextView tvContentSecondary;

  @NonNull
  public final ViaTextView tvTitlePrimary;

  @NonNull
  public final ViaTextView tvTitleSecondary;

  /**
   * Takes the views in the order bind resolves them and performs no checks. Being private, it can
   * be reached only through bind.
   */
  private UserActivityOtaBinding(@NonNull ConstraintLayout rootView, @NonNull ViaButton btnOta,
      @NonNull ImageView ivOta, @NonNull ViaLinearLayout llContent, @NonNull PAGView pagOta,
      @NonNull ViaProgressBar pbOta, @NonNull ViaTitleBar titleBar,
      @NonNull ViaTextView tvContentPrimary, @NonNull ViaTextView tvContentSecondary,
      @NonNull ViaTextView tvTitlePrimary, @NonNull ViaTextView tvTitleSecondary) {
    this.rootView = rootView;
    this.btnOta = btnOta;
    this.ivOta = ivOta;
    this.llContent = llContent;
    this.pagOta = pagOta;
    this.pbOta = pbOta;
    this.titleBar = titleBar;
    this.tvContentPrimary = tvContentPrimary;
    this.tvContentSecondary = tvContentSecondary;
    this.tvTitlePrimary = tvTitlePrimary;
    this.tvTitleSecondary = tvTitleSecondary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout parameters; the addView
    // below attaches only when asked, and parent is dereferenced only on that path.
    View root = inflater.inflate(R.layout.user_activity_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityOtaBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // Suppose a layout lacks both pb_ota and tv_title_secondary. It reports pb_ota, because
      // pb_ota is searched fifth and the later lookups never run.
      id = R.id.btn_ota;
      ViaButton btnOta = ViewBindings.findChildViewById(rootView, id);
      if (btnOta == null) {
        break missingId;
      }

      id = R.id.iv_ota;
      ImageView ivOta = ViewBindings.findChildViewById(rootView, id);
      if (ivOta == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ViaLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.pag_ota;
      PAGView pagOta = ViewBindings.findChildViewById(rootView, id);
      if (pagOta == null) {
        break missingId;
      }

      id = R.id.pb_ota;
      ViaProgressBar pbOta = ViewBindings.findChildViewById(rootView, id);
      if (pbOta == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_content_primary;
      ViaTextView tvContentPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPrimary == null) {
        break missingId;
      }

      id = R.id.tv_content_secondary;
      ViaTextView tvContentSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSecondary == null) {
        break missingId;
      }

      id = R.id.tv_title_primary;
      ViaTextView tvTitlePrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePrimary == null) {
        break missingId;
      }

      id = R.id.tv_title_secondary;
      ViaTextView tvTitleSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecondary == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout; any other class
      // throws ClassCastException.
      return new UserActivityOtaBinding((ConstraintLayout) rootView, btnOta, ivOta, llContent,
          pagOta, pbOta, titleBar, tvContentPrimary, tvContentSecondary, tvTitlePrimary,
          tvTitleSecondary);
    }
    // Turns the id from the lookup that failed into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
