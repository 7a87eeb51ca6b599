/*
 * Builds the summary page that shows an effective training time and a per-minute rate. getView
 * inflates the layout, splits totalSeconds into minutes and seconds, fills the tips template and
 * colours the two inserted values, picks which buttons to show, wires the clicks and sends a page
 * event. playStars stores the enter time and playIntro reports the leave time and the time spent
 * since then. resetStars animates views from the binding, so getView must run before it.
 */
package com.melranor.train.course.summary

import app.analytics.TrackUtil
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.BounceInterpolator
import androidx.compose.runtime.internal.StabilityInferred
import com.melranor.base.extension.colorOf
import com.melranor.base.extension.lengthOrZero
import com.melranor.base.extension.onClick
import com.melranor.train.R
import com.melranor.train.course.compose.EffectiveTrainingShareRoute
import com.melranor.train.course.ui.CourseSummaryActivity
import com.melranor.train.databinding.TrainActivityCourseSettlementBinding
import event.PageEvent

@StabilityInferred(parameters = 0)
class TimeSettlementView(
    private val summaryActivity: CourseSummaryActivity,
    private val totalSeconds: Int?,
    private val ratePerMinute: Int,
    private val tips: String
) : SummaryPage {

    /**
     * Assigned only in getView, so calling resetStars before getView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TrainActivityCourseSettlementBinding

    /**
     * Written by playStars and read by playIntro to compute the time spent on the page; it stays 0
     * until playStars has run.
     */
    private var startTimeMillis: Long = 0L

    private var stopTimeMillis: Long = 0L

    override fun getView(): View {
        binding = TrainActivityCourseSettlementBinding.inflate(summaryActivity.layoutInflater)

        // 计算结算时间（分+秒）显示
        val sec = (totalSeconds ?: 0) % 60
        // A null duration counts as 0 here; for example 125 seconds gives sec 5 and min 2.
        val min = ((totalSeconds ?: 0) - sec) / 60
        // Minute text is set only for a null duration or a nonzero minute count, so 0 to 59
        // seconds leaves the minute views as the layout defines them.
        if (totalSeconds == null) {
            binding.tvEffectiveTrainMin.text = "--"
            binding.tvEffectiveTrainMinUnit.visibility = View.VISIBLE
        } else if (min > 0) {
            binding.tvEffectiveTrainMin.text = min.toString()
            binding.tvEffectiveTrainMinUnit.visibility = View.VISIBLE
        }
        // Seconds appear only when nonzero, so 120 seconds shows just the minute part.
        if (sec > 0) {
            binding.tvEffectiveTrainSecond.text = sec.toString()
            binding.tvEffectiveTrainSecondUnit.visibility = View.VISIBLE
        }

        var time = ""
        if (totalSeconds == null) {
            time = " --分钟 "
        } else {
            // For example 125 gives "2分钟5秒" and 60 gives "1分钟"; 0 gives an empty string.
            time = "${if (min > 0) "${min}分钟" else ""}${if (sec > 0) "${sec}秒" else ""}"
        }

        // The surrounding spaces become part of the coloured range once it is inserted into the
        // tips.
        val finishTimes = " $ratePerMinute (次/分) "

        // 替换模板占位符 $s1 / $s2 并高亮
        var tips = this.tips.replace("\$s1", time)
        tips = tips.replace("\$s2", finishTimes)

        val builder = SpannableStringBuilder(tips)
        // indexOf returns the first match, so if the template already holds the same text before
        // the placeholder, that earlier text is coloured instead.
        val startIndex = tips.indexOf(time)
        val endIndex = tips.indexOf(finishTimes)
        // A span is set only when the inserted text was found and the tips are longer than it.
        if (tips.lengthOrZero() > time.lengthOrZero() && startIndex != -1)
            builder.setSpan(
                ForegroundColorSpan(colorOf(summaryActivity, R.color.color_316CF5)),
                startIndex,
                startIndex + time.lengthOrZero(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        if (tips.lengthOrZero() > finishTimes.lengthOrZero() && endIndex != -1)
            builder.setSpan(
                ForegroundColorSpan(colorOf(summaryActivity, R.color.color_316CF5)),
                endIndex,
                endIndex + finishTimes.lengthOrZero(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )


        // Without a duration, only the standalone continue button is shown and sharing is hidden.
        if (totalSeconds == null) {
            binding.settlementContinue.visibility = View.GONE
            binding.settlementShare.visibility = View.GONE
            binding.settlementContinueOnly.visibility = View.VISIBLE
        } else {
            binding.settlementContinue.visibility = View.VISIBLE
            binding.settlementShare.visibility = View.VISIBLE
            binding.settlementContinueOnly.visibility = View.GONE
        }
        binding.tvTips.text = builder

        // 点击事件
        binding.settlementContinue.onClick {
            summaryActivity.goToNextStage()
            TrackUtil.trackEvent("c_continue_106", "effectDuration")
        }
        binding.settlementContinueOnly.onClick {
            summaryActivity.goToNextStage()
            TrackUtil.trackEvent("c_continue_106", "effectDuration")
        }
        binding.settlementShare.onClick {
            // Passes the possibly null totalSeconds as the duration; the safe calls skip build and
            // execute if withParam returns null.
            EffectiveTrainingShareRoute.builder()
                .withParam("duration", totalSeconds)
                ?.build()
                ?.execute()
            TrackUtil.trackEventMap("c_share_523", mutableMapOf("detailPageName" to "有效时长页"))
        }
        // The attribute is whole minutes, so 125 seconds reports 2 and a null duration reports 0.
        TrackUtil.trackEventData(
            PageEvent.Builder().pageName("effectDuration").eventId("v_effectDuratioon_105").param("attribute", (totalSeconds ?: 0) /60).build()
        )
        return binding.root
    }

    /**
     * The reported duration is measured from startTimeMillis, so playStars must run first or the
     * value is measured from 0.
     */
    override fun playIntro() {
        val leaveTime = System.currentTimeMillis()
        stopTimeMillis = leaveTime
        TrackUtil.trackLeave(
            "v_effectDuration_175", "effectDuration",
            leaveTime, leaveTime - startTimeMillis
        )
    }

    override fun playStars() {
        val enterTime = System.currentTimeMillis()
        startTimeMillis = enterTime
        TrackUtil.trackEnter("v_effectDuration_175", "effectDuration", enterTime)
    }

    /**
     * Starts two animator sets together, each lasting 1000 ms: the status view bounces from half
     * scale and half alpha up to full, while the completion view fades in and slides up 80 pixels.
     */
    override fun resetStars() {
        val alpha = ObjectAnimator.ofFloat(binding.conCourseStandardStatus, "alpha", 0.5f, 1f)
        val scaleX = ObjectAnimator.ofFloat(binding.conCourseStandardStatus, "scaleX", 0.5f, 1f)
        val scaleY = ObjectAnimator.ofFloat(binding.conCourseStandardStatus, "scaleY", 0.5f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.play(alpha).with(scaleX).with(scaleY)
        animatorSet.interpolator = BounceInterpolator()
        animatorSet.duration = 1000L
        animatorSet.start()
        val alpha2 =
            ObjectAnimator.ofFloat(binding.conCompletion, "alpha", 0f, 1f)
        val translationY =
            ObjectAnimator.ofFloat(binding.conCompletion, "translationY", 80f, 0f)
        val animatorSet2 = AnimatorSet()
        animatorSet2.play(alpha2).with(translationY)
        animatorSet2.duration = 1000L
        animatorSet2.start()
    }
}
