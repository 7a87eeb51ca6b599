/*
 * Builds and animates a summary page showing a stage-standard result with four stage icons, a
 * description, tips and stars. getView inflates the layout and must run before resetStars, which
 * reads the binding. resetStars chains a main Lottie animation into a per-stage animation, and
 * that animation's listeners swap the icons in step. playStars and playIntro bracket a visit for
 * analytics, sharing startTime and endTime.
 */
package com.melranor.train.course.summary

import app.analytics.TrackUtil
import android.animation.Animator
import android.view.View
import android.widget.ImageView
import com.melranor.base.extension.onClick
import com.melranor.train.course.compose.CourseComposeBridge
import com.melranor.train.course.data.StageInfo
import com.melranor.train.course.ui.CourseSummaryActivity
import com.melranor.train.course.viewmodel.CourseSummaryViewModel
import com.melranor.train.databinding.TrainActivityStageStandardBinding
import com.melranor.viaui.utils.fadeInFromBottom

/**
 * stageIndex is 1-based and picks which of the four icons is the current stage. When stages is
 * non-null, it is read at stageIndex minus one, so it must hold at least stageIndex entries, and
 * one more when stageIndex is below 4.
 */
class StageStandardView(
    private val summaryActivity: CourseSummaryActivity,
    private val viewModel: CourseSummaryViewModel,
    title: String,
    private val description: String,
    list: List<Int>?,
    private val tips: String,
    val stageIndex: Int,
    val stages: List<StageInfo>?
) : StageStarHelper(summaryActivity, list) {

    private lateinit var binding: TrainActivityStageStandardBinding
    private var startTime: Long = 0
    private var endTime: Long = 0

    /**
     * Filled in getView in on-screen order, so stageImages[n] is the icon for stage n + 1.
     */
    private val stageImages = mutableListOf<ImageView>()

    override fun getView(): View {
        binding = TrainActivityStageStandardBinding.inflate(summaryActivity.layoutInflater)

        binding.descriptionTv.text = description
        binding.tips.text = tips
        // The button label depends on whether the view model reports this page as its last item.
        binding.stageStandardTextContinue.text = if (viewModel.isLastItem(this)) "完成" else "继续"

        stageImages.add(binding.stage1Iv)
        stageImages.add(binding.stage2Iv)
        stageImages.add(binding.stage3Iv)
        stageImages.add(binding.stage4Iv)
        addStars(binding.starArray, binding.starArrayRed)

        binding.stageStandardContinue.onClick {
            summaryActivity.goToNextStage()
        }
        binding.stageStandardShare.onClick {
            //分享
            CourseComposeBridge.getInstance().getShareController().share()
            TrackUtil.trackEventMap("c_share_523", mutableMapOf("detailPageName" to "全阶段达标页"))
        }
        return binding.root
    }

    /**
     * Reports leaving with the time spent since playStars stamped startTime, so playStars has to
     * run first for the duration to mean anything.
     */
    override fun playIntro() {
        endTime = System.currentTimeMillis()
        TrackUtil.trackLeave("v_standardStage_200", "standardStage", endTime, endTime - startTime)
    }

    override fun playStars() {
        startTime = System.currentTimeMillis()
        TrackUtil.trackEnter("v_standardStage_200", "standardStage", startTime)
    }

    /**
     * Runs the page's entrance: the main animation and both 500 ms fade-ins start together, while
     * the stage icons wait for the main animation to end.
     */
    override fun resetStars() {
        binding.lottieAnimation.setAnimation("summary_stage/standard/data.json")
        binding.lottieAnimation.playAnimation()
        binding.descriptionBg.fadeInFromBottom(500)
        binding.tipsBg.fadeInFromBottom(500)
        binding.lottieAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.stage1Iv.visibility = View.VISIBLE
                binding.stage2Iv.visibility = View.VISIBLE
                binding.stage3Iv.visibility = View.VISIBLE
                binding.stage4Iv.visibility = View.VISIBLE

                if (stages?.isNotEmpty() == true) {
                    // Icons for stages already passed are set from their stored state; with
                    // stageIndex 3, i runs 1 and 2, filling stageImages[0] and [1] from stages[0]
                    // and [1].
                    for (i in 1 until stageIndex) {
                        stageImages[i - 1].setImageResource(getStageIcon(stages[i - 1].stageNum, stages[i - 1].stageState))
                    }
                }
                binding.lottiStageAnimation.visibility = View.VISIBLE
                binding.lottiStageAnimation.setAnimation("summary_stage/standard/" + getStageJsonName(stageIndex))
                binding.lottiStageAnimation.playAnimation()
                binding.lottiStageAnimation.addAnimatorListener(StageAnimatorListener(this@StageStandardView))
                // From 20% of the stage animation onward, each frame sets the current icon from
                // its stored state, replacing the state-2 icon set when the animation started.
                binding.lottiStageAnimation.addAnimatorUpdateListener { valueAnimator ->
                    if (valueAnimator.animatedFraction >= 0.2f) {
                        if (stages != null) {
                            stageImages[stageIndex - 1].setImageResource(getStageIcon(stages[stageIndex - 1].stageNum, stages[stageIndex - 1].stageState))
                        }
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animateNextRedStar(binding.starArrayRed)
    }

    private class StageAnimatorListener(
        private val view: StageStandardView
    ) : Animator.AnimatorListener {
        /**
         * As the stage animation starts, the current icon is drawn with state 2 rather than its
         * stored state.
         */
        override fun onAnimationStart(animation: Animator) {
            if (view.stages != null) {
                view.stageImages[view.stageIndex - 1]
                    .setImageResource(
                        view.getStageIcon(
                            view.stages[view.stageIndex - 1].stageNum,
                            2
                        )
                    )
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            if (view.stages != null) {
                // Only stages 1 to 3 have a following icon; with stageIndex 4 there is no
                // stageImages[4], so this step is skipped.
                if (view.stageIndex < 4) {
                    view.stageImages[view.stageIndex]
                        .setImageResource(
                            view.getStageIcon(
                                view.stages[view.stageIndex].stageNum,
                                view.stages[view.stageIndex].stageState
                            )
                        )
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
}
