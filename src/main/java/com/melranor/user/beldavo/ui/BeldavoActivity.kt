/*
 * Shows a paged list of weight records together with a line chart of up to six of them. initView
 * connects pull-to-refresh and load-more to the view model and creates the adapter. addObserver
 * then handles the results: refreshResult replaces the list and redraws the chart, loadMoreResult
 * appends rows, and pageError updates the refresh layout state. Every onResume asks for a fresh
 * first page. The empty-page container wraps llRoot, so initView must assign emptyBindViews before
 * anything reads emptyPages.
 */
package com.melranor.user.beldavo.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.efs.sdk.launch.LaunchManager
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseListMvvmActivity
import com.melranor.base.adapter.BaseAdapter
import com.melranor.base.databinding.ViaLayoutEmptyNetErrorBinding
import com.melranor.base.emptypages.EmptyPagesAttacher
import com.melranor.base.emptypages.EmptyPagesContainer
import com.melranor.viaui.utils.getDrawableCompat as getCompatDrawable
import com.melranor.base.extension.setupVertical
import com.melranor.base.extension.onClick
import com.melranor.base.extension.setupRefresh
import com.melranor.base.extension.trimOrDefault
import com.melranor.base.util.TimeUtils
import com.melranor.base.widgets.TitleBarListener
import com.melranor.user.R
import com.melranor.user.databinding.UserActivityBeldavoListBinding
import com.melranor.user.databinding.UserLayoutEmptyBeldavoBinding
import com.melranor.user.databinding.UserRecyclerItemWeightLogBinding
import com.melranor.user.beldavo.viewmodel.BeldavoViewModel
import com.melranor.user.beldavo.data.BeldavoData as WeightRecord
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import java.text.DecimalFormat

class BeldavoActivity : BaseListMvvmActivity<UserActivityBeldavoListBinding, BeldavoViewModel>() {

    /**
     * Assigned once in initView; both result observers use it, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var beldavoAdapter: BaseAdapter<WeightRecord, BaseViewHolder>

    /**
     * Holds llRoot, assigned in initView only when the binding exists; the lazy
     * emptyPagesContainer reads it on first access and throws if it is still unset.
     */
    private lateinit var emptyBindViews : View


    /**
     * 控件绑定
     */
    override fun getViewBinding(): UserActivityBeldavoListBinding {
        return UserActivityBeldavoListBinding.inflate(layoutInflater)
    }

    /**
     * Built once, on first access, around whatever view emptyBindViews holds at that moment; later
     * changes to emptyBindViews are not seen.
     */
    private val emptyPagesContainer: EmptyPagesContainer by lazy {
        EmptyPagesAttacher.wrapView(emptyBindViews)
    }

    private val emptyBinding: UserLayoutEmptyBeldavoBinding by lazy {
        UserLayoutEmptyBeldavoBinding.inflate(layoutInflater)
    }

    private val noNetworkBinding: ViaLayoutEmptyNetErrorBinding by lazy {
        ViaLayoutEmptyNetErrorBinding.inflate(layoutInflater)
    }

    /**
     * These overrides give the base list activity the container plus the empty view and the
     * network-error view, each inflated lazily from its own binding.
     */
    override val emptyPages: EmptyPagesContainer get() = emptyPagesContainer

    override val emptyStateView: View get() = emptyBinding.root

    override val netErrorStateView: View get() = noNetworkBinding.root


    override fun initView() {
        super.initView()
        mBinding?.smartRefresh?.setupRefresh(
            loadMoreBlock = {
                mViewModel.loadMore()
            },
            refreshBlock = {
                mViewModel.refresh()
            }
        )

        mBinding?.llRoot?.let {
            emptyBindViews = it
        }

        // The empty page and the error page each have their own refresh layout with load-more
        // turned off, so pulling down on either one calls refresh again.
        emptyBinding.refreshLayout.setupRefresh(loadMoreEnabled = false, refreshBlock = { mViewModel.refresh() })

        noNetworkBinding.emptyRefresh.setupRefresh(loadMoreEnabled = false, refreshBlock = { mViewModel.refresh() })

        // The observers read beldavoAdapter, so it must be assigned before refreshResult or
        // loadMoreResult emits.
        beldavoAdapter = createAdapter()

        mBinding?.rvList?.setupVertical(adapter = beldavoAdapter)
    }


