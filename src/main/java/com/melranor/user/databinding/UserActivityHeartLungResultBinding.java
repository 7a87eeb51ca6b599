/*
 * Binds the heart-lung result screen layout to typed references. The inflate overloads inflate
 * that layout detached and hand the root to bindView. bindView searches for nineteen children by
 * ID in a fixed order and throws on the first one missing, naming it by resource name. On success
 * the constructor keeps the ConstraintLayout root and ten of the children as fields: a line chart,
 * a title bar and eight text views; the rest serve only as an existence check. getRoot returns the
 * root that was passed to bindView.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.user.R;

/**
 * 心肺结果页面
 */
public final class UserActivityHeartLungResultBinding implements ViewBinding {

    /**
     * The same View object bindView received, narrowed to ConstraintLayout by the cast at
     * construction.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * 折线图
     */
    @NonNull
    public final LineChart lineChart;

    @NonNull
    public final ViaTitleBar titleBar;

    /**
     * 心肺功能值标准
     */
    @NonNull
    public final AppCompatTextView tvHeartLungFunctionDesc;
    @NonNull
    public final AppCompatTextView tvHeartLungFunctionValue;
    @NonNull
    public final AppCompatTextView tvHeartLungIndex;
    @NonNull
    public final AppCompatTextView tvHeartLungIndexDesc;

    /**
     * 综合心肺功能状态值标准
     */
    @NonNull
    public final AppCompatTextView tvHeartLungIndexValue;

    @NonNull
    public final AppCompatTextView tvRecordTime;

    @NonNull
    public final AppCompatTextView tvUserAge;

    @NonNull
    public final AppCompatTextView tvUserSex;

    /**
     * Receives all nineteen found children but keeps ten. The three lines, three icons and three
     * remaining text views are only required to exist.
     */
    private UserActivityHeartLungResultBinding(@NonNull ConstraintLayout rootLayout,
                                               @NonNull View heartLungFunctionLine,
                                               @NonNull View heartLungIndexLine,
                                               @NonNull View heartRateLine,
                                               @NonNull AppCompatImageView ivHeartLungFunction,
                                               @NonNull AppCompatImageView ivHeartLungIndex,
                                               @NonNull AppCompatImageView ivHeartRate,
                                               @NonNull LineChart lineChart,
                                               @NonNull ViaTitleBar titleBar,
                                               @NonNull AppCompatTextView tvHeartLungFunctionDesc,
                                               @NonNull AppCompatTextView tvHeartLungFunctionValue,
                                               @NonNull AppCompatTextView tvHeartLungIndex,
                                               @NonNull AppCompatTextView tvHeartLungIndexDesc,
                                               @NonNull AppCompatTextView tvHeartLungIndexValue,
                                               @NonNull AppCompatTextView tvHeartRate,
                                               @NonNull AppCompatTextView tvHeartRateDesc,
                                               @NonNull AppCompatTextView tvIvHeartLungFunction,
                                               @NonNull AppCompatTextView tvRecordTime,
                                               @NonNull AppCompatTextView tvUserAge,
                                               @NonNull AppCompatTextView tvUserSex) {
        // Each kept field takes the parameter of the same name; the discarded parameters go out of
        // scope here, so the binding holds no reference to them.
        this.rootLayout = rootLayout;
        this.lineChart = lineChart;
        this.titleBar = titleBar;
        this.tvHeartLungFunctionValue = tvHeartLungFunctionValue;
        this.tvHeartLungFunctionDesc = tvHeartLungFunctionDesc;
        this.tvHeartLungIndex = tvHeartLungIndex;
        this.tvHeartLungIndexDesc = tvHeartLungIndexDesc;
        this.tvHeartLungIndexValue = tvHeartLungIndexValue;
        this.tvRecordTime = tvRecordTime;
        this.tvUserAge = tvUserAge;
        this.tvUserSex = tvUserSex;
    }

    /**
     * Works on any tree containing these IDs, not only one produced by inflate, as long as its
     * root is a ConstraintLayout; it holds no state between calls and builds a new binding each
     * time.
     */
    @NonNull
    public static UserActivityHeartLungResultBinding bindView(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so when a lookup returns null and breaks out of
        // this block, id still holds that view's ID for the error message. Lookups run top to
        // bottom and stop at the first gap: with the three line views and three icons present but
        // line_chart missing, seven lookups run and the message names line_chart.
        missingId:
        {
            // The first six lookups cover the three line views and three image views that the
            // constructor discards; they still fail binding when absent.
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

            id = R.id.heart_rate_line;
            View heartRateLine = ViewBindings.findChildViewById(rootView, id);
            if (heartRateLine == null) {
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

            // findChildViewById is generic, so the type check happens on assignment: a view under
            // line_chart that is not a LineChart raises ClassCastException here rather than the
            // missing-view error.
            id = R.id.line_chart;
            LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
            if (lineChart == null) {
                break missingId;
            }

            // title_bar must resolve to a ViaTitleBar or a subclass of it; the cast implied by the
            // assignment enforces that.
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

            id = R.id.tv_heart_lung_index_desc;
            AppCompatTextView tvHeartLungIndexDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartLungIndexDesc == null) {
                break missingId;
            }

            id = R.id.tv_heart_lung_index_value;
            AppCompatTextView tvHeartLungIndexValue = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartLungIndexValue == null) {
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

            // The last three lookups fill the record-time, age and sex text fields; tv_user_sex is
            // the final check before construction.
            id = R.id.tv_record_time;
            AppCompatTextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTime == null) {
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

            // Arguments follow the constructor's parameter order, which matches the lookup order;
            // the root must be a ConstraintLayout or the cast throws ClassCastException.
            return new UserActivityHeartLungResultBinding((ConstraintLayout) rootView,
                    heartLungFunctionLine, heartLungIndexLine, heartRateLine, ivHeartLungFunction,
                    ivHeartLungIndex, ivHeartRate, lineChart, titleBar, tvHeartLungFunctionDesc,
                    tvHeartLungFunctionValue, tvHeartLungIndex, tvHeartLungIndexDesc,
                    tvHeartLungIndexValue, tvHeartRate, tvHeartRateDesc, tvIvHeartLungFunction,
                    tvRecordTime, tvUserAge, tvUserSex);
        }
        // Reached only through a break; getResourceName yields the package:type/entry form of the
        // missing ID, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UserActivityHeartLungResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root has no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserActivityHeartLungResultBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's root view instead of the parent,
        // which is what bindView needs; the parent, if given, still provides layout params. When
        // attachToParent is true the parent must be non-null because addView is called on it
        // directly. The root is also attached before the lookups run, so a missing view throws
        // after the root is already in the parent.
        View root = inflater.inflate(R.layout.user_activity_heart_lung_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bindView(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root stored at construction, the top view of the inflated layout tree.
        return rootLayout;
    }
}
