/*
 * Builds the weekly summary page shown when the weekly target was not reached, and wires its
 * buttons to closing, starting a sprint course or showing the rules dialog. getView inflates the
 * binding and fills it from the constructor values. resetStars later animates views of that
 * binding. playStars and playIntro record entry and exit tracking events, with the exit duration
 * measured from the entry time.
 */
package com.melranor.train.course.summary

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import app.analytics.TrackUtil
import app.train.CourseTaskHelper
import toast.ToastUtil
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.extension.colorOf
import com.melranor.base.extension.lengthOrZero
import com.melranor.base.extension.onSafeClick
import com.melranor.train.R
import com.melranor.train.api.data.CourseTask
import com.melranor.train.course.ui.CourseSummaryActivity
import com.melranor.train.databinding.TrainActivityCourseNonStandardBinding
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener
import router.Router
import train.api.TrainService

/**
 * 周总结，未达标视图
 */
class WeeklyNonstandardView(
    private val summaryActivity: CourseSummaryActivity,
    private val targetCount:Int,
    private val completedCount:Int,
    private val remainingDays:Int,
    private val tips: String,
    private val courseTask: CourseTask?
): SummaryPage {

    /**
     * Assigned only in getView; resetStars and every click handler read it, so getView must run
     * first or they throw.
     */
    private lateinit var binding: TrainActivityCourseNonStandardBinding
    /**
     * Set by playStars and read by playIntro; stays 0 until playStars runs, so the exit duration
     * is only meaningful after an entry was recorded.
     */
    private var startTimeMillis:Long = 0L
    private var endTimeMillis:Long = 0L

    override fun getView(): View {

        binding = TrainActivityCourseNonStandardBinding.inflate(summaryActivity.layoutInflater)
        //tipContentTxt 如果有$s1则替换
        var  targetCountStr = targetCount.toString()
        // Replaces every literal "$s1" placeholder with the target count; tips without it pass
        // through unchanged.
        var str = tips.replace("\$s1",targetCountStr)
        val spannableStringBuilder = SpannableStringBuilder(str)
        //tips中目标训练天数高亮显示
        val start = str.indexOf(targetCountStr)
        // Highlights the first occurrence of the count, e.g. "Goal $s1 days" with target 4 becomes
        // "Goal 4 days", start 5, colouring [5, 6); no span is set when the number is absent or
        // the whole text is just the number.
        if (start >= 0 && str.lengthOrZero() > targetCountStr.lengthOrZero()) {
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(colorOf(summaryActivity, R.color.color_316CF5)),
                start,
                targetCountStr.lengthOrZero() + start,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        // SPAN_EXCLUSIVE_INCLUSIVE also colours text later inserted right after the number.
        binding.tvLeftEfficientDuration.text = spannableStringBuilder
        //有效训练时长
        binding.tvEffectiveTime.text = completedCount.toString()
        // The remaining days fill the format argument of the string resource.
        binding.tvTargetTrainTime.text = summaryActivity.getString(R.string.train_home_week_left_time, remainingDays.toString())
        //添加按钮点击
        binding.btnAdd.onSafeClick {
            // Closes the summary first, then logs the click, then calls playIntro to record the
            // page exit with its duration.
            summaryActivity.finishSummary()
            TrackUtil.trackEvent("c_nexttime_109","nearStandardWeekly")
            //关闭按钮点击埋点[退出总结弹窗]
            playIntro()
        }
        //冲刺按钮点击
        binding.btnContinue.onSafeClick {
            // Starting the course also finishes the summary inside startCourse, so the click event
            // is logged after the page is closed.
            startCourse()
            //关闭按钮点击埋点[去冲刺弹窗]
            TrackUtil.trackEvent("c_sprint_110","nearStandardWeekly")
        }
        binding.ivRules.onSafeClick {
            // The rules dialog cannot be cancelled by outside touch or back, and it offers only a
            // positive button.
            ViaDialogWithTrack.show {
                fragmentManager = summaryActivity.supportFragmentManager
                title = "本周有效训练"
                content = "有效运动指的是心率在目标范围内的持续时长。运动时努力保持有效心率可以提升运动效果哦！"
                positiveText = "知道了"
                cancelable = false
                listener = (object : ViaDialogListener {
                    override fun onDialogOpened(dialog: ViaDialog) {

                    }
                    override fun onDialogClosed(dialog: ViaDialog) {

                    }

                    // Only the cancel callback dismisses explicitly; opened and closed need no
                    // handling.
                    override fun onDialogCancelled(dialog: ViaDialog) {
                        dialog.dismiss()
                    }
                })
            }

        }
        return binding.root
    }

    /**
     * A null task shows a toast and closes; otherwise the course type picks the launch path, and
     * the summary closes afterwards whatever that path did.
     */
    private fun startCourse() {
        if (courseTask == null) {
            ToastUtil.makeText(summaryActivity, "冲刺课程未找到!").show()
            summaryActivity.finishSummary()
        } else {
            // courseType is a string parsed to Int; null, non-numeric or any value other than 1 or
            // 2 starts nothing.
            when(courseTask.courseType?.toIntOrNull()){
                1 -> {
                    // Only an empty URL is rejected; a null videoUrl makes the comparison false,
                    // so the task is still started.
                    if (courseTask.videoUrl?.isEmpty() == true) {
                        ToastUtil.makeText(summaryActivity, "冲刺课程未找到!").show()
                    } else {
                        CourseTaskHelper.startCourseTask(courseTask, true)
                    }
                }
                2 -> {
                    // If the route yields no TrainService, the safe call skips starting the walk
                    // course silently.
                    val trainService: TrainService? = Router.route("/train/service").get() as? TrainService
                    trainService?.startWalkCourse(
                        summaryActivity,
                        courseTask.courseId,
                        courseTask.targetEffectDuration,
                        courseTask.finished == 1,
                        ""
                    )
                }
            }
            // Runs for every non-null task, including unmatched types and the empty-URL toast
            // case.
            summaryActivity.finishSummary()
        }
    }

    /**
     * Plays the Lottie asset, then fades in two blocks from 0 to 1 alpha while sliding them up 80
     * px, both sets running in parallel for 1000 ms.
     */
    override fun resetStars() {
        binding.lottieAnimation.setAnimation("unstandard/data.json")
        binding.lottieAnimation.playAnimation()
        val alphaAnimator1 = ObjectAnimator.ofFloat(binding.conCompletion, "alpha", 0f, 1f)
        val translationYAnimator1 = ObjectAnimator.ofFloat(binding.conCompletion, "translationY", 80f, 0f)
        val animatorSet1 = AnimatorSet()
        animatorSet1.play(alphaAnimator1).with(translationYAnimator1)
        animatorSet1.duration = 1000
        animatorSet1.start()
        val alphaAnimator2 = ObjectAnimator.ofFloat(binding.conEffectiveTraining, "alpha", 0f, 1f)
        val translationYAnimator2 = ObjectAnimator.ofFloat(binding.conEffectiveTraining, "translationY", 80f, 0f)
        val animatorSet2 = AnimatorSet()
        animatorSet2.play(alphaAnimator2).with(translationYAnimator2)
        animatorSet2.duration = 1000
        animatorSet2.start()
    }

    /**
     * Stores the entry time so playIntro can compute how long the page was shown.
     */
    override fun playStars() {
        //进入页面埋点
        startTimeMillis = System.currentTimeMillis()
        TrackUtil.trackEnter("v_nearStandardWeekly_178", "nearStandardWeekly", startTimeMillis)
    }

    override fun playIntro() {
        //退出页面埋点
        endTimeMillis = System.currentTimeMillis()
        // Example: entry at 1000 ms and exit at 4500 ms gives a duration of 3500 ms.
        val duration = endTimeMillis - startTimeMillis
        TrackUtil.trackLeave("v_nearStandardWeekly_178", "nearStandardWeekly", endTimeMillis, duration)
    }
}
