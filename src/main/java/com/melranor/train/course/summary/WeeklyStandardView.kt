/*
 * Builds the weekly summary page shown when the weekly target was reached, with a
 * continue-or-finish button and a share button. getView inflates the binding, fills the count and
 * tip, and labels the continue button by asking the view model whether this page is the last one.
 * resetStars animates the binding's views, so it needs getView first. playStars and playIntro pair
 * up to log entry and exit, with the duration taken from the stored entry time.
 */
package com.melranor.train.course.summary

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import app.analytics.TrackUtil
import com.melranor.base.extension.onSafeClick
import com.melranor.train.R
import com.melranor.train.course.ui.CourseSummaryActivity
import com.melranor.train.course.ui.WeeklyPerformanceRoute
import com.melranor.train.course.viewmodel.CourseSummaryViewModel
import com.melranor.train.databinding.TrainActivityCourseStandardBinding

/**
 * 周总结，达标页面
 */
// The layout's views under the names this code reads them by.
private val TrainActivityCourseStandardBinding.btnContinue get() = continueButton
/**
 * Both aliases only forward to the generated binding fields, so click wiring below reads them as
 * btnContinue and btnShare.
 */
private val TrainActivityCourseStandardBinding.btnShare get() = shareButton

class WeeklyStandardView(private val summaryActivity: CourseSummaryActivity,
                         private val completedCount:Int,
                         private val tips: String,
                         private val viewModel:CourseSummaryViewModel
                         ): SummaryPage {

    /**
     * Set only by getView; resetStars and the click handlers depend on it.
     */
    private lateinit var binding: TrainActivityCourseStandardBinding
    private var startTimeMillis:Long = 0L
    private var endTimeMillis:Long = 0L

    override fun getView(): View {
        binding = TrainActivityCourseStandardBinding.inflate(summaryActivity.layoutInflater)
        binding.totalTargetWeeksText.text = completedCount.toString()
        binding.tipContentText.text = tips
        //是否最后一项
        if (viewModel.isLastItem(this)) {
            binding.btnContinue.setText(R.string.bt_finish)
        } else {
            binding.btnContinue.setText(R.string.bt_continue)
        }
        binding.btnContinue.onSafeClick {
            // Moves to the next stage before tracking; isLastItem is evaluated again at click
            // time, so the continue event is logged only when this page is not the last.
            summaryActivity.goToNextStage()
            //退出按钮点击埋点
            if (!viewModel.isLastItem(this)) {
                TrackUtil.trackEvent("c_continue_108","standardWeekly")
            }
        }
        binding.btnShare.onSafeClick {
            // Opens the weekly performance screen and logs a share event with the page name as
            // detail.
            WeeklyPerformanceRoute.builder().build().navigate()
            //分享按钮点击埋点
            TrackUtil.trackEventMap("c_share_523",mutableMapOf("detailPageName" to "周达标页"))
        }
        return binding.root
    }
    /**
     * Plays the Lottie asset and, in parallel, fades the completion and tip blocks in while
     * sliding each up 80 px over 1000 ms.
     */
    override fun resetStars() {
        binding.animationView.setAnimation("standard/data.json")
        binding.animationView.playAnimation()
        val alphaAnimator1 = ObjectAnimator.ofFloat(binding.completionLayout, "alpha", 0f, 1f)
        val translationYAnimator1 = ObjectAnimator.ofFloat(binding.completionLayout, "translationY", 80f, 0f)
        val animatorSet1 = AnimatorSet()
        animatorSet1.play(alphaAnimator1).with(translationYAnimator1)
        animatorSet1.duration = 1000
        animatorSet1.start()
        val alphaAnimator2 = ObjectAnimator.ofFloat(binding.tipLayout, "alpha", 0f, 1f)
        val translationYAnimator2 = ObjectAnimator.ofFloat(binding.tipLayout, "translationY", 80f, 0f)
        val animatorSet2 = AnimatorSet()
        animatorSet2.play(alphaAnimator2).with(translationYAnimator2)
        animatorSet2.duration = 1000
        animatorSet2.start()
    }

    override fun playStars() {
        //进入页面埋点
        startTimeMillis = System.currentTimeMillis()
        TrackUtil.trackEnter("v_standardWeekly_177", "standardWeekly",startTimeMillis)
    }

    override fun playIntro() {
        //退出页面埋点
        endTimeMillis = System.currentTimeMillis()
        // Relies on playStars having stored the entry time; otherwise the start value is still 0.
        val duration = endTimeMillis - startTimeMillis
        TrackUtil.trackLeave("v_standardWeekly_177", "standardWeekly",endTimeMillis,duration)
    }
}
