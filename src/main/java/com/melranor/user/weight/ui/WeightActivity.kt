/*
 * Shows a user's weight logs as a paged list plus a line chart of up to six of them, with a button
 * that opens UploadWeightActivity. Pull-to-refresh, the empty page and the network-error page all
 * call loadWeightData, while load-more calls loadWeightLogData. The view model's LiveData drives
 * the screen: weightLogFlow replaces the list and redraws the chart, weightLogMorData appends
 * rows, and uploadRefreshFlag only closes the refresh state. onResume reloads the data, so the
 * screen is refreshed on every return to it.
 */
package com.melranor.user.weight.ui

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
import com.melranor.base.activity.BaseListMvvmActivity
import com.melranor.base.adapter.BaseAdapter
import com.melranor.base.emptypages.EmptyPagesAttacher
import com.melranor.base.emptypages.EmptyPagesContainer
import com.melranor.viaui.utils.getDrawableCompat
import com.melranor.base.extension.onSafeClick as setOnClick
import com.melranor.base.extension.setupVertical as setupRecyclerView
import com.melranor.base.extension.setupRefresh
import com.melranor.base.extension.trimOrDefault
import com.melranor.base.util.TimeUtils
import com.melranor.base.widgets.TitleBarListener
import com.melranor.user.R
import com.melranor.user.databinding.UserActivityWeightListBinding
import com.melranor.user.databinding.UserLayoutEmptyWeightBinding
import com.melranor.user.weight.viewmodel.WeightViewModel
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melranor.base.databinding.ViaLayoutEmptyNetErrorBinding
import com.melranor.user.weight.data.WeightData as WeightLog
import route.RouteAnnotation
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.data.LineData

@RouteAnnotation("/health/weight_list")
class WeightActivity : BaseListMvvmActivity<UserActivityWeightListBinding, WeightViewModel>() {

    /**
     * emptyBindViews is lateinit, so the first read of emptyPages throws unless initView has
     * already assigned it from llRoot.
     */
    override val emptyPages: EmptyPagesContainer by lazy {
        EmptyPagesAttacher.wrapView(emptyBindViews)
    }

    /**
     * Assigned only when mBinding is non-null.
     */
    private lateinit var emptyBindViews: View

    /**
     * Inflated on first use; its root is handed to the base class as emptyStateView, and its own
     * refresh layout is wired in initView.
     */
    private val emptyBinding : UserLayoutEmptyWeightBinding by lazy {
        UserLayoutEmptyWeightBinding.inflate(layoutInflater)
    }

    private val noNetworkBinding: ViaLayoutEmptyNetErrorBinding by lazy {
        ViaLayoutEmptyNetErrorBinding.inflate(layoutInflater)
    }

    override val emptyStateView: View? get() = emptyBinding.root

    override val netErrorStateView: View? get() = noNetworkBinding.root

    override fun getViewBinding(): UserActivityWeightListBinding =
        UserActivityWeightListBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()

        mBinding?.run {
            // Pull-down reloads through loadWeightData and load-more fetches more rows through
            // loadWeightLogData; the observers in addObserver replace or append the rows.
            smartRefresh.setupRefresh(
                refreshBlock = { mViewModel.loadWeightData() },
                loadMoreBlock = { mViewModel.loadWeightLogData() }
            )
        }

        mBinding?.llRoot?.let { emptyBindViews = it }

        // The empty and no-network pages only refresh, with load-more off, since there are no rows
        // to page through.
        emptyBinding.refreshLayout.setupRefresh(
            loadMoreEnabled = false,
            refreshBlock = {
                mViewModel.loadWeightData()
            }
        )

        noNetworkBinding.emptyRefresh.setupRefresh(
            loadMoreEnabled = false,
            refreshBlock = {
                mViewModel.loadWeightData()
            }
        )

        // weightAdapter is lateinit and the observers read it, so it must be assigned before any
        // LiveData value reaches them.
        weightAdapter = createWeightAdapter()

