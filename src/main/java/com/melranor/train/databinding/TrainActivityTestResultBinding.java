/*
 * Binds the train_activity_test_result layout to typed fields so callers can reach its views
 * without searching by id. inflate builds the tree from that layout and passes its root to bind.
 * bind looks up each required view below the root in a fixed order, then either calls the private
 * constructor or throws with the name of the first id it failed to find. The binding keeps the
 * root and the views that have public fields, and getRoot returns that root. The fields are final
 * and set once, so a binding stays tied to the tree it was built from.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.train.R;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once a binding exists.
 */
public final class TrainActivityTestResultBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCreateTreatment;

  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final AppCompatImageView ivMedicineTipsCorner;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final ViaTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvHeartLungFunctionValue;

  @NonNull
  public final AppCompatTextView tvMedicineTips;

  @NonNull
  public final AppCompatTextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvStairIndexDesc;

  @NonNull
  public final AppCompatTextView tvStairIndexValue;

  @NonNull
  public final AppCompatTextView tvUserAge;

  @NonNull
  public final AppCompatTextView tvUserSex;

  /**
   * Receives every view bind found, in bind's lookup order, and keeps the root and the views that
   * have fields. Many arguments share the type AppCompatTextView, so a swapped argument in bind
   * would still compile and would bind the wrong view.
   */
  private TrainActivityTestResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView age, @NonNull LinearLayout ageLl,
      @NonNull AppCompatButton btnCreateTreatment, @NonNull View chartSeparateLine,
      @NonNull ConstraintLayout clContentView, @NonNull NestedScrollView contentScroll,
      @NonNull View heartLungFunctionLine, @NonNull View heartLungIndexLine,
      @NonNull AppCompatImageView ivHeartLungFunction, @NonNull AppCompatImageView ivHeartLungIndex,
      @NonNull AppCompatImageView ivHeartRate, @NonNull AppCompatImageView ivMedicineTipsCorner,
      @NonNull LineChart lineChart, @NonNull AppCompatTextView sex, @NonNull LinearLayout sexLl,
      @NonNull LinearLayout timeLl, @NonNull ViaTitleBar titleBar,
      @NonNull AppCompatTextView tvHeartLungFunctionDesc,
      @NonNull AppCompatTextView tvHeartLungFunctionValue,
      @NonNull AppCompatTextView tvHeartLungIndex, @NonNull AppCompatTextView tvHeartRate,
      @NonNull AppCompatTextView tvHeartRateDesc,
      @NonNull AppCompatTextView tvIvHeartLungFunction,
      @NonNull AppCompatTextView tvMedicineTips, @NonNull AppCompatTextView tvRecordTime,
      @NonNull AppCompatTextView tvStairIndexDesc,
      @NonNull AppCompatTextView tvStairIndexValue, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvUserAge, @NonNull AppCompatTextView tvUserSex) {
    this.rootView = rootView;
    this.btnCreateTreatment = btnCreateTreatment;
    this.clContentView = clContentView;
    this.ivMedicineTipsCorner = ivMedicineTipsCorner;
    this.lineChart = lineChart;
    this.titleBar = titleBar;
    this.tvHeartLungFunctionValue = tvHeartLungFunctionValue;
    this.tvMedicineTips = tvMedicineTips;
    this.tvRecordTime = tvRecordTime;
    this.tvStairIndexDesc = tvStairIndexDesc;
    this.tvStairIndexValue = tvStairIndexValue;
    this.tvUserAge = tvUserAge;
    this.tvUserSex = tvUserSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance that bind received, so changes made through it
    // show in the bound tree.
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static TrainActivityTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always tells the inflater not to attach and adds the root itself, so bind gets the inflated
   * root rather than the parent in both cases; passing a parent still lets the inflater build
   * matching layout params. attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static TrainActivityTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.train_activity_test_result, parent, false);
    if (attachToParent) {
      // addView appends root as the parent's last child.
      parent.addView(root);
    }
    // bind receives the new root, so any id missing from the layout surfaces here as an exception
    // thrown out of inflate.
    return bind(root);
  }

  /**
   * Succeeds only if all thirty lookups find a view and rootView is a ConstraintLayout. A missing
   * view ends in the NullPointerException below; a wrong root type ends in a ClassCastException at
   * the cast.
   */
  @NonNull
  public static TrainActivityTestResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the missing view's id. For
    // example, if age is found but age_ll is not, the break at that check leaves id as
    // R.id.age_ll.
    missingId: {
      id = R.id.age;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the id. The assignment casts to the declared type, so a view of another
      // class under that id throws ClassCastException instead of breaking.
      AppCompatTextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.age_ll;
      LinearLayout ageLl = ViewBindings.findChildViewById(rootView, id);
      if (ageLl == null) {
        break missingId;
      }

      id = R.id.btn_create_treatment;
      AppCompatButton btnCreateTreatment = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTreatment == null) {
        break missingId;
      }

      id = R.id.chart_separate_line;
      View chartSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (chartSeparateLine == null) {
        break missingId;
      }

      id = R.id.cl_content_view;
      ConstraintLayout clContentView = ViewBindings.findChildViewById(rootView, id);
      if (clContentView == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.heart_lung_function_line;
      View heartLungFunctionLine = ViewBindings.findChildViewById(rootView, id);
      if (heartLungFunctionLine == null) {
        break missingId;
      }

      id = R.id.heart_lung_index_line;
      View heartLungIndexLine = ViewBindings.findChildViewById(rootView, id);
      if (heartLungIndexLine == null) {
        break missingId;
      }

      id = R.id.iv_heart_lung_function;
      AppCompatImageView ivHeartLungFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartLungFunction == null) {
        break missingId;
      }

      id = R.id.iv_heart_lung_index;
      AppCompatImageView ivHeartLungIndex = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartLungIndex == null) {
        break missingId;
      }

      id = R.id.iv_heart_rate;
      AppCompatImageView ivHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartRate == null) {
        break missingId;
      }

      id = R.id.iv_medicine_tips_corner;
      AppCompatImageView ivMedicineTipsCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivMedicineTipsCorner == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.sex;
      AppCompatTextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.sex_ll;
      LinearLayout sexLl = ViewBindings.findChildViewById(rootView, id);
      if (sexLl == null) {
        break missingId;
      }

      id = R.id.time_ll;
      LinearLayout timeLl = ViewBindings.findChildViewById(rootView, id);
      if (timeLl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_heart_lung_function_desc;
      AppCompatTextView tvHeartLungFunctionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartLungFunctionDesc == null) {
        break missingId;
      }

      id = R.id.tv_heart_lung_function_value;
      AppCompatTextView tvHeartLungFunctionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartLungFunctionValue == null) {
        break missingId;
      }

      id = R.id.tv_heart_lung_index;
      AppCompatTextView tvHeartLungIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartLungIndex == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate;
      AppCompatTextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_desc;
      AppCompatTextView tvHeartRateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateDesc == null) {
        break missingId;
      }

      id = R.id.tv_iv_heart_lung_function;
      AppCompatTextView tvIvHeartLungFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvIvHeartLungFunction == null) {
        break missingId;
      }

      id = R.id.tv_medicine_tips;
      AppCompatTextView tvMedicineTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicineTips == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      AppCompatTextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_stair_index_desc;
      AppCompatTextView tvStairIndexDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStairIndexDesc == null) {
        break missingId;
      }

      id = R.id.tv_stair_index_value;
      AppCompatTextView tvStairIndexValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStairIndexValue == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_age;
      AppCompatTextView tvUserAge = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAge == null) {
        break missingId;
      }

      id = R.id.tv_user_sex;
      AppCompatTextView tvUserSex = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSex == null) {
        break missingId;
      }

      // Reached only when no check broke out of the block, so every argument here is non-null.
      return new TrainActivityTestResultBinding((ConstraintLayout) rootView, age, ageLl,
          btnCreateTreatment, chartSeparateLine, clContentView, contentScroll,
          heartLungFunctionLine, heartLungIndexLine, ivHeartLungFunction, ivHeartLungIndex,
          ivHeartRate, ivMedicineTipsCorner, lineChart, sex, sexLl, timeLl, titleBar,
          tvHeartLungFunctionDesc, tvHeartLungFunctionValue, tvHeartLungIndex, tvHeartRate,
          tvHeartRateDesc, tvIvHeartLungFunction, tvMedicineTips, tvRecordTime, tvStairIndexDesc,
          tvStairIndexValue, tvTime, tvUserAge, tvUserSex);
    }
    // Reached only through a break. getResourceName turns the integer id into its package:id/name
    // form, so the message names the view, such as tv_user_sex, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
