/*
 * Builds one summary page that shows a level-tiered Lottie animation, a tips text and a continue
 * button, and logs enter and leave analytics with the time spent. getView has to run first because
 * it inflates the binding that resetStars uses. playStars stores the start time and playIntro logs
 * the leave event with the time elapsed since then. The button moves the activity to its next
 * stage and logs a continue event unless this page is the view model's last item.
 */
package com.melranor.train.course.summary

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

import com.melranor.base.extension.onClick
import com.melranor.train.course.ui.CourseSummaryActivity
import com.melranor.train.course.viewmodel.CourseSummaryViewModel
import com.melranor.train.databinding.TrainActivityCourseImproveBinding

import app.analytics.TrackUtil

class BloodFatImproveView(
    private val summaryActivity: CourseSummaryActivity,
    private val level: Int,
    private val tips: String,
    private val viewModel: CourseSummaryViewModel,
) : SummaryPage {

    /**
     * Assigned only in getView, so calling resetStars before getView throws for an uninitialized
     * lateinit property.
     */
    private lateinit var binding: TrainActivityCourseImproveBinding

    /**
     * Set by playStars; if playIntro runs without it, the logged duration equals the raw endTime.
     */
    private var startTime = 0L
    private var endTime = 0L

    override fun resetStars() {
        val path: String
        val jsonName: String
        // Example: level 45 falls in 30..59 and selects clear_most; negative levels and levels of
        // 60 or more fall to else and select clear_all.
        when (level) {
            in 0..29 -> {
                path = "blood_fat/clear_fraction/images"
                jsonName = "blood_fat/clear_fraction/data.json"
            }
            in 30..59 -> {
                path = "blood_fat/clear_most/images"
                jsonName = "blood_fat/clear_most/data.json"
            }
            else -> {
                path = "blood_fat/clear_all/images"
                jsonName = "blood_fat/clear_all/data.json"
            }
        }
        // Points Lottie at the image folder of the same tier as the json chosen above.
        binding.lottieAnimation.imageAssetsFolder = path
        binding.lottieAnimation.setAnimation(jsonName)
        binding.lottieAnimation.playAnimation()

        // conCompletion fades in while sliding up from 80 px below its resting place, both over
        // the set's 1000 ms.
        val animAlpha = ObjectAnimator.ofFloat(binding.conCompletion, "alpha", 0.0f, 1.0f)
        val animTransY = ObjectAnimator.ofFloat(binding.conCompletion, "translationY", 80.0f, 0.0f)
        AnimatorSet().apply {
            play(animAlpha).with(animTransY)
            duration = 1000
        }.start()
    }

    override fun getView(): View {
        binding = TrainActivityCourseImproveBinding.inflate(summaryActivity.layoutInflater)
        binding.tvTips.text = tips
        // goToNextStage runs before the last-item check, so tracking never holds up the move to
        // the next stage.
        binding.btnContinue.onClick {
            summaryActivity.goToNextStage()
            if (!viewModel.isLastItem(this@BloodFatImproveView)) {
                TrackUtil.trackEvent(
                    "c_continue_107",
                    "blProvement"
                )
            }
        }
        // The last page finishes the summary instead of continuing
        binding.btnContinue.text =
            if (viewModel.isLastItem(this)) "完成" else "继续"
        return binding.root
    }

    override fun playStars() {
        // The same event id is reused in playIntro, so the enter and leave events pair up.
        startTime = System.currentTimeMillis()
        TrackUtil.trackEnter(
            "v_blProvement_176",
            "blProvement",
            startTime
        )
    }

    override fun playIntro() {
        endTime = System.currentTimeMillis()
        // Last argument is the time on the page in ms, e.g. start 1000 and end 4500 give 3500.
        TrackUtil.trackLeave(
            "v_blProvement_176",
            "blProvement",
            endTime,
            endTime - startTime
        )
    }
}