    override fun addObserver() {
        super.addObserver()
        // A refresh result always replaces the whole list, even with null data. The list and its
        // header are only ever made visible here, never hidden.
        mViewModel.refreshResult.observe(this) {
            mBinding?.smartRefresh?.let { refreshLayout -> executePage(refreshLayout, it) }
            beldavoAdapter.setList(it.data)
            if (!it.data.isNullOrEmpty()) {
                mBinding?.smartRefresh?.visibility = View.VISIBLE
                mBinding?.tvBeldavoLog?.visibility = View.VISIBLE

            }
            // Scrolls back to the first row 300 ms after setList, so a refreshed list starts at
            // the top.
            mBinding?.rvList?.postDelayed({
                mBinding?.rvList?.scrollToPosition(0)
            }, 300)
            setWeightChart(it.data)
        }

        // The third argument false tells executePage this result came from load-more. The !! is
        // safe because of the non-empty check just above, and empty pages append nothing.
        mViewModel.loadMoreResult.observe(this) {
            mBinding?.smartRefresh?.let { refreshLayout -> executePage(refreshLayout, it, false) }
            if (!it.data.isNullOrEmpty()) {
                beldavoAdapter.addData(it.data!!)
                mBinding?.smartRefresh?.visibility = View.VISIBLE
                mBinding?.tvBeldavoLog?.visibility = View.VISIBLE
            }
        }


        // Only codes 0 and 1 are handled, each with its own combination of flags; any other value
        // is ignored.
        mViewModel.pageError.observe(this) {
            mBinding?.smartRefresh?.let { refreshLayout ->
                when (it) {
                    0 -> executePage(refreshLayout, null, enabled = false)
                    1 -> executePage(refreshLayout, null, false, false)
                }
            }
        }

    }


