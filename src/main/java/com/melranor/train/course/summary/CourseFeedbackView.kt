/*
 * Builds a course-difficulty feedback page with three mutually exclusive options and reports how
 * long the page was shown. getView inflates the binding and wires every click. Each option sets
 * its own "0"/"1" flag and swaps the check icons. Continue passes the flags through
 * SummaryAnswerMapper to the activity. playStars and playIntro bracket the visit with enter and
 * leave tracking events.
 */
package com.melranor.train.course.summary

import android.view.View
import app.analytics.TrackUtil
import com.melranor.base.extension.drawableOf
import com.melranor.base.extension.onSafeClick
import com.melranor.base.util.KvStore
import com.melranor.train.R
import com.melranor.train.course.ui.CourseSummaryActivity
import com.melranor.train.databinding.TrainActivityCourseFeedbackBinding

/**
 * 显示课程反馈页面
 */
class CourseFeedbackView(
    private val activity: CourseSummaryActivity,
    private val hasNext: Boolean
) : SummaryPage {

    //用来接受课程反馈难度值
    private var stickValue:String="0"
    private var reduceValue:String="0"
    private var strengthValue:String="0"
    //课程难度反馈页面的视图绑定
    private lateinit var binding:TrainActivityCourseFeedbackBinding
    /**
     * Turns the three flag strings into the answers handed to activity.submitAnswers.
     */
    private val feedbackBuilder=SummaryAnswerMapper()

    /**
     * Binding is lateinit and assigned only here, so this must run before anything else touches
     * binding; each call inflates a fresh layout and rewires the listeners.
     */
    override fun getView(): View {
        binding=TrainActivityCourseFeedbackBinding.inflate(activity.layoutInflater)
            // Each option handler sets exactly one flag to "1" and the others to "0", so tapping
            // reduce yields stick "0", reduce "1", strength "0"; it also enables continue.
            binding.conStickTo.onSafeClick {
                binding.tvStickTo.text.toString().let { text -> comment=text }
                stickValue="1"
                reduceValue="0"
                strengthValue="0"
                binding.ivContinue.setImageDrawable(drawableOf(activity, R.drawable.train_icon_checked))
                binding.ivElevated.setImageDrawable(drawableOf(activity, R.drawable.train_icon_uncheck))
                binding.ivReduce.setImageDrawable(drawableOf(activity, R.drawable.train_icon_uncheck))
                binding.btnContinue.isEnabled=true
            }
            binding.conToReduce.onSafeClick {
                binding.tvToReduce.text.toString().let { text -> comment=text }
                stickValue="0"
                reduceValue="1"
                strengthValue="0"
                binding.ivContinue.setImageDrawable(drawableOf(activity, R.drawable.train_icon_uncheck))
                binding.ivElevated.setImageDrawable(drawableOf(activity, R.drawable.train_icon_uncheck))
                binding.ivReduce.setImageDrawable(drawableOf(activity, R.drawable.train_icon_checked))
                binding.btnContinue.isEnabled=true
            }
            binding.conToStrength.onSafeClick {
                binding.tvToStrength.text.toString().let { text -> comment=text }
                stickValue="0"
                reduceValue="0"
                strengthValue="1"
                binding.ivContinue.setImageDrawable(drawableOf(activity, R.drawable.train_icon_uncheck))
                binding.ivReduce.setImageDrawable(drawableOf(activity, R.drawable.train_icon_uncheck))
                binding.ivElevated.setImageDrawable(drawableOf(activity, R.drawable.train_icon_checked))
                binding.btnContinue.isEnabled=true
            }
            // Skip tracks its event and leaves without submitting answers or writing the
            // feedback_show timestamp.
            binding.btnSkip.onSafeClick {
                TrackUtil.trackEvent("c_skip_111", "courseDifficulty")
                if (hasNext){
                    activity.goToNextStage()
                }else{
                    activity.finishSummary()
                }
            }
            binding.btnContinue.text = if (hasNext) "继续" else "完成"
            // Writes the feedback_show time before submitting; the continue event is tracked only
            // when hasNext is true.
            binding.btnContinue.onSafeClick {
                KvStore.getInstance().putLong("feedback_show", System.currentTimeMillis())
                activity.submitAnswers(feedbackBuilder.buildAnswers(
                    stickValue, reduceValue, strengthValue
                ), hasNext)
                if (hasNext){
                    TrackUtil.trackEvent("c_continue_112", "courseDifficulty")
                }
            }
            return binding.root
    }
    // 进入页面时记录开始时间并上报
    override fun playStars() {
        // startTime stays 0 until this runs, so the duration in playIntro depends on it being
        // called first.
        startTime=System.currentTimeMillis()
        TrackUtil.trackEnter("v_courseDifficulty_179", "courseDifficulty", startTime)
    }

    private var startTime:Long = 0
    private var endTime:Long = 0


    /**
     * Intentionally empty; no state is reset.
     */
    override fun resetStars() {
    }

    override fun playIntro() {
        // Duration is endTime minus startTime in milliseconds, e.g. start 1000 and end 4000 report
        // 3000.
        endTime=System.currentTimeMillis()
        TrackUtil.trackLeave("v_courseDifficulty_179", "courseDifficulty",
            endTime,endTime- startTime)

    }

    /**
     * Holds the label text of the most recently tapped option; null until one is chosen.
     */
    private var comment: String?=null
}
