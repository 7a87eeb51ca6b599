/*
 * Builds a row of stage stars for a summary page and lights the red stars one after another.
 * addStars fills two containers with one star for each entry of starStates and queues the indices
 * whose state is 1. animateNextRedStar drains that queue, and each zoom-in's end callback starts
 * the next star, so addStars must run first. getStageIcon and getStageJsonName map a stage number
 * to resources, and subclasses supply the SummaryPage methods.
 */
package com.melranor.train.course.summary

import android.animation.Animator
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.melranor.base.util.DensityUtils.dp2px
import com.melranor.train.R
import com.melranor.train.course.ui.CourseSummaryActivity
import com.melranor.viaui.utils.zoomIn
import java.util.concurrent.LinkedBlockingQueue

/**
 * A null or empty starStates builds no stars and queues nothing.
 */
abstract class StageStarHelper(
    private val activity: CourseSummaryActivity,
    private val starStates: List<Int>?, // 每个星位是否已点亮的状态
) : SummaryPage {

    // 队列用于保存所有要点亮红星的索引
    private val pendingRedStars = LinkedBlockingQueue<Int>()

    /**
     * Maps stages 1–4 and star counts 1–4 to a drawable; for example, stage 3 with 2 stars gives
     * stage3_gold. Any other stage or count, including 0, falls back to stage1_gray, even inside
     * stages 2–4.
     */
    open fun getStageIcon(stage: Int, stars: Int): Int {
        return when (stage) {
            1 -> when (stars) {
                1 -> R.drawable.stage1_gray
                2 -> R.drawable.stage1_gold
                3 -> R.drawable.stage1_silver_cup
                4 -> R.drawable.stage1_gold_cup
                else -> R.drawable.stage1_gray
            }

            2 -> when (stars) {
                1 -> R.drawable.stage2_gray
                2 -> R.drawable.stage2_gold
                3 -> R.drawable.stage2_silver_cup
                4 -> R.drawable.stage2_gold_cup
                else -> R.drawable.stage1_gray // fallback
            }

            3 -> when (stars) {
                1 -> R.drawable.stage3_gray
                2 -> R.drawable.stage3_gold
                3 -> R.drawable.stage3_silver_cup
                4 -> R.drawable.stage3_gold_cup
                else -> R.drawable.stage1_gray
            }

            4 -> when (stars) {
                1 -> R.drawable.stage4_gray
                2 -> R.drawable.stage4_gold
                3 -> R.drawable.stage4_silver_cup
                4 -> R.drawable.stage4_gold_cup
                else -> R.drawable.stage1_gray
            }

            else -> R.drawable.stage1_gray
        }
    }

    open fun addStars(yellowContainer: ViewGroup, redContainer: ViewGroup) {
        // With no states, both containers stay empty and the queue stays empty, so
        // animateNextRedStar returns at once.
        if (starStates.isNullOrEmpty()) return

        // 在构建星标的同时，记录每个是否需要显示红色
        for (i in starStates.indices) {
            // Each index gets one star in each container, so child i of redContainer lines up with
            // starStates[i].
            val yellowStar = ImageView(activity)
            val redStar = ImageView(activity).apply {
                setImageResource(R.drawable.stage_star_yellow)
            }
            val redStarValue = starStates[i]
            yellowStar.setImageResource(R.drawable.stage_star_yellow)

            // Only a value of 1 is queued, and indices are offered in ascending order, so red
            // stars light from left to right.
            if (redStarValue == 1) {
                // 暂不显示红色，记录索引等待动画
                pendingRedStars.offer(i)
            }

            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The first star has no left margin; later stars get 10dp converted to pixels, so the
            // spacing follows screen density.
            if (i == 0) {
                lp.leftMargin = 0
            } else {
                lp.leftMargin = dp2px(activity, 10f)
            }
            // Both containers receive their star in the same iteration, which keeps the child
            // indices aligned for animateNextRedStar.
            yellowContainer.addView(yellowStar, lp)
            redContainer.addView(redStar, lp)
        }
    }

    /**
     * Polls the lowest pending index, switches that child to the red drawable and zooms it in over
     * 200 ms; the end callback calls this method again until the queue is empty. originContainer
     * is expected to be the red container filled by addStars.
     */
    open fun animateNextRedStar(originContainer: ViewGroup) {
        // This check must come first, because poll on an empty queue returns null, which cannot
        // serve as a child index.
        if (pendingRedStars.isEmpty()) {
            return
        }

        val topIndex = pendingRedStars.poll()
        val redStarView = originContainer.getChildAt(topIndex) as ImageView

        redStarView.setImageResource(R.drawable.stage_star_red)

        redStarView.zoomIn(200L, object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // 动画完成后继续播放下一个
                animateNextRedStar(originContainer)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Stages 1–4 map to stageN.json; any other stage maps to stage1.json.
     */
    open fun getStageJsonName(stage: Int): String {
        return when (stage) {
            1 -> "stage1.json"
            2 -> "stage2.json"
            3 -> "stage3.json"
            4 -> "stage4.json"
            else -> "stage1.json"
        }
    }

}
