/*
 * Binds the four required child views of the user_activity_body_photo_list layout to typed final
 * fields: an add button, a RecyclerView, a SmartRefreshLayout and a title bar. Both inflate
 * methods end in bind. bind looks up each view in a fixed order and throws a NullPointerException
 * naming the first absent ID. Otherwise it returns a binding whose getRoot is the LinearLayout
 * root.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.user.R;

public final class UserActivityBodyPhotoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.btn_add_body_photo.
   */
  @NonNull
  public final AppCompatButton addBodyPhotoButton;

  /**
   * Bound to R.id.rv_list.
   */
  @NonNull
  public final RecyclerView photoList;

  /**
   * Bound to R.id.smart_refresh. The lookup result is cast to SmartRefreshLayout, so the layout
   * must declare a view of that class under this ID.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViaTitleBar titleBar;

  private UserActivityBodyPhotoListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton addBodyPhotoButton, @NonNull RecyclerView photoList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViaTitleBar titleBar) {
    this.rootView = rootView;
    this.addBodyPhotoButton = addBodyPhotoButton;
    this.photoList = photoList;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityBodyPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityBodyPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below, by hand.
    View root = inflater.inflate(R.layout.user_activity_body_photo_list, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityBodyPhotoListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Example: if btn_add_body_photo and rv_list are found but smart_refresh is not, id holds
    // R.id.smart_refresh at the break, and the title bar is never looked up.
    missingId: {
      id = R.id.btn_add_body_photo;
      AppCompatButton addBodyPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addBodyPhotoButton == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the layout's root element to
      // be a LinearLayout.
      return new UserActivityBodyPhotoListBinding((LinearLayout) rootView, addBodyPhotoButton,
          photoList, refreshLayout, titleBar);
    }
    // The stored ID is resolved to its resource name, so the exception names the missing entry
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
