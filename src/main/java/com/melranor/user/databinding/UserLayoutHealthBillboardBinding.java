/*
 * Resolves the child views of an already-inflated health summary layout into typed fields, so
 * callers reach them without repeated ID lookups. Only bind is offered: it looks up every child by
 * resource ID in a fixed order. It either builds the holder with all twelve child references plus
 * the root, or throws a NullPointerException naming the first ID it could not find. The holder
 * keeps no other state, and its fields point into the view tree it was bound to.
 */
package com.melranor.user.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.user.R;
import com.melranor.user.widgets.BloodFatQuotaView;

public final class UserLayoutHealthBillboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three ConstraintLayout fields are section containers found by the cl_ IDs; they are plain
   * references, so changes made through them act on the live views.
   */
  @NonNull
  public final ConstraintLayout bloodFatLayout;

  @NonNull
  public final ConstraintLayout healthWeightLayout;

  @NonNull
  public final ConstraintLayout heartLungLayout;

  /**
   * There are four BloodFatQuotaView references, one per quota ID; each must exist in the layout,
   * or bind fails before any holder is built.
   */
  @NonNull
  public final BloodFatQuotaView hdlcQuota;

  @NonNull
  public final BloodFatQuotaView ldlcQuota;

  @NonNull
  public final BloodFatQuotaView totalCholesterolQuota;

  @NonNull
  public final BloodFatQuotaView triglycerideQuota;

  /**
   * The five AppCompatTextView fields come from the tv_ IDs and, like every field here, are set
   * once in the constructor and never reassigned.
   */
  @NonNull
  public final AppCompatTextView healthWeightText;

  @NonNull
  public final AppCompatTextView heartLungText;

  @NonNull
  public final AppCompatTextView lastRecordWeightText;

  @NonNull
  public final AppCompatTextView recordBloodFatText;

  @NonNull
  public final AppCompatTextView recordHealthHeartText;

  private UserLayoutHealthBillboardBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bloodFatLayout, @NonNull ConstraintLayout healthWeightLayout,
      @NonNull ConstraintLayout heartLungLayout, @NonNull BloodFatQuotaView hdlcQuota,
      @NonNull BloodFatQuotaView ldlcQuota, @NonNull BloodFatQuotaView totalCholesterolQuota,
      @NonNull BloodFatQuotaView triglycerideQuota, @NonNull AppCompatTextView healthWeightText,
      @NonNull AppCompatTextView heartLungText, @NonNull AppCompatTextView lastRecordWeightText,
      @NonNull AppCompatTextView recordBloodFatText,
      @NonNull AppCompatTextView recordHealthHeartText) {
    this.rootView = rootView;
    this.bloodFatLayout = bloodFatLayout;
    this.healthWeightLayout = healthWeightLayout;
    this.heartLungLayout = heartLungLayout;
    this.hdlcQuota = hdlcQuota;
    this.ldlcQuota = ldlcQuota;
    this.totalCholesterolQuota = totalCholesterolQuota;
    this.triglycerideQuota = triglycerideQuota;
    this.healthWeightText = healthWeightText;
    this.heartLungText = heartLungText;
    this.lastRecordWeightText = lastRecordWeightText;
    this.recordBloodFatText = recordBloodFatText;
    this.recordHealthHeartText = recordHealthHeartText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutHealthBillboardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup first stores its ID in id, so after a break the value names exactly the view
    // that was null. For example, if tv_heart_lung is absent but the earlier eight lookups
    // succeeded, id equals R.id.tv_heart_lung when the block exits.
    missingId: {
      id = R.id.cl_blood_fat;
      // findChildViewById searches the descendants of rootView, so the root's own ID never
      // satisfies a lookup.
      ConstraintLayout bloodFatLayout = ViewBindings.findChildViewById(rootView, id);
      if (bloodFatLayout == null) {
        break missingId;
      }

      id = R.id.cl_health_weight;
      ConstraintLayout healthWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (healthWeightLayout == null) {
        break missingId;
      }

      id = R.id.cl_heart_lung;
      ConstraintLayout heartLungLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartLungLayout == null) {
        break missingId;
      }

      id = R.id.quota_hdlc;
      BloodFatQuotaView hdlcQuota = ViewBindings.findChildViewById(rootView, id);
      if (hdlcQuota == null) {
        break missingId;
      }

      id = R.id.quota_ldlc;
      BloodFatQuotaView ldlcQuota = ViewBindings.findChildViewById(rootView, id);
      if (ldlcQuota == null) {
        break missingId;
      }

      id = R.id.quota_total_cholesterol;
      BloodFatQuotaView totalCholesterolQuota = ViewBindings.findChildViewById(rootView, id);
      if (totalCholesterolQuota == null) {
        break missingId;
      }

      id = R.id.quota_triglyceride;
      BloodFatQuotaView triglycerideQuota = ViewBindings.findChildViewById(rootView, id);
      if (triglycerideQuota == null) {
        break missingId;
      }

      id = R.id.tv_health_weight;
      AppCompatTextView healthWeightText = ViewBindings.findChildViewById(rootView, id);
      if (healthWeightText == null) {
        break missingId;
      }

      id = R.id.tv_heart_lung;
      AppCompatTextView heartLungText = ViewBindings.findChildViewById(rootView, id);
      if (heartLungText == null) {
        break missingId;
      }

      id = R.id.tv_last_record_weight;
      AppCompatTextView lastRecordWeightText = ViewBindings.findChildViewById(rootView, id);
      if (lastRecordWeightText == null) {
        break missingId;
      }

      id = R.id.tv_record_blood_fat;
      AppCompatTextView recordBloodFatText = ViewBindings.findChildViewById(rootView, id);
      if (recordBloodFatText == null) {
        break missingId;
      }

      id = R.id.tv_record_health_heart;
      AppCompatTextView recordHealthHeartText = ViewBindings.findChildViewById(rootView, id);
      if (recordHealthHeartText == null) {
        break missingId;
      }

      // The root is cast only after all twelve children are found, so a root that is not a
      // LinearLayout raises a ClassCastException rather than the missing-view error.
      return new UserLayoutHealthBillboardBinding((LinearLayout) rootView, bloodFatLayout,
          healthWeightLayout, heartLungLayout, hdlcQuota, ldlcQuota, totalCholesterolQuota,
          triglycerideQuota, healthWeightText, heartLungText, lastRecordWeightText,
          recordBloodFatText, recordHealthHeartText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, giving messages such
    // as Missing required view with ID: <package>:id/quota_ldlc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
