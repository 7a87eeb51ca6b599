/*
 * Builds and animates the summary page for a partially met stage. getView inflates the layout and
 * fills stageImages with the four stage views, so it must run before resetStars, which uses the
 * same binding. resetStars plays an intro animation; when it ends, earlier stages get their icons
 * and a per-stage animation plays, with StageAnimatorListener and a progress listener updating the
 * current and next icons. Red stars animate alongside.
 */
package com.melranor.train.course.summary

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import com.melranor.base.extension.onClick
import com.melranor.train.course.data.StageInfo
import com.melranor.train.course.ui.CourseSummaryActivity
import com.melranor.train.course.viewmodel.CourseSummaryViewModel
import com.melranor.train.databinding.TrainActivityStagePartialStandardBinding
import com.melranor.viaui.utils.fadeInFromBottom

class StagePartialStandardView(
    private val summaryActivity: CourseSummaryActivity,
    private val viewModel: CourseSummaryViewModel,
    title: String,
    private val description: String,
    pendingRedStars: List<Int>?,
    private val tips: String,
    val stageIndex: Int,
    val stageInfos: MutableList<StageInfo>?
) : StageStarHelper(summaryActivity, pendingRedStars) {
    /**
     * Four stage icon views in stage order, filled by getView and indexed by stage number minus
     * one.
     */
    internal val stageImages = mutableListOf<ImageView>()
    private lateinit var binding: TrainActivityStagePartialStandardBinding
    override fun resetStars() {
        binding.lottieAnimation.setAnimation("summary_stage/partial_standard/data.json")
        binding.lottieAnimation.playAnimation()
        binding.descriptionBg.fadeInFromBottom(500)
        binding.tipsBg.fadeInFromBottom(500)
        // Stage icons are revealed and filled only once the intro animation has finished.
        binding.lottieAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.stage1Iv.visibility = View.VISIBLE
                binding.stage2Iv.visibility = View.VISIBLE
                binding.stage3Iv.visibility = View.VISIBLE
                binding.stage4Iv.visibility = View.VISIBLE
                stageInfos?.let {
                    if (it.isNotEmpty()) {
                        // Only stages before the current one are set here; for example, stageIndex
                        // 3 sets views 0 and 1, and stage 1 has none.
                        if (stageIndex - 1 > 0) {
                            for (i in 1 until stageIndex){
                                stageImages[i - 1].setImageResource(
                                    getStageIcon(
                                        it[i - 1].stageNum,
                                        it[i - 1].stageState
                                    )
                                )
                            }
                        }
                    }
                }
                binding.lottiStageAnimation.visibility = View.VISIBLE
                // The animation file is picked per stage by getStageJsonName, so each stage index
                // plays its own sequence.
                binding.lottiStageAnimation.setAnimation("summary_stage/standard/${getStageJsonName(stageIndex)}")
                binding.lottiStageAnimation.playAnimation()
                binding.lottiStageAnimation.addAnimatorListener(StageAnimatorListener(this@StagePartialStandardView))

                // Show the current stage icon once the stage animation is partly played
                binding.lottiStageAnimation.addAnimatorUpdateListener { valueAnimator ->
                    if (valueAnimator.animatedFraction >= 0.2f) {
                        stageInfos?.let {
                            // Fires on every frame past 20%, replacing the state-2 icon set at
                            // animation start with the stage's own state.
                            stageImages[stageIndex - 1].setImageResource(
                                getStageIcon(
                                    it[stageIndex - 1].stageNum,
                                    it[stageIndex - 1].stageState
                                )
                            )
                        }

                    }
                }

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        // Red stars start animating right away, alongside the intro animation rather than after
        // it.
        animateNextRedStar(binding.starArrayRed)

    }

    override fun playIntro() {


    }

    override fun playStars() {

    }

    override fun getView(): View {
        binding = TrainActivityStagePartialStandardBinding.inflate(summaryActivity.layoutInflater)
        binding.descriptionTv.setText(description)
        binding.tips.setText(tips)
        binding.stagePartialStandardTextContinue.text =
            if (viewModel.isLastItem(this)) "完成" else "继续"
        stageImages.add(binding.stage1Iv)
        stageImages.add(binding.stage2Iv)
        stageImages.add(binding.stage3Iv)
        stageImages.add(binding.stage4Iv)
        addStars(binding.starArray, binding.starArrayRed)
        // Continue hands control back to the activity to move to the next stage.
        binding.stagePartialStandardContinue.onClick {
            summaryActivity.goToNextStage()
        }
        // Calling the object runs its invoke, which shares and logs the click.
        binding.stagePartialStandardShare.onClick { ShareClickHandler() }
        return binding.root
    }

}
