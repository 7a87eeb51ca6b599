/*
 * Shows one heart-lung assessment result. start() packs the result id into the launch intent,
 * initData() reads it back and asks HeartLungResultViewModel to load that result, and the LiveData
 * observed in addObserver() hands it to bindResult(). bindResult() fills the text views and passes
 * the per-record heart-rate list to drawHeartRateChart(), which either builds an MPAndroidChart
 * line chart or hides it when there is no data. The chart's x positions are record indexes 0..n-1,
 * and TimeAxisFormatter maps each index back to that record's offset to make the axis label. The
 * lifecycle overrides only wrap the base calls with page tracing.
 */
package com.melranor.user.heartlung.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.View
import com.efs.sdk.launch.LaunchManager
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.viaui.utils.resolveColor as getCompatColor
import com.melranor.viaui.utils.getDrawableCompat as getCompatDrawable
import com.melranor.base.extension.getStringOr as getStringSafely
import com.melranor.base.extension.trimOrDefault as orDefault
import com.melranor.base.extension.putPairs as putParam
import com.melranor.base.util.TimeUtils
import com.melranor.base.util.TimeUtils.formatSeconds as second2Min
import com.melranor.base.util.setTextColorNum
import com.melranor.base.widgets.TitleBarListener
import com.melranor.network.http.paramPair
import com.melranor.user.R
import com.melranor.user.databinding.UserActivityHeartLungResultBinding
import com.melranor.user.heartlung.data.CardiopulmonaryVOData
import com.melranor.user.heartlung.viewmodel.HeartLungResultViewModel
import com.melranor.user.heartlung.data.HeartLungResultData as HeartLungResult
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import java.text.DecimalFormat

class HeartLungResultActivity : BaseMvvmActivity<UserActivityHeartLungResultBinding, HeartLungResultViewModel>() {

    companion object {
        fun start(context: Context, id: String) {
            val bundle = Bundle().apply {
                // The key "id" must match the key initData() reads from intent.extras, or the
                // request goes out without the intended id.
                putParam(paramPair("id", id))
            }
            launch(context, bundle)
        }

        private fun launch(context: Context, bundle: Bundle) {
            Intent(context, HeartLungResultActivity::class.java).apply {
                putExtras(bundle)
            }.run {
                context.startActivity(this)
            }
        }
    }

