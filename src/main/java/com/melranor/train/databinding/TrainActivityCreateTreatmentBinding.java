/*
 * Binds the train_activity_create_treatment layout: a ConstraintLayout root with a close control,
 * a title animation and image, a TabLayout alongside a ViewPager2, back, next-page, share and
 * start-train rows, and three finish groups, each made of a layout, an icon and a text. bind
 * resolves twenty-three child IDs in a fixed order and throws on the first missing one. Once all
 * are found, the private constructor stores the views exposed as public fields. inflate only
 * inflates the layout and passes its root to bind, and the instance keeps no other state.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.melranor.train.R;

public final class TrainActivityCreateTreatmentBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.close; the close control is a FrameLayout rather than a button widget, so
   * click handling goes on the container.
   */
  @NonNull
  public final FrameLayout closeButton;

  /**
   * Bound from create_fine_treatment_tv but typed ImageView, so set images on it, not text.
   */
  @NonNull
  public final ImageView createFineTreatmentIcon;

  @NonNull
  public final LinearLayout treatmentBackLayout;

  /**
   * Bound from treatment_iv_title and typed LottieAnimationView; it is a different view from the
   * ImageView found under treatment_title.
   */
  @NonNull
  public final LottieAnimationView titleAnimation;

  @NonNull
  public final LinearLayout nextPageLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout startTrainLayout;

  /**
   * Both tabLayout and viewPager are required, but bind does not connect them, so any tab-to-page
   * link must be set up by the caller.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Invoked only by bind once all twenty-three lookups have succeeded, so every argument is
   * non-null.
   */
  private TrainActivityCreateTreatmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull FrameLayout closeButton,
      @NonNull ImageView createFineTreatmentIcon, @NonNull ImageView topBackground,
      @NonNull LinearLayout treatmentBackLayout, @NonNull ImageView treatmentButtonIcon,
      @NonNull TextView treatmentButtonText, @NonNull ConstraintLayout finishPersistLayout,
      @NonNull ConstraintLayout finishRelaxLayout, @NonNull ConstraintLayout finishValidLayout,
      @NonNull ImageView finishPersistIcon, @NonNull ImageView finishRelaxIcon,
      @NonNull ImageView finishValidIcon, @NonNull TextView finishPersistText,
      @NonNull TextView finishRelaxText, @NonNull TextView finishValidText,
      @NonNull LottieAnimationView titleAnimation, @NonNull LinearLayout nextPageLayout,
      @NonNull LinearLayout shareLayout, @NonNull LinearLayout startTrainLayout,
      @NonNull TabLayout tabLayout, @NonNull ImageView titleImage,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.createFineTreatmentIcon = createFineTreatmentIcon;
    this.treatmentBackLayout = treatmentBackLayout;
    this.titleAnimation = titleAnimation;
    this.nextPageLayout = nextPageLayout;
    this.shareLayout = shareLayout;
    this.startTrainLayout = startTrainLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainActivityCreateTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes produce no LayoutParams until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainActivityCreateTreatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated root; with true, LayoutInflater would
    // return parent instead.
    View root = inflater.inflate(R.layout.train_activity_create_treatment, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainActivityCreateTreatmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // id is kept outside the block so a break leaves it naming the failed lookup. For example, if
    // treatment_share is absent, the eighteen earlier checks pass, the nineteenth breaks with id =
    // R.id.treatment_share, and the message ends in id/treatment_share.
    missingId: {
      // A ConstraintLayout Barrier is itself a View, so it is looked up and required like any
      // other child even though it draws nothing.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.close;
      FrameLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.create_fine_treatment_tv;
      ImageView createFineTreatmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (createFineTreatmentIcon == null) {
        break missingId;
      }

      id = R.id.top_background;
      ImageView topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.treatment_back;
      LinearLayout treatmentBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (treatmentBackLayout == null) {
        break missingId;
      }

      id = R.id.treatment_button_icon;
      ImageView treatmentButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (treatmentButtonIcon == null) {
        break missingId;
      }

      id = R.id.treatment_button_text;
      TextView treatmentButtonText = ViewBindings.findChildViewById(rootView, id);
      if (treatmentButtonText == null) {
        break missingId;
      }

      // The finish views are checked by kind rather than by group: the three layouts, then the
      // three icons, then the three texts. When several are missing, the one reported is the
      // earliest in that order.
      id = R.id.treatment_finish_cl_persist;
      ConstraintLayout finishPersistLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishPersistLayout == null) {
        break missingId;
      }

      id = R.id.treatment_finish_cl_relax;
      ConstraintLayout finishRelaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishRelaxLayout == null) {
        break missingId;
      }

      id = R.id.treatment_finish_cl_valid;
      ConstraintLayout finishValidLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishValidLayout == null) {
        break missingId;
      }

      id = R.id.treatment_finish_icon_persist;
      ImageView finishPersistIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishPersistIcon == null) {
        break missingId;
      }

      id = R.id.treatment_finish_icon_relax;
      ImageView finishRelaxIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishRelaxIcon == null) {
        break missingId;
      }

      id = R.id.treatment_finish_icon_valid;
      ImageView finishValidIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishValidIcon == null) {
        break missingId;
      }

      id = R.id.treatment_finish_text_persist;
      TextView finishPersistText = ViewBindings.findChildViewById(rootView, id);
      if (finishPersistText == null) {
        break missingId;
      }

      id = R.id.treatment_finish_text_relax;
      TextView finishRelaxText = ViewBindings.findChildViewById(rootView, id);
      if (finishRelaxText == null) {
        break missingId;
      }

      id = R.id.treatment_finish_text_valid;
      TextView finishValidText = ViewBindings.findChildViewById(rootView, id);
      if (finishValidText == null) {
        break missingId;
      }

      id = R.id.treatment_iv_title;
      LottieAnimationView titleAnimation = ViewBindings.findChildViewById(rootView, id);
      if (titleAnimation == null) {
        break missingId;
      }

      id = R.id.treatment_next_page;
      LinearLayout nextPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextPageLayout == null) {
        break missingId;
      }

      id = R.id.treatment_share;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.treatment_start_train;
      LinearLayout startTrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTrainLayout == null) {
        break missingId;
      }

      id = R.id.treatment_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // treatment_title is an ImageView, separate from the Lottie title view under
      // treatment_iv_title.
      id = R.id.treatment_title;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.treatment_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown here.
      return new TrainActivityCreateTreatmentBinding((ConstraintLayout) rootView, barrier,
          closeButton, createFineTreatmentIcon, topBackground, treatmentBackLayout,
          treatmentButtonIcon, treatmentButtonText, finishPersistLayout, finishRelaxLayout,
          finishValidLayout, finishPersistIcon, finishRelaxIcon, finishValidIcon,
          finishPersistText, finishRelaxText, finishValidText, titleAnimation, nextPageLayout,
          shareLayout, startTrainLayout, tabLayout, titleImage, viewPager);
    }
    // getResourceName renders the failed id as a package:id/name string, and the exception below
    // carries it so the absent view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
