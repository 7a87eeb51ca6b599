/*
 * Binds the activity_course_report layout to typed fields: a ConstraintLayout root with a music
 * toggle image, a retry label, an error layout, a title bar and a ViewPager2. inflate passes the
 * inflated root to bind, which finds each required child by id in a fixed order. bind constructs
 * the binding only when all six lookups succeed; otherwise it throws NullPointerException naming
 * the missing id's resource.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.train.R;

public final class ActivityCourseReportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView musicToggle;
    @NonNull
    public final LinearLayout courseRetryLabel;
    @NonNull
    public final RelativeLayout errorLayout;
    @NonNull
    public final ViaTitleBar titleBar;
    @NonNull
    public final ViewPager2 courseReportPager;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ActivityCourseReportBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flCourseReport, @NonNull AppCompatImageView musicToggle,
            @NonNull LinearLayout courseRetryLabel, @NonNull RelativeLayout errorLayout,
            @NonNull ViaTitleBar titleBar, @NonNull ViewPager2 courseReportPager) {
        this.rootView = rootView;
        this.musicToggle = musicToggle;
        this.courseRetryLabel = courseRetryLabel;
        this.errorLayout = errorLayout;
        this.titleBar = titleBar;
        this.courseReportPager = courseReportPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCourseReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCourseReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply only layout params and keeps the
        // returned view as the layout root that bind expects.
        View root = inflater.inflate(R.layout.activity_course_report, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCourseReportBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            // fl_course_report is looked up first, so a layout missing both it and
            // vp_course_report reports fl_course_report.
            id = R.id.fl_course_report;
            FrameLayout flCourseReport = ViewBindings.findChildViewById(rootView, id);
            if (flCourseReport == null) {
                break missingId;
            }

            id = R.id.iv_course_report_music_toggle;
            AppCompatImageView musicToggle = ViewBindings.findChildViewById(rootView, id);
            if (musicToggle == null) {
                break missingId;
            }

            id = R.id.label_course_retry;
            LinearLayout courseRetryLabel = ViewBindings.findChildViewById(rootView, id);
            if (courseRetryLabel == null) {
                break missingId;
            }

            id = R.id.rl_error;
            RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.vp_course_report;
            ViewPager2 courseReportPager = ViewBindings.findChildViewById(rootView, id);
            if (courseReportPager == null) {
                break missingId;
            }

            // The root is cast, so a root that is not a ConstraintLayout throws ClassCastException
            // here.
            return new ActivityCourseReportBinding((ConstraintLayout) rootView, flCourseReport,
                    musicToggle, courseRetryLabel, errorLayout, titleBar, courseReportPager);
        }
        // id still holds the first id whose lookup returned null. Its full resource name is
        // appended to the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
