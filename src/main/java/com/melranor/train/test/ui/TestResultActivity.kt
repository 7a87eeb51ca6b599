/*
 * Shows a step-test result screen. On start it either submits a new assessment or sets the view
 * model's estimation id, which triggers loading the estimation result. It then renders that result
 * into text views and a heart-rate line chart of up to six points. The generate button asks the
 * view model for a solution, and when it arrives the screen opens CreateTreatmentActivity with it
 * and closes itself. Load or submit failures hide the content and show a retry dialog, while a
 * solution failure only toasts and tracks. Screenshot listening runs from onResume to onStop.
 */
package com.melranor.train.test.ui

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.View
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.databinding.ViaLayoutEmptyNetErrorBinding
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.extension.colorOf
import com.melranor.base.extension.drawableOf
import com.melranor.base.extension.onSafeClick
import com.melranor.base.util.TimeUtils
import com.melranor.base.widgets.TitleBarListener
import com.melranor.common.screenshot.ScreenShotHelper
import com.melranor.train.R
import com.melranor.train.databinding.TrainActivityTestResultBinding
import com.melranor.train.test.viewmodel.TestResultViewModel
import com.melranor.train.treatment.ui.CreateTreatmentActivity
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener
import event.PageEvent
import route.RouteAnnotation
import router.Router
import toast.ToastUtil
import app.analytics.TrackUtil
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.components.AxisBase
import java.text.DecimalFormat

// The layout's views under the names this code reads them by.
private val TrainActivityTestResultBinding.contentLayout get() = clContentView
private val TrainActivityTestResultBinding.createTreatmentButton get() = btnCreateTreatment
private val TrainActivityTestResultBinding.medicineTips get() = tvMedicineTips
private val TrainActivityTestResultBinding.medicineTipsCorner get() = ivMedicineTipsCorner
private val TrainActivityTestResultBinding.heartLungFunctionValue get() = tvHeartLungFunctionValue
private val TrainActivityTestResultBinding.stairIndexDesc get() = tvStairIndexDesc
private val TrainActivityTestResultBinding.stairIndexValue get() = tvStairIndexValue
private val TrainActivityTestResultBinding.userAge get() = tvUserAge
private val TrainActivityTestResultBinding.userSex get() = tvUserSex
private val TrainActivityTestResultBinding.recordTime get() = tvRecordTime

