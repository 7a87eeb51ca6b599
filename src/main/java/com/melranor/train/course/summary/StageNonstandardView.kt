/*
 * Shows the stage-not-reached page: getView inflates the layout, sets the tips text, hands both
 * star rows to StageStarHelper and wires the two buttons. resetStars plays the Lottie animation,
 * fades in the text and starts the red star sequence. The continue button launches the optional
 * follow-up course task according to its type and then closes the summary, while the other button
 * only closes it.
 */
package com.melranor.train.course.summary

import android.view.View
import com.melranor.base.extension.onSafeClick
import com.melranor.train.api.data.CourseTask
import com.melranor.train.course.ui.CourseSummaryActivity
import com.melranor.train.databinding.TrainActivityStageNonStandardBinding
import com.melranor.viaui.utils.fadeInFromBottom
import app.train.CourseTaskHelper
import router.Router
import train.api.TrainService
import toast.ToastUtil

/**
 * 阶段未达标视图
 */
class StageNonstandardView(
    private val summaryActivity: CourseSummaryActivity,
    title: String,
    description: String,
    list: List<Int>,
    private val tips: String,
    private val courseTask: CourseTask?
) : StageStarHelper(summaryActivity, list) {
    private lateinit var binding: TrainActivityStageNonStandardBinding

    override fun playIntro() {
    }

    override fun playStars() {
    }

    override fun resetStars() {
        // Loads the asset on every call before playing it.
        binding.lottieAnimation.setAnimation("summary_stage/non_standard/data.json")
        binding.lottieAnimation.playAnimation()
        binding.description.fadeInFromBottom(500)
        binding.tipsBg.fadeInFromBottom(500)
        animateNextRedStar(binding.starArrayRed)
    }

    override fun getView(): View {
        binding = TrainActivityStageNonStandardBinding.inflate(summaryActivity.layoutInflater)
        binding.tips.text = this.tips
        // The grey row and the red row are passed together; animateNextRedStar later animates the
        // red one.
        addStars(binding.starArray, binding.starArrayRed)

        binding.btnAdd.onSafeClick {
            summaryActivity.finishSummary()
            // playIntro is empty here, so this click only finishes the summary.
            playIntro()
        }
        binding.btnContinue.onSafeClick {
            handleContinue()
        }

        return binding.root
    }

    private fun handleContinue() {
        val task = courseTask
        if (task == null) {
            ToastUtil.error(summaryActivity, "冲刺课程未找到!").show()
            summaryActivity.finishSummary()
            return
        }

        // The type arrives as a string; null or non-numeric values become 0, match no branch and
        // go straight to finishing the summary.
        when (task.courseType?.toIntOrNull() ?: 0) {
            1 -> {
                // Only a non-null empty URL is rejected; a null URL still starts the task.
                if (task.videoUrl?.isEmpty() == true) {
                    ToastUtil.error(summaryActivity, "冲刺课程未找到!").show()
                } else {
                    CourseTaskHelper.startCourseTask(task, true)
                }
            }

            2 -> {
                // The service is looked up by route; if the result is not a TrainService, the walk
                // course is skipped without any message.
                val service = Router.build("/train/service").navigation() as? TrainService
                service?.startWalkCourse(
                    summaryActivity,
                    task.courseId,
                    task.targetEffectDuration,
                    task.finished == 1,
                    ""
                )
            }
        }
        // Reached on every path after the null check, including the error toast, so the summary
        // always closes.
        summaryActivity.finishSummary()
    }
}
