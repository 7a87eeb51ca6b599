/*
 * Binds a dialog layout whose root is a RelativeLayout holding a ViaWebView with id web, which
 * bind finds and keeps in final fields.
 */
package com.melranor.hybrid.iml.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.hybrid.iml.R;
import com.melranor.hybrid.webview.ViaWebView;

public final class DialogWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViaWebView webView;

  private DialogWebViewBinding(@NonNull RelativeLayout rootView, @NonNull ViaWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the child with id web, and if it is absent, leaves the labelled block and throws a
   * NullPointerException naming the resource, otherwise casts the root to RelativeLayout.
   */
  @NonNull
  public static DialogWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web;
      ViaWebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      return new DialogWebViewBinding((RelativeLayout) rootView, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
