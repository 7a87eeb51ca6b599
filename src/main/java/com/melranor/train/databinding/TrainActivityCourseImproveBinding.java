/*
 * Binds the course-completion screen layout to typed view references. The inflate overloads build
 * the view tree from the layout resource and pass it to bindView. bindView looks up six children
 * by ID and fails fast on the first one missing; it also works on a tree inflated elsewhere. The
 * root and four of the found children are kept in fields.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melranor.train.R;

/**
 * 课程完成页面
 */
public final class TrainActivityCourseImproveBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton btnContinue;

    @NonNull
    public final ConstraintLayout conCompletion;

    @NonNull
    public final LottieAnimationView lottieAnimation;

    @NonNull
    public final AppCompatTextView tvTips;

    /**
     * Takes all six looked-up children but stores four; tvBloodBetter and viaBgGradientBar are
     * only required to exist, so their lookups still decide whether binding succeeds.
     */
    private TrainActivityCourseImproveBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull AppCompatTextView tvBloodBetter, @NonNull AppCompatButton btnContinue,
                                     @NonNull ConstraintLayout conCompletion, @NonNull LottieAnimationView lottieAnimation,
                                     @NonNull AppCompatTextView tvTips, @NonNull View viaBgGradientBar) {
        this.rootLayout = rootLayout;
        this.btnContinue = btnContinue;
        this.conCompletion = conCompletion;
        this.lottieAnimation = lottieAnimation;
        this.tvTips = tvTips;
    }

    @NonNull
    public static TrainActivityCourseImproveBinding bindView(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID into id before searching, so a break leaves id on the first
        // missing view; for example, if blood_better is found but btn_continue is not, the
        // exception names btn_continue and no later ID is searched.
        missingId:
        {
            id = R.id.blood_better;
            AppCompatTextView tvBloodBetter = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodBetter == null) {
                break missingId;
            }

            id = R.id.btn_continue;
            AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.con_completion;
            ConstraintLayout conCompletion = ViewBindings.findChildViewById(rootView, id);
            if (conCompletion == null) {
                break missingId;
            }

            id = R.id.lottie_animation;
            LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimation == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.via_bg_gradient_bar;
            View viaBgGradientBar = ViewBindings.findChildViewById(rootView, id);
            if (viaBgGradientBar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, otherwise a
            // ClassCastException is thrown here.
            return new TrainActivityCourseImproveBinding((ConstraintLayout) rootView, tvBloodBetter,
                    btnContinue, conCompletion, lottieAnimation, tvTips, viaBgGradientBar);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // shows a readable layout ID rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TrainActivityCourseImproveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrainActivityCourseImproveBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // while the parent still supplies layout params; attachToParent true needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.train_activity_course_improve, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bindView(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