    /**
     * Each traced lifecycle method opens its trace span before calling super and closes it
     * afterwards, so the span covers the framework work.
     */
    override fun onResume() {
        PageManger.onTracePageBegin(this@BeldavoActivity, "onResume", true)
        super.onResume()
        // The list reloads on every resume, so coming back from UploadBeldavoActivity shows the
        // new record.
        mViewModel.refresh()
        LaunchManager.onTracePage(this@BeldavoActivity, "page_onResume", false)
        PageManger.onTracePageEnd(
            this@BeldavoActivity,
            "onResume", true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this@BeldavoActivity, "page_onCreate", true)
        PageManger.onTracePageBegin(this@BeldavoActivity, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this@BeldavoActivity, "onCreate", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this@BeldavoActivity, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this@BeldavoActivity, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this@BeldavoActivity, "page_onReStart", true)
        super.onRestart()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this@BeldavoActivity, "page_onStart", true)
        PageManger.onTracePageBegin(this@BeldavoActivity, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this@BeldavoActivity, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this@BeldavoActivity, "page_onStop", true)
        super.onStop()
    }


    override fun setListener() {
        super.setListener()
        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })

        // No result is passed back from this screen; the refresh in onResume reloads the list when
        // the user returns.
        mBinding?.btnAddBeldavo?.onClick {
            UploadBeldavoActivity.start(self)
        }

    }

    override fun statusBarDarkFont(): Boolean = true


    /**
     * Rows use the weight-log item layout, and the binder fills them in.
     */
    private fun createAdapter(): BaseAdapter<WeightRecord, BaseViewHolder> {
        return BaseAdapter<WeightRecord, BaseViewHolder>(R.layout.user_recycler_item_weight_log).apply {
            callback = WeightLogItemBinder()
        }
    }


    private class WeightLogItemBinder : BaseAdapter.ItemBinder<WeightRecord> {
        @SuppressLint("SetTextI18n")
        override fun bind(holder: BaseViewHolder, item: WeightRecord) {
            // Dashes in the date become slashes. A blank weight shows as "--", and the value is
            // always followed by the "cm" suffix.
            val itemBind = UserRecyclerItemWeightLogBinding.bind(holder.itemView)
            itemBind.tvData.text = item.date.replace("-", "/")
            itemBind.tvWeight.text = "${item.weight.trimOrDefault("--")}cm"
        }
    }


    /**
     * Null or empty input returns early and leaves the chart in whatever state it had.
     */
    private fun setWeightChart(weightList: List<WeightRecord>?) {
        if (weightList.isNullOrEmpty()) {
            return
        }
        mBinding?.rlBeldavoChart?.visibility = View.VISIBLE
        // Takes only the first six records and reverses them, so the first record in the list
        // lands at the right edge. With 8 records, records 5 down to 0 get x = 0 to 5.
        val tempList = if (weightList.size > 6) {
            weightList.subList(0, 6)
        } else {
            weightList
        }
        val reversedWeightList = tempList.reversed()
        // The chart container is already visible before this null check, so a missing chart leaves
        // the container shown but empty.
        val lineChart = mBinding?.lineChart?:return
        // 折线的点
        val entries = arrayListOf<Entry>()
        val quarterStrs = arrayListOf<String>()
        // foldIndexed works here as an indexed loop. Each x is the record's position, and each y
        // is the trimmed weight, with blank read as 0. A weight that is not numeric makes toFloat
        // throw. Labels are dates parsed as yyyy-MM-dd and shown as MM.dd.
        reversedWeightList.foldIndexed(entries) { index, acc, weightBean ->
            acc.add(
                Entry(index.toFloat(),
                    weightBean.weight.trimOrDefault("0").toFloat())
            )
            quarterStrs.add(TimeUtils.formatMillis(TimeUtils.parseMillis(weightBean.date, "yyyy-MM-dd"), "MM.dd"))
            acc
        }
        // Pads a single record so it sits in the middle of the chart. Labels become ["", date,
        // ""], entries become (0, NaN) and (1, w), and the x axis runs from 0 to 2.
        if (quarterStrs.size == 1) {
            quarterStrs.add(0, "")
            entries[0].setX(1F)
            entries.add(0, Entry(0F, Float.NaN))//默认左边添加一个点
            quarterStrs.add("")//右边添加一个点
        }
        val lineData = LineDataSet(entries, "").apply {
            setColor(Color.parseColor("#FF2835"))
            setCircleColor(Color.parseColor("#FF2835"))
            setLineWidth(1.0f)
            setCircleRadius(3.5F)
            setDrawCircleHole(false)
            setDrawFilled(true)
            // Fills down to the left axis minimum, so the shaded area always meets the bottom of
            // the plot.
            setFillFormatter { _, _ ->
                lineChart.axisLeft.getAxisMinimum()
            }
            setFillDrawable(getCompatDrawable(R.drawable.user_train_result_line))
            setFormLineWidth(1.0f)
            setFormLineDashEffect(DashPathEffect(floatArrayOf(10.0f, 5.0f), 0f))
            setFormSize(20F)
            setFormLineWidth(1.0f)
            enableDashedLine(
                0.0F,
                0.0F,
                0.0F
            )
            setFormLineDashEffect(DashPathEffect(floatArrayOf(10.0f, 5.0f), 0f))
            setValueTextColor(Color.parseColor("#FF2835"))
            setValueTextSize(12F)
            setMode(LineDataSet.Mode.LINEAR) //线的类型

            // Point labels always show two decimals, so a weight of 60 is drawn as 60.00.
            setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return DecimalFormat("0.00").format(value.toDouble())
                }
            })
            setDrawFilled(true)
            setFillDrawable(getCompatDrawable(R.drawable.user_train_result_line))
        }

        lineChart.xAxis.apply {
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setEnabled(true)
            setDrawAxisLine(true)
            enableGridDashedLine(10F, 10F, 0F)
            setTextColor(Color.parseColor("#747A86"))
            setGridColor(0)
            setAxisLineColor(Color.parseColor("#FF2835"))
            // One label per point. The maximum is the last index, so 6 points give an axis from 0
            // to 5 with no space left after the last point.
            setLabelCount(quarterStrs.size)
            setAxisLineWidth(1F)
            setAxisMaximum((if (quarterStrs.size == 1) 1 else quarterStrs.size - 1).toFloat())
            setValueFormatter(object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    // Maps an axis position to its date label by truncating it. With 3 labels, 2.0
                    // gives the third label, and positions past the end give an empty string.
                    if (quarterStrs.size > value.toInt()) {
                        return quarterStrs[value.toInt() % quarterStrs.size]
                    }
                    return ""
                }
            })
        }

        lineChart.axisLeft.apply {
            setDrawAxisLine(false)
            setDrawGridLines(false)
            enableGridDashedLine(10f, 10f, 0f)
            setTextColor(Color.parseColor("#FF2835"))
            setGridColor(0)
            setAxisLineColor(Color.parseColor("#FF2835"))
            // Asks for 12 left-axis labels, each formatted to two decimals like the point values.
            setLabelCount(12)
            setValueFormatter(object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    return DecimalFormat("0.00").format(value.toDouble())
                }
            }
            )
        }


        lineChart.axisRight.setEnabled(false)

        // --------------线条添加-----------------------------
        val dataSets = arrayListOf<ILineDataSet>()
        dataSets.add(lineData)
        // The chart has a single dataset. Touch is disabled, so the y-scale setting cannot be
        // triggered by the user, and the line animates in across 500 ms.
        lineChart.data = LineData(dataSets)
        lineChart.setPinchZoom(false)
        lineChart.setScaleYEnabled(true)
        //图例不显示
        lineChart.legend.setEnabled(false)
        //折线不可以在Y轴点击拖动动态变化
        lineChart.setTouchEnabled(false)
        lineChart.animateX(500)
        //描述
        lineChart.description.setEnabled(false)
        lineChart.visibility = View.VISIBLE
    }

    /**
     * start opens this screen with an empty extras bundle, so no arguments are passed in.
     */
    companion object {
        fun start(context: Context) {
            launchActivity(context, Bundle())
        }

        private fun launchActivity(context: Context, bundle: Bundle) {
            val intent = Intent(context, BeldavoActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }


    /**
     * Page name and view id used by the base activity's event tracking.
     */
    override fun trackEventVPage(): String = "recordWeight"

    override fun trackEventVId(): String = "v_recordWeight_185"

}
