/*
 * Builds the heart-rate summary page: getView inflates the layout, fills the max/min labels, tips
 * and end time from the optional HeartRateDisplayPageVO, and draws the current and previous
 * records as line datasets on one chart with a fixed vertical range. getView must run first,
 * because every other method reads the lateinit binding. playStars stamps the enter time, places
 * the effective-heart-rate marker and reports entering. playIntro cancels the tips animation and
 * reports leaving with the elapsed time, while resetStars fades and slides the tips box in. With
 * null data the labels and chart are left as the layout sets them.
 */
package com.melranor.train.course.summary

import app.analytics.TrackUtil
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.melranor.base.extension.onSafeClick
import com.melranor.train.course.data.HeartRateDisplayPageVO
import com.melranor.train.course.ui.CourseSummaryActivity
import com.melranor.train.course.viewmodel.CourseSummaryViewModel
import com.melranor.train.databinding.TrainActivityCourseHeartRecordBinding

/**
 * 心率记录视图，展示当前记录与历史记录对比
 */
class HeartRateRecordView(
    private val summaryActivity: CourseSummaryActivity,
    private val viewModel: CourseSummaryViewModel,
    private val heartRateData: HeartRateDisplayPageVO?
) : SummaryPage {
    /**
     * Assigned only in getView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TrainActivityCourseHeartRecordBinding
    /**
     * One set is shared: resetStars builds and starts it, and playIntro cancels it.
     */
    val animatorSet by lazy { AnimatorSet() }
    override fun playIntro() {
        animatorSet.cancel()
        // Pairs with startTimeMillis from playStars, so the difference sent below is the time
        // spent on this page; if playStars never ran, it is measured from 0.
        endTimeMillis = System.currentTimeMillis()
        TrackUtil.trackLeave(
            "v_heartrateDisplayPage_257",
            "heartrateDisplayPage",
            endTimeMillis,
            endTimeMillis - startTimeMillis
        )
    }

    /**
     * Set in playStars and read in playIntro; stays 0 until playStars runs.
     */
    private var startTimeMillis = 0L
    private var endTimeMillis = 0L

    override fun playStars() {
        startTimeMillis = System.currentTimeMillis()
        // 按有效心率在心率区间中的比例设置有效心率线的位置
        if (heartRateData != null) {
            // The bounds are strict, so the marker shows only inside the open range; this also
            // guarantees max > min, so rangeSpan below is never zero.
            if (heartRateData.effectHeartRate > heartRateData.minHeartRate && heartRateData.effectHeartRate < heartRateData.maxHeartRate) {
                binding.efficientHeartRateLine.visibility = View.VISIBLE
                binding.tvEffectiveHeartRate.visibility = View.VISIBLE
                binding.tvEffectiveHeartRate.text = heartRateData.effectHeartRate.toString()
                // Pixel positions come from the laid-out separators, so this needs layout to have
                // happened; before that both bottoms are 0 and the margin becomes 0.
                val top = binding.highSeparator.bottom
                val bottom = binding.lowSeparator.bottom
                // 心率范围总跨度
                val rangeSpan = heartRateData.maxHeartRate - heartRateData.minHeartRate
                val effectSpan = (heartRateData.effectHeartRate - heartRateData.minHeartRate)
                // The 1.0f factor makes the division floating-point. Example: separators at 100
                // and 400, min 60, max 180 and effective 120 give 300 / 120 * 60 = 150, so
                // bottomMargin is 150.
                val deltaH = (bottom - top) * 1.0f / rangeSpan * effectSpan
                val layoutParams = binding.efficientHeartRateLine.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = deltaH.toInt()
                // Reassigning the params makes the new margin take effect.
                binding.efficientHeartRateLine.layoutParams = layoutParams
            }
        }
        TrackUtil.trackEnter(
            "v_heartrateDisplayPage_257",
            "heartrateDisplayPage",
            startTimeMillis
        )
    }

    override fun resetStars() {
        // The tips box fades from transparent to opaque while sliding up 80 px into place, with
        // both running together over 1000 ms.
        val animator1 = ObjectAnimator.ofFloat(binding.clTips, "alpha", 0f, 1f)
        val animator2 = ObjectAnimator.ofFloat(binding.clTips, "translationY", 80f, 0f)
        animatorSet.play(animator1).with(animator2)

        animatorSet.duration = 1000
        animatorSet.start()
    }

    override fun getView(): View {
        binding = TrainActivityCourseHeartRecordBinding.inflate(summaryActivity.layoutInflater)
        if (heartRateData != null) {
            binding.ivCurrentRecord.visibility = View.VISIBLE
            binding.tvCurrentRecord.visibility = View.VISIBLE
            binding.averageHeartEmpty.visibility = View.INVISIBLE
            binding.highRateValue.visibility = View.VISIBLE
            binding.highSeparator.visibility = View.VISIBLE
            binding.lowRateValue.visibility = View.VISIBLE
            binding.clTips.visibility = View.VISIBLE
            binding.tvTips.text = heartRateData.tips
            binding.endTime.text = heartRateData.rightTime
            binding.highRateValue.text = heartRateData.maxHeartRate.toString()
            binding.lowRateValue.text = heartRateData?.minHeartRate.toString()
            handleHeartRateLineCharts(heartRateData)
        }
        binding.heartRateContinue.apply {
            onSafeClick {
                summaryActivity.goToNextStage()
            }
            // The label depends on whether the view model reports this page as the last one.
            text = if (viewModel.isLastItem(this@HeartRateRecordView)) "完成" else "继续"
        }
        return binding.root
    }

    /**
     * 处理心率曲线图逻辑
     */
    private fun handleHeartRateLineCharts(heartRateData: HeartRateDisplayPageVO) {
        val heartRateChart = binding.heartRecordChart
        heartRateChart.apply {
            isVisible = true
            // Zero offsets let the plot fill the whole view; with touch, zoom, drag, description
            // and legend all off, the chart is static.
            setViewPortOffsets(0f, 0f, 0f, 0f)
            description.isEnabled = false
            setTouchEnabled(false)
            setPinchZoom(false)
            isDragEnabled = false
            setScaleEnabled(false)
            legend.isEnabled = false
        }

        val dataSets = mutableListOf<ILineDataSet>()
        heartRateData.currentHeartRateList?.let {
            val currentHeartRateSet = ArrayList<Entry>()
            // Each entry's key becomes x and its value becomes y.
            it.forEach { pair ->
                currentHeartRateSet.add(Entry(pair.key.toFloat(), pair.value.toFloat()))
            }
            val currentHeartRateDataSet = LineDataSet(currentHeartRateSet, "current_record")
            currentHeartRateDataSet.apply {
                setColor(Color.parseColor("#FF2835"))
                setLineWidth(1f)
                setDrawCircleHole(false)
                setDrawValues(false)
                setDrawCircles(false)
                setDrawFilled(false)
            }
            // 当前与历史记录点数都较少时，以圆点代替折线显示
            if (it.size < 30 && (heartRateData.historyHeartRateList?.size ?: 0) < 30) {
                currentHeartRateDataSet.apply {
                    // A transparent line colour hides the connecting line, leaving only the 2.5
                    // radius circles.
                    setColor(Color.TRANSPARENT)
                    setDrawCircles(true)
                    setCircleColor(Color.parseColor("#FF2835"))
                    setCircleRadius(2.5f)
                }
                // 8 px of horizontal padding keeps the dots at the first and last x inside the
                // view.
                heartRateChart.setViewPortOffsets(8f, 0f, 8f, 0f)
            }
            heartRateChart.xAxis.isEnabled = false
            heartRateChart.axisLeft.isEnabled = false
            heartRateChart.axisRight.isEnabled = false
            // Fixing the left axis to min..max lines the plotted values up with the max and min
            // labels set in getView.
            heartRateChart.axisLeft.setAxisMaximum(heartRateData.maxHeartRate.toFloat())
            heartRateChart.axisLeft.setAxisMinimum(heartRateData.minHeartRate.toFloat())

            dataSets.add(currentHeartRateDataSet)
        }
        heartRateData.historyHeartRateList?.let {
            binding.ivPreviousRecord.visibility = View.VISIBLE
            binding.tvPreviousRecord.visibility = View.VISIBLE

            val previousHeartRateSet = ArrayList<Entry>()
            it.forEach { pair ->
                previousHeartRateSet.add(Entry(pair.key.toFloat(), pair.value.toFloat()))
            }
            val previousHeartRateDataSet = LineDataSet(previousHeartRateSet, "previous_record")
            previousHeartRateDataSet.apply {
                setColor(Color.parseColor("#D1BEBE"))
                setLineWidth(1f)
                setDrawCircleHole(false)
                setDrawValues(false)
                setDrawCircles(false)
                setDrawFilled(false)
            }

            // Repeats the axis setup so the range is fixed even when the current list is null.
            heartRateChart.xAxis.isEnabled = false
            heartRateChart.axisLeft.isEnabled = false
            heartRateChart.axisRight.isEnabled = false
            heartRateChart.axisLeft.setAxisMaximum(heartRateData.maxHeartRate.toFloat())
            heartRateChart.axisLeft.setAxisMinimum(heartRateData.minHeartRate.toFloat())

            dataSets.add(previousHeartRateDataSet)
        }
        // When present, the current dataset comes first and the previous one second; if both lists
        // are null, the chart gets empty data.
        heartRateChart.data = LineData(dataSets)
    }
}
