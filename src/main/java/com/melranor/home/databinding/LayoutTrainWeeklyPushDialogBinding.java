/*
 * View binding for the dialog layout of a weekly training push: bind looks up ten child views by
 * id in a fixed order, then either builds the binding with seven of them exposed as public fields
 * or throws naming the first missing one. getRoot returns the root LinearLayout.
 */
package com.melranor.home.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.home.R;
import com.melranor.viaui.widget.ViaImageView;

public final class LayoutTrainWeeklyPushDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnViewTreatment;

    @NonNull
    public final AppCompatTextView endData;

    @NonNull
    public final ViaImageView ivDoctorAvatar;

    @NonNull
    public final AppCompatTextView startData;

    @NonNull
    public final AppCompatTextView tvDoctorName;

    @NonNull
    public final AppCompatTextView tvLater;

    @NonNull
    public final AppCompatTextView weekLabel;

    /**
     * Reached only from bind after every lookup has passed, so every field set here holds a
     * non-null view.
     */
    private LayoutTrainWeeklyPushDialogBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnViewTreatment, @NonNull AppCompatTextView endData,
            @NonNull ViaImageView ivDoctorAvatar, @NonNull AppCompatTextView separator,
            @NonNull AppCompatTextView startData, @NonNull AppCompatTextView tvDoctorName,
            @NonNull AppCompatTextView tvLater, @NonNull AppCompatTextView weekLabel,
            @NonNull AppCompatTextView weekEnd, @NonNull AppCompatTextView weekStart) {
        this.rootView = rootView;
        this.btnViewTreatment = btnViewTreatment;
        this.endData = endData;
        this.ivDoctorAvatar = ivDoctorAvatar;
        this.startData = startData;
        this.tvDoctorName = tvDoctorName;
        this.tvLater = tvLater;
        this.weekLabel = weekLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTrainWeeklyPushDialogBinding bind(@NonNull View rootView) {
        int id;
        // The first missing view decides the message: if both end_data and tv_later are absent, id
        // still holds end_data when the block breaks, so only end_data is reported.
        missingId: {
            id = R.id.btn_view_treatment;
            // findChildViewById searches the root's descendants and returns null when no view has
            // the id.
            AppCompatButton btnViewTreatment = ViewBindings.findChildViewById(rootView, id);
            if (btnViewTreatment == null) {
                break missingId;
            }

            id = R.id.end_data;
            AppCompatTextView endData = ViewBindings.findChildViewById(rootView, id);
            if (endData == null) {
                break missingId;
            }

            id = R.id.iv_doctor_avatar;
            ViaImageView ivDoctorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivDoctorAvatar == null) {
                break missingId;
            }

            // separator, week_end and week_start are required like the rest, so a layout lacking
            // any of them fails to bind even though no public field exposes them.
            id = R.id.separator;
            AppCompatTextView separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.start_data;
            AppCompatTextView startData = ViewBindings.findChildViewById(rootView, id);
            if (startData == null) {
                break missingId;
            }

            id = R.id.tv_doctor_name;
            AppCompatTextView tvDoctorName = ViewBindings.findChildViewById(rootView, id);
            if (tvDoctorName == null) {
                break missingId;
            }

            id = R.id.tv_later;
            AppCompatTextView tvLater = ViewBindings.findChildViewById(rootView, id);
            if (tvLater == null) {
                break missingId;
            }

            // The week id is stored in the field weekLabel, so the field name and the id differ
            // here.
            id = R.id.week;
            AppCompatTextView weekLabel = ViewBindings.findChildViewById(rootView, id);
            if (weekLabel == null) {
                break missingId;
            }

            id = R.id.week_end;
            AppCompatTextView weekEnd = ViewBindings.findChildViewById(rootView, id);
            if (weekEnd == null) {
                break missingId;
            }

            id = R.id.week_start;
            AppCompatTextView weekStart = ViewBindings.findChildViewById(rootView, id);
            if (weekStart == null) {
                break missingId;
            }

            // The root cast comes after all lookups, so a missing child is reported before a root
            // that is not a LinearLayout, which fails with ClassCastException.
            return new LayoutTrainWeeklyPushDialogBinding((LinearLayout) rootView, btnViewTreatment,
                    endData, ivDoctorAvatar, separator, startData, tvDoctorName, tvLater,
                    weekLabel, weekEnd, weekStart);
        }
        // The resource name of the failing id, of the form package:type/entry, completes the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
