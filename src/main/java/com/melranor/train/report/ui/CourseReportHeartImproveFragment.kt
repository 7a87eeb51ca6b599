/*
 * Shows the heart rate improvement page of a course report. onCreate copies the recorded heart
 * rate pairs and the max, min and average rates from the fragment arguments into fields. initViews
 * reads those fields, so they must already be filled when it runs: it fills the texts, hides stage
 * views by record count and draws the pairs as a non-interactive line chart. When there are pairs,
 * it registers a global layout listener that moves the average line to its proportional height
 * once the separators are measured, or hides it, and onDestroy unregisters that listener.
 */
package com.melranor.train.report.ui

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.melranor.base.extension.onClick
import com.melranor.train.R
import com.melranor.train.course.data.IntPair
import com.melranor.train.databinding.FragmentCourseReportHeartImproveBinding
import com.melranor.train.test.tools.HeartRateForegroundSpan
import com.github.mikephil.charting.data.LineData

@StabilityInferred(parameters = 0)
class CourseReportHeartImproveFragment :
    AbstractCourseReportFragment<FragmentCourseReportHeartImproveBinding>() {

    /**
     * Set from the size of the argument list in onCreate; stays 0 when the list is missing, which
     * leaves every stage view visible in initViews.
     */
    private var recordCount = 0
    /**
     * Each pair becomes one chart point, key as x and value as y; filled only in onCreate.
     */
    private val heartRatePairs = arrayListOf<IntPair>()

    /**
     * Each rate stays -1 when its argument is absent; with min and average both -1 the layout
     * listener hides the average line, since -1 + 1 <= -1 fails.
     */
    private var maxHeartRate = -1
    private var minHeartRate = -1
    private var averageHeartRate = -1

    //心率记录图的偏移量和圆点半径
    private val chartPaddingVertical = 4f
    private val circleRadius = 4f
    private val chartPaddingHorizontal = 18f

    override fun getViewBinding(): FragmentCourseReportHeartImproveBinding {
        return FragmentCourseReportHeartImproveBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        arguments?.let { arguments ->
            if (arguments.containsKey("course_report_heart_improve_course")) {
                // Course name wrapped in book-title brackets and formatted together with
                // recordCount, which onCreate must have set before this runs.
                val course =
                    "《${arguments.getString("course_report_heart_improve_course", "")}》"
                val totalTime = getString(R.string.course_report_heart_improve_course)
                binding.courseReportHeartImproveTotalTime.text = String.format(totalTime,course, recordCount)
            }
            if (arguments.containsKey("course_report_heart_improve_value")) {
                val drop =
                    "下降 ${arguments.getInt("course_report_heart_improve_value", 0)} bmp"
                val value = getString(R.string.course_report_heart_improve_value)
                val totalValue = String.format(value, drop)
                // If the localized template has no slot for the drop text, indexOf returns -1 and
                // the unstyled string is shown; otherwise the first occurrence is colored from its
                // start index to start plus its length.
                if (totalValue.indexOf(drop) != -1) {
                    val spannableString = SpannableStringBuilder(totalValue)
                    spannableString.setSpan(
                        HeartRateForegroundSpan(Color.parseColor("#FF7511")),
                        totalValue.indexOf(drop),
                        totalValue.indexOf(drop) + drop.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    binding.courseReportHeartImproveValue.text = spannableString

                } else {
                    binding.courseReportHeartImproveValue.text = totalValue
                }
            }
        }

        // Two records hide the first and fourth stage views and three hide only the fourth; any
        // other count, including 0, leaves all of them shown.
        if (recordCount == 2) {
            binding.stageOne.visibility = View.GONE
            binding.stageFour.visibility = View.GONE
        } else if (recordCount == 3) {
            binding.stageFour.visibility = View.GONE
        }

        if (heartRatePairs.isNotEmpty()) {
            binding.clReportHeartImproveChart.visibility = View.VISIBLE
            // stageTwo is shown exactly when the chart container is hidden, as the else branch
            // below mirrors.
            binding.stageTwo.visibility = View.INVISIBLE

            val heartChart = binding.heartRecordChart
            // With minOffset at 0, the extra offsets set next are the only padding around the plot
            // area.
            heartChart.minOffset = 0f

            heartChart.setExtraOffsets(
                chartPaddingHorizontal,
                chartPaddingVertical,
                chartPaddingHorizontal,
                chartPaddingVertical
            )

            heartChart.description.setEnabled(false)
            heartChart.setTouchEnabled(false)//禁止触摸
            heartChart.setPinchZoom(false)
            heartChart.isDragEnabled = false
            heartChart.setScaleEnabled(false)
            heartChart.legend.setEnabled(false)


            val dataSets = arrayListOf<ILineDataSet>()

            val entries = arrayListOf<Entry>()
            // Entries keep the list order of the pairs.
            heartRatePairs.forEach {
                entries.add(
                    Entry(it.key.toFloat(), it.value.toFloat())
                )
            }
            //现在心率
            val lineSet = LineDataSet(entries, "current_record")
            lineSet.setLineWidth(circleRadius)
            lineSet.setDrawCircleHole(false)
            lineSet.setDrawValues(false)
            lineSet.setDrawCircles(true)
            lineSet.setCircleColor(Color.parseColor("#FF7511"))
            lineSet.setCircleRadius(chartPaddingVertical)
            lineSet.setColors(
                Color.parseColor("#FFCAA4"),
                Color.parseColor("#FFCAA4")
            )

            lineSet.setDrawFilled(false)
            //不显示标签
            heartChart.xAxis.setEnabled(false)
            heartChart.axisLeft.setEnabled(false)
            heartChart.axisRight.setEnabled(false)
            // The left axis is fixed to the reported max and min rather than derived from the
            // entries, so points at those rates sit on the top and bottom edges of the plot.
            heartChart.axisLeft.setAxisMaximum(maxHeartRate.toFloat())
            heartChart.axisLeft.setAxisMinimum(minHeartRate.toFloat())

            dataSets.add(lineSet)

            val lineData = LineData(dataSets)

            heartChart.data = lineData

            binding.highRateValue.text = maxHeartRate.toString()
            binding.lowRateValue.text = minHeartRate.toString()

            val observer = binding.root.viewTreeObserver
            // Placing the average line needs the measured bottoms of the separators, which exist
            // only after layout, so it is done in the listener rather than here.
            observer.addOnGlobalLayoutListener(layoutListener)
        } else {
            binding.clReportHeartImproveChart.visibility = View.INVISIBLE
            binding.stageTwo.visibility = View.VISIBLE
        }
        // If the host is not a CourseReportActivity, the click does nothing.
        binding.btnCourseReportNextPage.onClick {
            (activity as? CourseReportActivity)?.nextPage()
        }
        animateViews(
            listOf(
                binding.courseReportHeartImproveTitle,
                binding.clReportHeartImproveChart,
            ),
            listOf(
                binding.courseReportHeartImproveTotalTime,
                binding.courseReportHeartImproveValue
            ),
            listOf(
                binding.courseReportHeartImproveTips,
            )
        )
    }

    // 平均心率在最低与最高之间时，按比例放置平均心率线
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (minHeartRate + 1 <= averageHeartRate && averageHeartRate < maxHeartRate) {
            binding.stageThree.text = averageHeartRate.toString()
            val constraintHigh = binding.highSeparator
            val constraintLow = binding.lowSeparator
            // Pixel distance between the separators' bottoms; the condition above also forces max
            // > min, so the division below is never by zero.
            val chartHeight = constraintLow.bottom - constraintHigh.bottom
            // Linear interpolation: min 100, max 140, average 120 and a 200 px span give 200 / 40
            // * 20 = 100 px as the bottom margin.
            val offset = chartHeight * 1.0f / (maxHeartRate - minHeartRate) * (averageHeartRate - minHeartRate)
            val layoutParams = binding.efficientHeartRateLine.layoutParams
            layoutParams as ConstraintLayout.LayoutParams
            // The listener stays registered, so every layout pass recomputes this margin until
            // onDestroy removes it.
            layoutParams.bottomMargin = offset.toInt()
            binding.efficientHeartRateLine.layoutParams = layoutParams
        } else {
            // An average outside the range from min + 1 up to but not including max hides both the
            // label and the line.
            binding.stageThree.visibility = View.INVISIBLE
            binding.efficientHeartRateLine.visibility = View.INVISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { arguments ->
            if (arguments.containsKey("course_report_heart_improve_list")) {
                // A null list under this key leaves the pairs empty and recordCount 0, so
                // initViews shows stageTwo instead of the chart.
                val pairs = arguments.getSerializable("course_report_heart_improve_list") as ArrayList<IntPair>?
                if (pairs != null) {
                    heartRatePairs.addAll(pairs)
                    recordCount = pairs.size
                }
            }
            if (arguments.containsKey("course_report_heart_improve_max")) {
                maxHeartRate = arguments.getInt("course_report_heart_improve_max", -1)
            }
            if (arguments.containsKey("course_report_heart_improve_min")) {
                minHeartRate = arguments.getInt("course_report_heart_improve_min", -1)
            }
            if (arguments.containsKey("course_report_heart_improve_average")) {
                averageHeartRate = arguments.getInt("course_report_heart_improve_average", -1)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed from both the root view's observer and the window decor view's
        // observer.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }
}
