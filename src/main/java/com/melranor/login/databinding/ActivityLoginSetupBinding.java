/*
 * Holds typed references to the login setup screen's views: a guide pager, a login button with its
 * image and text, and a privacy image and text. The short inflate passes a null parent and no
 * attachment to the full inflate, which creates the layout and calls bind. bind checks seven child
 * IDs in order and throws on the first absent one, so a binding only exists when all are present.
 * The indicator container must be present too, but it is not kept as a field.
 */
package com.melranor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tmall.ultraviewpager.UltraViewPager;
import com.melranor.login.R;

@SuppressWarnings("unused")
public final class ActivityLoginSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UltraViewPager guideViewPager;

  @NonNull
  public final LinearLayout loginButton;

  @NonNull
  public final AppCompatImageView loginImage;

  @NonNull
  public final AppCompatTextView loginText;

  @NonNull
  public final ImageView privacyImage;

  @NonNull
  public final TextView privacyText;

  /**
   * Receives all seven views found by bind but stores only six; the indicator container is passed
   * in but not assigned.
   */
  private ActivityLoginSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull UltraViewPager guideViewPager, @NonNull LinearLayout indicatorContainer,
      @NonNull LinearLayout loginButton, @NonNull AppCompatImageView loginImage,
      @NonNull AppCompatTextView loginText, @NonNull ImageView privacyImage,
      @NonNull TextView privacyText) {
    this.rootView = rootView;
    this.guideViewPager = guideViewPager;
    this.loginButton = loginButton;
    this.loginImage = loginImage;
    this.loginText = loginText;
    this.privacyImage = privacyImage;
    this.privacyText = privacyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through the inflater. The view is added to the parent only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_login_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSetupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to that view's ID before breaking out. If login_img is
    // absent, for instance, guide_viewpager, indicator_container and login_btn were found, and the
    // error names login_img.
    missingId: {
      id = R.id.guide_viewpager;
      UltraViewPager guideViewPager = ViewBindings.findChildViewById(rootView, id);
      if (guideViewPager == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.login_btn;
      LinearLayout loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_img;
      AppCompatImageView loginImage = ViewBindings.findChildViewById(rootView, id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.login_txt;
      AppCompatTextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.privacy_img;
      ImageView privacyImage = ViewBindings.findChildViewById(rootView, id);
      if (privacyImage == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast fails if the layout root is not a
      // ConstraintLayout.
      return new ActivityLoginSetupBinding((ConstraintLayout) rootView, guideViewPager,
          indicatorContainer, loginButton, loginImage, loginText, privacyImage, privacyText);
    }
    // The message holds the full resource name of the first absent ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
