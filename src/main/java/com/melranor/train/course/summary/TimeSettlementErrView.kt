/*
 * Shows the error variant of the course summary, whose single continue button ends the summary.
 * getView inflates the binding that resetStars later animates, so it must run first. playStars and
 * playIntro record entry and leave times for analytics through startTime and endTime.
 */
package com.melranor.train.course.summary

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.BounceInterpolator
import app.analytics.TrackUtil
import com.melranor.base.extension.onClick
import com.melranor.train.course.ui.CourseSummaryActivity
import com.melranor.train.databinding.TrainActivityCourseSummaryErrBinding

// The layout's views under the names this code reads them by.
private val TrainActivityCourseSummaryErrBinding.settlementContinueOnly get() = settlementContinueLayout

class TimeSettlementErrView(
    private val summaryActivity: CourseSummaryActivity
) : SummaryPage {

    private lateinit var binding: TrainActivityCourseSummaryErrBinding
    private var startTime: Long = 0
    private var endTime: Long = 0

    override fun getView(): View {
        binding =
            TrainActivityCourseSummaryErrBinding.inflate(summaryActivity.layoutInflater)
        // Bound through the alias above, which maps to the layout's settlementContinueLayout.
        binding.settlementContinueOnly.onClick {
            summaryActivity.finishSummary()
        }
        return binding.root
    }

    /**
     * The reported duration is endTime minus the startTime set by playStars, so playStars must
     * come first.
     */
    override fun playIntro() {
        endTime = System.currentTimeMillis()
        TrackUtil.trackLeave("v_effectDuration_175", "effectDuration", endTime, endTime - startTime)
    }

    override fun playStars() {
        startTime = System.currentTimeMillis()
        TrackUtil.trackEnter("v_effectDuration_175", "effectDuration", startTime)
    }

    override fun resetStars() {

        // The status layout grows from half size and half opacity to full; all three properties
        // sit in one set so they move together.
        val standardAlpha = ObjectAnimator.ofFloat(binding.courseStandardStatusLayout, "alpha", 0.5f, 1.0f)
        val standardScaleX = ObjectAnimator.ofFloat(binding.courseStandardStatusLayout, "scaleX", 0.5f, 1.0f)
        val standardScaleY = ObjectAnimator.ofFloat(binding.courseStandardStatusLayout, "scaleY", 0.5f, 1.0f)
        val standardStatusAnimation = AnimatorSet()

        standardStatusAnimation.play(standardAlpha).with(standardScaleX).with(standardScaleY)
        // The bounce interpolator makes the status block bounce as it reaches full size over 1000
        // ms.
        standardStatusAnimation.interpolator = BounceInterpolator()
        standardStatusAnimation.duration = 1000

        standardStatusAnimation.start()

        val completionAlpha = ObjectAnimator.ofFloat(binding.completionLayout, "alpha", 0f, 1f)
        // The completion block fades in while rising 80 pixels into place; it starts alongside the
        // status animation, not after it.
        val completionTransY = ObjectAnimator.ofFloat(binding.completionLayout, "translationY", 80f, 0f)
        val provideAnimation = AnimatorSet()
        provideAnimation.play(completionAlpha).with(completionTransY)
        provideAnimation.duration = 1000
        provideAnimation.start()
    }
}