        mBinding?.rvList?.setupRecyclerView(adapter = weightAdapter)
    }

    private lateinit var weightAdapter: BaseAdapter<WeightLog, BaseViewHolder>

    override fun addObserver() {
        super.addObserver()
        // A full result replaces every row; the list and its heading are shown when data is
        // non-empty but are not hidden again when it is empty.
        mViewModel.weightLogFlow.observe(this) {
            mBinding?.smartRefresh?.let { refreshLayout -> executePage(refreshLayout, it) }
            weightAdapter.setList(it.data)
            if (!it.data.isNullOrEmpty()) {
                mBinding?.smartRefresh?.visibility = View.VISIBLE
                mBinding?.tvWeightLog?.visibility = View.VISIBLE
            }
            // Delayed by 300 ms so the scroll to the top runs after the rows from setList have
            // been laid out.
            mBinding?.rvList?.postDelayed({
                mBinding?.rvList?.scrollToPosition(0)
            }, 300L)
            // The chart is redrawn from the same list, and setWeightChart leaves the old chart
            // untouched when the list is null or empty.
            setWeightChart(it.data)
        }

        // More rows are appended; an empty page still ends the load-more state through executePage
        // before returning.
        mViewModel.weightLogMorData.observe(this) {
            mBinding?.smartRefresh?.let { refreshLayout -> executePage(refreshLayout, it, false) }
            if (it.data.isNullOrEmpty()) {
                return@observe
            }
            // Non-null here, because the isNullOrEmpty check above returns otherwise.
            weightAdapter.addData(it.data!!)
            mBinding?.smartRefresh?.visibility = View.VISIBLE
            mBinding?.tvWeightLog?.visibility = View.VISIBLE
        }

        // Values 0 and 1 each end the refresh state with null data and different flags; any other
        // value is ignored.
        mViewModel.uploadRefreshFlag.observe(this) {
            mBinding?.smartRefresh?.run {
                when (it) {
                    0 -> {
                        executePage(this, null, enabled = false)
                    }

                    1 -> {
                        executePage(this, null, false, false)
                    }
                }
            }
        }
    }

    /**
     * The trace calls wrap super.onCreate, so the traced span covers the base class setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    /**
     * Reloading on each resume makes a weight saved in UploadWeightActivity appear once the user
     * comes back.
     */
    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        mViewModel.loadWeightData()
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    /**
     * Only the first six items are charted, reversed so the list's first item is the rightmost
     * point; with eight items, items 0 to 5 are plotted at x = 5 down to x = 0.
     */
    private fun setWeightChart(data: List<WeightLog>?) {
        if (data.isNullOrEmpty()) {
            return
        }
        mBinding?.rlWeightChart?.visibility = View.VISIBLE
        val subData = if (data.size > 6) data.subList(0, 6) else data
        val reverseData = subData.reversed()
        val lineChart = mBinding?.lineChart ?: return

        // Each point's x is its position after the reverse, and y is the weight text passed
        // through trimOrDefault with "0" and then parsed as a float.
        val entries = reverseData.mapIndexed { index, weightLog ->
            Entry(
                index.toFloat(), weightLog.weight.trimOrDefault("0").toFloat()
            )
        } as ArrayList<Entry>

        // Labels line up index for index with entries: each date is parsed as yyyy-MM-dd and shown
        // as MM.dd.
        val xAxisQuarterStrs = reverseData.map {
            TimeUtils.formatMillis(
                TimeUtils.parseMillis(
                    it.date,
                    "yyyy-MM-dd"
                ), "MM.dd"
            )
        } as ArrayList<String>

        // A single point gets an empty label on each side
        if (xAxisQuarterStrs.size == 1) {
            // One log gives labels ["", date, ""] and entries [NaN at x=0, the weight at x=1], so
            // the lone point sits at the middle label, x=1, not at the left edge.
            xAxisQuarterStrs.add(0, "")
            entries[0].x = 1f
            entries.add(0, Entry(0f, Float.NaN))
            xAxisQuarterStrs.add("")
        }

        val set1 = LineDataSet(entries, "")
        set1.setColor(Color.parseColor("#FF2835"))
        set1.setCircleColor(Color.parseColor("#FF2835"))
        set1.setLineWidth(1f)
        set1.setCircleRadius(3.5f)
        set1.setDrawCircleHole(false)
        set1.setDrawFilled(true)
        // The fill area reaches down to the left axis minimum, so the shaded region runs to the
        // bottom of the plot.
        set1.setFillFormatter { _, _ ->
            lineChart.axisLeft.axisMinimum
        }
        set1.setFillDrawable(getDrawableCompat(R.drawable.user_train_result_line))
        set1.setFormLineWidth(1f)
        set1.setFormLineDashEffect(DashPathEffect(floatArrayOf(10f, 5f), 0f))
        set1.setFormSize(20f)
        set1.setFormLineWidth(1f)
        set1.enableDashedLine(0f, 0f, 0f)
        set1.setFormLineDashEffect(DashPathEffect(floatArrayOf(10f, 5f), 0f))
        set1.setValueTextColor(Color.parseColor("#FF2835"))
        set1.setValueTextSize(12f)
        set1.setMode(LineDataSet.Mode.LINEAR)
        set1.setValueFormatter(DataValueFormatter())
        set1.setDrawFilled(true)
        set1.setFillDrawable(getDrawableCompat(R.drawable.user_train_result_line))
        val xAxis = lineChart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.isEnabled = true
        xAxis.setDrawGridLines(true)
        xAxis.enableGridDashedLine(10f, 10f, 0f)
        xAxis.textColor = (Color.parseColor("#747A86"))
        xAxis.gridColor = 0
        // Color value 0 is fully transparent, so the dashed X grid lines are enabled but cannot be
        // seen.
        xAxis.axisLineColor = (Color.parseColor("#FF2835"))
        // One label per date, and granularity 1 keeps ticks on whole numbers, so each tick maps to
        // exactly one string in AxisLabelFormatter.
        xAxis.labelCount = (xAxisQuarterStrs.size)
        xAxis.setGranularity(1f)
        // The last label index bounds the axis: six labels give a maximum of 5, and the padded
        // single point gives 3 labels and a maximum of 2.
        xAxis.axisMaximum = (if (xAxisQuarterStrs.size == 1) 1 else xAxisQuarterStrs.size - 1).toFloat()
        xAxis.setValueFormatter(AxisLabelFormatter(xAxisQuarterStrs))

        val yAxis = lineChart.axisLeft
        yAxis.setDrawGridLines(false)
        yAxis.setDrawAxisLine(false)
        yAxis.enableGridDashedLine(10f, 10f, 0f)
        yAxis.textColor = (Color.parseColor("#FF2835"))
        yAxis.gridColor = 0
        yAxis.axisLineColor = (Color.parseColor("#FF2835"))
        yAxis.labelCount = 12
        // Y-axis tick labels use two decimals, matching the point values from DataValueFormatter.
        yAxis.setValueFormatter(AxisValueFormatter())

        val rightYAxis = lineChart.axisRight
        rightYAxis.isEnabled = false
        val dataSets = ArrayList<ILineDataSet>().apply {
            add(set1)
        }

        val lineData = LineData(dataSets)
        lineChart.data = lineData
        lineChart.setPinchZoom(false)
        lineChart.isScaleYEnabled = true
        lineChart.legend.isEnabled = false
        //设置是否支持触摸手势
        lineChart.setTouchEnabled(false)
        // The line is drawn in left to right over 500 ms each time the chart is rebuilt.
        lineChart.animateX(500)
        lineChart.description.isEnabled = false
        lineChart.visibility = View.VISIBLE
    }

    /**
     * Each row inflates user_recycler_item_weight_log and is filled in by WeightLogBinder.
     */
    private fun createWeightAdapter() =
        BaseAdapter<WeightLog, BaseViewHolder>(R.layout.user_recycler_item_weight_log).apply {
            callback = WeightLogBinder()
        }

    override fun trackEventVId(): String = "v_recordWeight_185"
    override fun trackEventVPage(): String = "recordWeight"

    override fun setListener() {
        super.setListener()
        mBinding?.apply {
            titleBar.setListener(object : TitleBarListener {
                override fun onBackClick() {
                    finish()
                }
            })
            // Opens the upload screen; the new entry appears when onResume reloads on return.
            btnAddWeight.setOnClick {
                UploadWeightActivity.launch(self)
            }
        }
    }

    override fun statusBarDarkFont(): Boolean = true

    companion object {
        fun launch(context: Context) {
            // Starts the screen with an empty extras bundle, so it reads no arguments from its
            // Intent.
            context.startWithBundle(Bundle())
        }

        private fun Context.startWithBundle(bundle: Bundle) {
            val intent = Intent(this, WeightActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }
}
