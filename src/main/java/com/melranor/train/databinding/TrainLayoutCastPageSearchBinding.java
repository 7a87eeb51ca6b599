/*
 * Binds a layout with no child views looked up by id, so the binding carries only its root.
 * inflate adds the layout's views to the non-null parent and binds that parent. bind only checks
 * that the view passed in is not null.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melranor.train.R;

import java.util.Objects;

public final class TrainLayoutCastPageSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private TrainLayoutCastPageSearchBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainLayoutCastPageSearchBinding bind(@NonNull View rootView) {
    // With no id lookups, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TrainLayoutCastPageSearchBinding(rootView);
  }

  @NonNull
  public static TrainLayoutCastPageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.train_layout_cast_page_search, parent);
    return bind(parent);
  }
}
