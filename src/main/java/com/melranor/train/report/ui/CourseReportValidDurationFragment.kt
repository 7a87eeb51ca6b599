/*
 * Fills a report page about training duration from fragment arguments: total weeks with a lesson
 * count, a percentage, total time and valid time. It also fills up to four stage labels with week
 * counts and picks the cover image from the stage layout. onCreate copies the serialized stage
 * list into phases, and initViews later reads phases for the labels and the cover. Each text block
 * follows one pattern: format the value into a string resource, find its first occurrence, colour
 * it with a span, or show plain text when it is not found. initViews ends by wiring next-page to
 * CourseReportActivity and passing three view groups to animateViews.
 */
package com.melranor.train.report.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.melranor.base.extension.onClick
import com.melranor.train.R
import com.melranor.train.data.TrainPhaseDetailVO
import com.melranor.train.databinding.FragmentCourseReportValidDurationBinding
import com.melranor.train.test.tools.HeartRateForegroundSpan

/**
 * 有效期Fragment
 * 两种样式的底图
 */
class CourseReportValidDurationFragment :
    AbstractCourseReportFragment<FragmentCourseReportValidDurationBinding>() {

    /**
     * 阶段列表
     */
    private val phases: MutableList<TrainPhaseDetailVO> = mutableListOf()

    /**
     * 阶段标题列表
     */
    private val stageViews: MutableList<TextView> = mutableListOf()

    /**
     * Uses the cover with the extra image only when hasMultipleStages is true, and otherwise the
     * variant without it.
     */
    private fun getCoverDrawable(): Int {
        return if (hasMultipleStages()) {
            R.drawable.course_report_valid_duration_cover
        } else {
            R.drawable.course_report_valid_duration_cover_without_im
        }
    }

    /**
     * 判断是否有多个阶段且首阶段跨多周
     */
    private fun hasMultipleStages(): Boolean {
        // Checking size first keeps phases[0] from being read on an empty list; phases (1–4, 5–8)
        // give true, while one phase or a first phase of (3–3) gives false.
        return phases.size > 1 && phases[0].startWeek < phases[0].endWeek
    }

    override fun initViews() {

        // 动态设置内容
        arguments?.let { args ->
            if (args.containsKey("course_report_total_weeks")) {
                // Both counts default to 0, and only the weeks key opens this block, so a missing
                // lesson key shows "0节"; for 12 weeks and 30 lessons the format receives "12周" and
                // "30节".
                val strWeek = "${args.getInt("course_report_total_weeks", 0)}周"
                val strCourse = "${args.getInt("course_report_accumulate_course", 0)}节"
                val text = String.format(
                    getString(R.string.course_report_valid_duration_total_week),
                    strWeek,
                    strCourse
                )
                val startIndexWeek = text.indexOf(strWeek)
                val startIndexCourse = text.indexOf(strCourse)
                // If either value is missing from the text, plain text is shown; return@let ends
                // only this block, so the later blocks still run.
                if (startIndexWeek == -1 || startIndexCourse == -1) {
                    // 异常情况，不做高亮处理
                    binding.courseReportValidDurationTotalWeek.text = text
                    return@let
                }

                val spannable = SpannableStringBuilder(text)
                // Each range needs its own span instance, because reusing one would move it to the
                // second range.
                val highlightSpan1 =
                    HeartRateForegroundSpan(Color.parseColor("#FF7511"))
                val highlightSpan2 =
                    HeartRateForegroundSpan(Color.parseColor("#FF7511"))
                spannable.setSpan(
                    highlightSpan1,
                    startIndexWeek,
                    startIndexWeek + strWeek.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    highlightSpan2,
                    startIndexCourse,
                    startIndexCourse + strCourse.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.courseReportValidDurationTotalWeek.text = spannable
            }
        }

        arguments?.let {
            if (it.containsKey("course_report_beat_exceed")) {
                it.getString("course_report_beat_exceed", "").let {
                    // The value is read as a string with a percent sign added, so "85" becomes
                    // "85%"; a null stored value falls back to "", giving "%".
                    val strBeatExceed = "$it%"
                    val text = String.format(
                        getString(R.string.course_report_valid_duration_exceed),
                        strBeatExceed
                    )
                    val startIndex = text.indexOf(strBeatExceed)
                    if (startIndex == -1) {
                        // 异常情况，不做高亮处理
                        binding.courseReportValidDurationExceed.text = text
                        return@let
                    }

                    val spannable = SpannableStringBuilder(text)
                    val highlightSpan1 = HeartRateForegroundSpan(Color.parseColor("#FF7511"))
                    spannable.setSpan(
                        highlightSpan1,
                        startIndex,
                        startIndex + strBeatExceed.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.courseReportValidDurationExceed.text = spannable
                }
            }
        }

        arguments?.let {
            if (it.containsKey("course_report_accumulate_time")) {
                it.getInt("course_report_accumulate_time", 0).let {
                    // Matching is on bare digits, so for 45 the first "45" anywhere in the
                    // formatted text is the part that gets coloured.
                    val strTotalTime = "${it}"
                    val text = String.format(
                        getString(R.string.course_report_valid_duration_total_time),
                        strTotalTime
                    )
                    val startIndex = text.indexOf(strTotalTime)
                    if (startIndex == -1) {
                        // 异常情况，不做高亮处理
                        binding.courseReportValidDurationTotalTime.text = text
                        return@let
                    }

                    val spannable = SpannableStringBuilder(text)
                    val highlightSpan1 = HeartRateForegroundSpan(Color.parseColor("#FF7511"))
                    spannable.setSpan(
                        highlightSpan1,
                        startIndex,
                        startIndex + strTotalTime.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.courseReportValidDurationTotalTime.text = spannable
                }
            }
        }

        arguments?.let {
            if (it.containsKey("course_report_accumulate_valid_time")) {
                // Same steps as the total-time block, applied to the valid time and its own string
                // resource.
                it.getInt("course_report_accumulate_valid_time", 0).let {
                    val strTotalTime = "${it}"
                    val text = String.format(
                        getString(R.string.course_report_valid_duration_valid_time), strTotalTime
                    )
                    val startIndex = text.indexOf(strTotalTime)
                    if (startIndex == -1) {
                        // 异常情况，不做高亮处理
                        binding.courseReportValidDurationValidTime.text = text
                        return@let
                    }
                    val spannable = SpannableStringBuilder(text)
                    val highlightSpan1 = HeartRateForegroundSpan(Color.parseColor("#FF7511"))
                    spannable.setSpan(
                        highlightSpan1,
                        startIndex,
                        startIndex + strTotalTime.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.courseReportValidDurationValidTime.text = spannable
                }
            }
        }

        // The order of this list maps phases[0] to stageOne through phases[3] to stageFour.
        stageViews.add(binding.stageOne)
        stageViews.add(binding.stageTwo)
        stageViews.add(binding.stageThree)
        stageViews.add(binding.stageFour)

        val phasesSize = phases.size
        // The loop stops at the shorter list: five phases fill all four labels and drop the fifth,
        // and two phases leave labels three and four with their layout text.
        for (index in 0 until minOf(phasesSize, stageViews.size)) {
            // Week counts include both ends, so startWeek 5 to endWeek 8 shows "4周".
            stageViews[index].text =
                "${phases[index].endWeek - phases[index].startWeek + 1}周"
        }

        binding.courseReportValidDurationCover.setImageResource(
            getCoverDrawable()
        )

        // Only a CourseReportActivity host moves on; under any other host the click is ignored.
        binding.btnCourseReportNextPage.onClick {
            val currentActivity = activity
            if (currentActivity is CourseReportActivity) {
                currentActivity.nextPage()
            }
        }

        val leftViews = listOf(
            binding.courseReportValidDurationTotalWeek,
            binding.courseReportValidDurationExceed
        )

        val rightViews = listOf(
            binding.courseReportValidDurationTotalTime,
            binding.courseReportValidDurationValidTime
        )

        val bottomViews = listOf<View>(
            binding.courseReportValidDurationAxis,
            binding.courseReportValidDurationCover
        )

        // The views are grouped as left, right and bottom for the base class's animateViews.
        animateViews(leftViews, rightViews, bottomViews)
    }

    override fun getViewBinding(): FragmentCourseReportValidDurationBinding {
        return FragmentCourseReportValidDurationBinding.inflate(layoutInflater)
    }

    /**
     * Phases must be filled before initViews runs, because hasMultipleStages and the label loop
     * read them. A missing "stage_list" key or a null value leaves phases empty, which means no
     * stage labels and the cover without the image.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey("stage_list")) {
                val phaseList =
                    it.getSerializable("stage_list") as ArrayList<TrainPhaseDetailVO>?
                if (null != phaseList) {
                    this.phases.addAll(phaseList)
                }
            }
        }
    }
}