    /**
     * Registers the back button and the result observer; each value the view model emits is
     * rendered again through bindResult, so a later result overwrites every field.
     */
    override fun addObserver() {
        super.addObserver()

        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })
        mViewModel.getResult().observe(this) { bindResult(it) }
    }

    override fun initData() {
        super.initData()
        mViewModel.heartLungResult(intent.extras.getStringSafely("id"))
    }

    override fun getViewBinding(): UserActivityHeartLungResultBinding {
        return UserActivityHeartLungResultBinding.inflate(layoutInflater)
    }

    /**
     * Each PageManger begin/end pair brackets the super call, so the traced span covers the base
     * activity's own work for that callback; onPause, onResume and onStart follow the same
     * pattern.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    override fun statusBarDarkFont(): Boolean {
        return true
    }

    /**
     * Text fields that come back blank or null fall back to "--" through orDefault, so the layout
     * never shows an empty label.
     */
    private fun bindResult(result: HeartLungResult) {
        mBinding?.run {
            tvHeartLungFunctionDesc.text = result.cardioPulmanoryDescritption.orDefault("--")
            // The stair index is shown with one decimal, e.g. 3.46 becomes "3.5", using the
            // default locale's decimal separator.
            tvHeartLungFunctionValue.text = String.format("%.1f", result.stairIndex).orDefault("--")
            tvHeartLungIndexDesc.text = "年龄 ${result.age.orDefault("--")}".setTextColorNum(0, 2, resources.getColor(R.color.color_747A86, null))
            tvHeartLungIndexValue.text =
                "性别 ${result.sex.orDefault("--")}".setTextColorNum(0, 2, resources.getColor(R.color.color_747A86, null))
            // Any exception from formatting estimateTime shows "--" instead of aborting the rest
            // of the bind, so the chart below is still drawn.
            val evalTime = try {
                TimeUtils.formatMillis(result.estimateTime, "M月d日")
            } catch (e: Exception) {
                "--"
            }
            tvHeartLungIndex.text = "评估时间 $evalTime".setTextColorNum(0, 5, resources.getColor(R.color.color_747A86, null))
            // Only the exact string "0" switches the description and value to the highlight
            // colour; any other value keeps the colour set by the layout.
            if (result.cardiopulmonary == "0") {
                tvHeartLungFunctionDesc.setTextColor(getCompatColor(R.color.color_E55349))
                tvHeartLungFunctionValue.setTextColor(getCompatColor(R.color.color_E55349))
            }
            drawHeartRateChart(result.cardiopulmonaryVOData)

        }
    }

    /**
     * A null or empty list hides the chart and returns before the binding is dereferenced; past
     * this check mBinding must be non-null because the later steps use !!.
     */
    private fun drawHeartRateChart(list: List<CardiopulmonaryVOData>?) {
        if (list.isNullOrEmpty()) {
            mBinding?.lineChart?.visibility = View.GONE
            return
        }
        val chart = mBinding!!.lineChart
        val values = ArrayList<Entry>()
        val offsetValues = ArrayList<Int>()
        // At most the first six records are drawn
        val mList = if (list.size > 6) list.subList(0, 6) else list
        // x is the record's list position, not its time, and heart rate is y; offsets are
        // collected in the same order so index i labels record i.
        mList.forEachIndexed { index, cardiopulmonaryVOData ->
            values.add(Entry(index.toFloat(), cardiopulmonaryVOData.heartRate.toFloat()))
            offsetValues.add(cardiopulmonaryVOData.offset)
        }
        val lineDataSet = LineDataSet(values, "")
        lineDataSet.color = Color.parseColor("#FF6666")
        lineDataSet.setCircleColor(Color.parseColor("#FF6666"))
        lineDataSet.circleRadius = 1.0f
        lineDataSet.circleHoleRadius = 3.5f
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.setDrawValues(true)
        lineDataSet.setFillFormatter { _, _ -> chart.axisLeft.axisMinimum }
        lineDataSet.lineWidth = 1f//线的宽细
        lineDataSet.setFormLineDashEffect(DashPathEffect(floatArrayOf(10f, 5f), 0f))
        lineDataSet.valueTextSize = 30f
        lineDataSet.valueTextColor = Color.parseColor("#FF6666")
        lineDataSet.setValueTextSize(12f)
        lineDataSet.lineWidth = 1f//线的宽细
        val drawable = getCompatDrawable(R.drawable.user_train_result_line)
        lineDataSet.fillDrawable = drawable //渲染的Drawable
        // Point labels are drawn with no decimals, e.g. a heart rate of 87 shows as "87".
        lineDataSet.valueFormatter = DefaultValueFormatter(0)
        chart.xAxis.run {
            position = XAxis.XAxisPosition.BOTTOM
            isEnabled = true
            setDrawAxisLine(true)
            enableGridDashedLine(10f, 10f, 0f)
            valueFormatter = TimeAxisFormatter(offsetValues)
            textColor = Color.parseColor("#747A86")
            setAxisLineColor(Color.parseColor("#FF6666"))
            // One x label is requested per drawn record, at most six after the truncation above.
            labelCount = offsetValues.size//坐标轴数量
            axisLineWidth = 1f//坐标轴宽度
            axisMinimum = 0f
            // With six records the axis spans 0..5, so the first and last points sit on the edges.
            // A single record would give minimum equal to maximum at 0, so the maximum is forced
            // to 1; the lone point stays at x=0 and x=1 gets an empty label because 1 is not below
            // the offset count of 1.
            axisMaximum = if (offsetValues.size == 1) 1f else offsetValues.size - 1.toFloat()
        }
        chart.axisLeft.run {
            setDrawAxisLine(false)
            setDrawGridLines(false)
            enableGridDashedLine(10f, 10f, 0f)
            valueFormatter = DecimalAxisFormatter()
            textColor = Color.parseColor("#FF6666")
            // The y axis starts at zero rather than at the lowest heart rate, so the line shows
            // absolute level instead of exaggerating small changes.
            axisMinimum = 0f
            setAxisLineColor(Color.parseColor("#FF6666"))
            labelCount = 12
        }
        chart.axisRight.run {
            isEnabled = false
        }


        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(lineDataSet)

        val lineData = LineData(dataSets)

        chart.data = lineData
        chart.setPinchZoom(false)
        chart.setScaleYEnabled(true)
        chart.legend.run {
            isEnabled = false
        }
        chart.isTouchEnabled = false

        //设置动画
        chart.animateX(500)
        chart.description.isEnabled = false
        // Made visible only after the data is assigned, which also undoes a GONE left by an
        // earlier empty result.
        mBinding!!.lineChart.visibility = View.VISIBLE
    }

    /**
     * Left-axis labels always carry two decimals, e.g. 72f becomes "72.00"; a new DecimalFormat is
     * built for each label.
     */
    class DecimalAxisFormatter : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            return DecimalFormat("0.00").format(value.toDouble())
        }
    }

    /**
     * Turns an x index into the offset label of the record at that index. Example: offsets [0, 30,
     * 60] and value 1.0 give formatSeconds(30); a value of 3.0 or higher gives "".
     */
    class TimeAxisFormatter(private val offsets: ArrayList<Int>) : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            // toInt() truncates, so a fractional position such as 1.7 takes the record at index 1.
            return if (offsets.size > value.toInt()) {
                second2Min(offsets[(value.toInt() % offsets.size)])
            } else ""
        }
    }
}