@RouteAnnotation("/train/estimation")
class TestResultActivity :
    BaseMvvmActivity<TrainActivityTestResultBinding, TestResultViewModel>() {

    /**
     * Read once in initData: null or empty means a new assessment is submitted; otherwise the
     * value seeds the view model's estimationId LiveData.
     */
    var estimationId: String? = null

    /**
     * Lazy so the error layout is inflated on first use, which happens in initView or when
     * netErrorStateView is read.
     */
    private val noNetworkBinding: ViaLayoutEmptyNetErrorBinding by lazy {
        ViaLayoutEmptyNetErrorBinding.inflate(layoutInflater)
    }

    /**
     * Content and button are set INVISIBLE, keeping their layout space, and only the testResult
     * observer makes them visible again. positiveBlock is the retry action for whichever call
     * failed.
     */
    private fun showNetworkDialog(positiveBlock: () -> Unit) {
        mBinding?.run {
            contentLayout.visibility = View.INVISIBLE
            createTreatmentButton.visibility = View.INVISIBLE
        }

        ViaDialogWithTrack.show {
            fragmentManager = supportFragmentManager

            // Not cancelable, so the dialog closes only through its listener callbacks.
            cancelable = false
            title = "网络开小差，请重试一次"
            content = "当前网络不稳定，未加载到数据"
            positiveText = "重新加载"
            negativeText = "下次再试"

            // onDialogOpened dismisses and routes to "/home/page", onDialogCancelled dismisses and
            // runs the retry block, and onDialogClosed does nothing.
            listener = (object : ViaDialogListener {
                override fun onDialogOpened(dialog: ViaDialog) {
                    dialog.dismiss()
                    Router.build("/home/page").navigate()
                }

                override fun onDialogCancelled(dialog: ViaDialog) {
                    dialog.dismiss()
                    positiveBlock()
                }

                override fun onDialogClosed(dialog: ViaDialog) {
                }

            })

            eventCategory = "v_schemeFailedResultPage_169"
            eventName = "schemeFailedResultPage"
        }
    }

    override fun addObserver() {
        super.addObserver()

        // The solution goes under "treatment_data" and pageFrom under "test_treatment_from";
        // finish() removes this screen so back does not return to it.
        mViewModel.solution.observe(this, ObserverFunctionAdapter { it ->
            val bundle = Bundle().apply {
                putSerializable("treatment_data",it)
                putInt("test_treatment_from",mViewModel.pageFrom)
            }
            BaseMvvmActivity.start(this, CreateTreatmentActivity::class.java,bundle)
            finish()
        })

        // A failed estimation load retries the same load.
        mViewModel.estimationError.observe(this, ObserverFunctionAdapter {
            showNetworkDialog {
                mViewModel.loadEstimationResult()
            }
        })

        // Unlike the other errors, no dialog is shown and the content stays visible, so the button
        // can be tapped again.
        mViewModel.solutionError.observe(this, ObserverFunctionAdapter {
            ToastUtil.makeText(this, "网络开小差，请重试一次").show()
            val builder = PageEvent.Builder()
                .pageName("")
                .eventId("st_courseCreate_213")
                .build()
            TrackUtil.trackEventData(builder)
        })

        // A failed submission retries the submission, not the load.
        mViewModel.assessmentError.observe(this, ObserverFunctionAdapter {
            showNetworkDialog {
                mViewModel.submitAssessment()
            }
        })

        // Every value set on estimationId, including the one from initData, starts a load; the
        // value itself is not passed, so loadEstimationResult must read it from the view model.
        mViewModel.estimationId.observe(this, ObserverFunctionAdapter {
            mViewModel.loadEstimationResult()
        })

        mViewModel.testResult.observe(this, ObserverFunctionAdapter {
            mBinding?.run {
                contentLayout.visibility = View.VISIBLE
                // The button uses GONE, not INVISIBLE, when hidden, so it gives up its space.
                if (mViewModel.showGenerateBtn) {
                    createTreatmentButton.visibility = View.VISIBLE

                }else{
                    createTreatmentButton.visibility = View.GONE
                }
                // Tip text and its corner image are shown or hidden together, and both are hidden
                // when the explanation is null or empty.
                medicineTips.visibility =
                    if (it.cardiopulmonaryExplain.isNullOrEmpty()) View.GONE else View.VISIBLE
                medicineTipsCorner.visibility =
                    if (it.cardiopulmonaryExplain.isNullOrEmpty()) View.GONE else View.VISIBLE
                medicineTips.text = it.cardiopulmonaryExplain
                heartLungFunctionValue.text = it.cardioPulmanoryDescritption
                stairIndexDesc.text = it.stairIndexDescritption
                // Formats to one decimal in the default locale, e.g. 3.46 becomes "3.5".
                stairIndexValue.text = String.format("%.1f", it.stairIndex)

                // Only a value of 0 recolours both values; no other branch sets a colour here.
                if (it.cardiopulmonary == 0) {
                    heartLungFunctionValue.setTextColor(colorOf(this@TestResultActivity, R.color.color_E55349))
                    stairIndexValue.setTextColor(colorOf(this@TestResultActivity, R.color.color_E55349))
                }

                userAge.text = it.age
                userSex.text = it.sex
                recordTime.text = TimeUtils.formatMillis(it.estimateTime, "M月d日")

                // Hiding only changes visibility; the chart below is still configured, with an
                // empty data set.
                if (it.cardiopulmonaryVOData.isEmpty()) {
                    lineChart.visibility = View.GONE
                } else {
                    lineChart.visibility = View.VISIBLE
                }

                lineChart.run {
                    // 绑定数据
                    val yVals = ArrayList<Entry>()
                    val xLabel = ArrayList<Int>()
                    // At most six points. x is the list index and y is the heart rate, while
                    // xLabel keeps each offset at the same index. For offsets 60, 120 and 180, the
                    // points sit at x 0, 1 and 2.
                    it.cardiopulmonaryVOData.take(6).forEachIndexed { index, entry ->
                        yVals.add(Entry(index.toFloat(), entry.heartRate.toFloat()))
                        xLabel.add(entry.offset)
                    }


                    val dataSet = LineDataSet(yVals, "")
                    dataSet.setColor(Color.parseColor("#FF2835"))
                    dataSet.setCircleColor(Color.parseColor("#FF2835"))
                    dataSet.setLineWidth(1f)
                    dataSet.setCircleRadius(3.5f)
                    dataSet.setDrawCircleHole(false)

                    dataSet.setDrawFilled(true)
                    // The fill reaches down to the left axis minimum instead of to zero, so the
                    // shaded area meets the chart bottom.
                    dataSet.setFillFormatter { _, _ ->  axisLeft.getAxisMinimum() }

                    dataSet.setFormLineWidth(1f)

                    dataSet.setFormLineDashEffect(DashPathEffect(floatArrayOf(10f, 5f), 0f));
                    dataSet.setFormSize(30f);
                    dataSet.setValueTextColor(Color.parseColor("#FF2835"));
                    dataSet.setValueTextSize(12f);

                    dataSet.setFormLineWidth(1f)
                    dataSet.setFillDrawable(drawableOf(this@TestResultActivity, R.drawable.user_test_result_chart_shadow))
                    // Point values are drawn with no decimals, e.g. 92.0 shows as "92".
                    dataSet.setValueFormatter(DefaultValueFormatter(0))

                    // 更多设置
                    xAxis.run {
                        setPosition(XAxis.XAxisPosition.BOTTOM)
                        setEnabled(true)
                        setDrawAxisLine(true)
                        enableGridDashedLine(10f, 10f, 0f)
                        setTextColor(Color.parseColor("#747A86"))
                        setGridColor(Color.parseColor("#F0F1F2"))
                        setAxisLineColor(Color.parseColor("#FF2835"))
                        // Turns an axis position back into an index into xLabel, truncating
                        // fractions. For example, value 1.0 gives formatSeconds(xLabel[1]).
                        // Positions past the list give an empty label.
                        setValueFormatter(object : ValueFormatter() {
                            override fun getAxisLabel(value: Float, axisBase: AxisBase?): String {
                                val index = value.toInt()
                                return if (xLabel.size > index) {
                                    TimeUtils.formatSeconds(
                                        xLabel[index % xLabel.size]
                                    )
                                } else {
                                    ""
                                }
                            }
                        })

                        // One label per point, and the axis ends at the last index, so with three
                        // points the maximum is 2 and the last point sits on the right edge.
                        setLabelCount(xLabel.size)
                        setAxisLineWidth(1f)
                        setAxisMaximum(xLabel.size - 1f)

                    }

                    // 左边
                    axisLeft.run {
                        setDrawAxisLine(false)
                        setDrawGridLines(false)
                        enableGridDashedLine(10f, 10f, 0f)
                        setTextColor(Color.parseColor("#FF2835"))
                        setGridColor(Color.TRANSPARENT)
                        setAxisLineColor(Color.parseColor("#FF2835"))
                        // Twelve labels, each with two decimals, e.g. 85 shows as "85.00".
                        setLabelCount(12)
                        setValueFormatter(object : ValueFormatter() {
                            override fun getAxisLabel(value: Float, axisBase: AxisBase?): String {
                                return DecimalFormat("0.00").format(value.toDouble())
                            }
                        })
                    }

                    // 右边
                    axisRight.setEnabled(false)

                    // The chart holds exactly this one data set.
                    val dataSets = ArrayList<ILineDataSet>()
                    dataSets.add(dataSet)

                    setData(LineData(dataSets))

                    setPinchZoom(false)

                    setScaleYEnabled(true)

                    legend.setEnabled(false)
                    // Touch is off, so the chart is display-only.
                    setTouchEnabled(false)

                    // 加载动画
                    animateX(500)
                    // With the description and legend disabled, only the axes and the line are
                    // drawn.
                    description.setEnabled(false)
                }
            }
        })
    }

    /**
     * Handed to the base class as its network-error view; reading it inflates noNetworkBinding if
     * that has not happened yet.
     */
    override val netErrorStateView: View
        get() = noNetworkBinding.root

    override fun initData() {
        super.initData()
        // Without an id a fresh assessment is submitted; with one, setting the LiveData triggers
        // the load through the estimationId observer.
        if (estimationId.isNullOrEmpty()) {
            mViewModel.submitAssessment()
        } else {
            mViewModel.estimationId.value = estimationId
        }

        // source_module depends only on whether pageFrom equals 1.
        TrackUtil.trackEventMap(
            "c_infoReport_508",
            mutableMapOf(
                "source_module" to if (mViewModel.pageFrom == 1) "个人中心" else "onboarding问卷页面",
                "report_type" to "有氧耐力"
            )
        )
    }

    override fun initView() {
        super.initView()
        // Touching noNetworkBinding here forces its inflation and hides its title bar.
        noNetworkBinding.titleBar.visibility = View.INVISIBLE

    }

    override fun setListener() {
        super.setListener()
        mBinding?.run {
            // The result comes back through the solution or solutionError observers, not from this
            // call.
            createTreatmentButton?.onSafeClick {
                TrackUtil.trackEvent("c_generateSchema_64","steptestResult")
                mViewModel.generateSolution()
            }
        }
        mBinding?.run {
            // Back just finishes the activity with no result.
            titleBar?.setListener(object : TitleBarListener {
                override fun onBackClick() {
                    finish()
                }

            })
        }
    }

    override fun statusBarDarkFont(): Boolean = true

    /**
     * Created on the first onResume and reused after that.
     */
    private var screenShotHelper: ScreenShotHelper? = null

    override fun onResume() {
        super.onResume()
        // Listening starts on every resume and is paired with stopListen in onStop.
        val helper = screenShotHelper ?: ScreenShotHelper(this).also { screenShotHelper = it }
        helper.startListen()
    }

    override fun onStop() {
        super.onStop()
        screenShotHelper?.stopListen()
    }

    /**
     * Supplies the binding that the base class exposes as mBinding.
     */
    override fun getViewBinding(): TrainActivityTestResultBinding =
        TrainActivityTestResultBinding.inflate(layoutInflater)

    /**
     * Page-view tracking identifiers are handed to the base class.
     */
    override fun trackEventVId(): String =  "v_steptestResult_168"

    override fun trackEventVPage(): String = "steptestResult";

}
