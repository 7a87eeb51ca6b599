/*
 * Binds the content article layout, whose root is a SmartRefreshLayout holding the rv_message
 * RecyclerView. The inflate methods inflate the layout and pass the root to bind. bind looks up
 * the list and builds the binding, and it throws a NullPointerException naming rv_message when
 * that view is absent.
 */
package com.melranor.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melranor.health.R;

public final class ContentArticleLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ContentArticleLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull RecyclerView rvMessage) {
    this.rootView = rootView;
    this.smartRefresh = smartRefresh;
    this.rvMessage = rvMessage;
  }

  @NonNull
  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentArticleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params from parent
    // without adding the view. Attaching happens below, and a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.content_article_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentArticleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The refresh layout is the root itself, and findChildViewById searches only below the root,
      // so the root is cast instead of looked up; a root of another type throws
      // ClassCastException.
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      return new ContentArticleLayoutBinding((SmartRefreshLayout) rootView, smartRefresh,
          rvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
