/*
 * Swaps stage icons around a StagePartialStandardView's stage animation: at the start the current
 * stage gets state 2, and at the end the next stage gets its own state.
 */
package com.melranor.train.course.summary

import android.animation.Animator

class StageAnimatorListener(private val view: StagePartialStandardView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        view.apply {
            stageInfos?.let {
                stageImages[stageIndex - 1].setImageResource(
                    getStageIcon(
                        it[stageIndex - 1].stageNum,
                        2
                    )
                )
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        view.apply {
            stageInfos?.let {
                // stageIndex is 1-based and stageImages holds four views, so a next stage exists
                // only up to stage 3; for example, stageIndex 4 skips this.
                if (stageIndex < 4) {
                    stageImages[stageIndex].setImageResource(
                        getStageIcon(
                            it[stageIndex].stageNum,
                            it[stageIndex].stageState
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

}
