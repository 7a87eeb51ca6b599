/*
 * Shows a weekly report screen. initData asks the view model for the record identified by
 * scheduleStateId and weekId. When weekRecord emits, the screen fills the greeting, doctor card,
 * week header, progress bar and a seven-column grid of train records. An empty-state layout with
 * its own title bar is supplied through emptyStateView. Both title bars finish the activity on
 * back, and onDestroy cancels the progress animation.
 */
package com.melranor.health.consultant.ui

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.widgets.TitleBarListener
import com.melranor.health.R
import com.melranor.health.consultant.viewmodel.WeekRecordViewModel
import com.melranor.health.databinding.HealthActivityWeekRecordBinding
import com.melranor.health.databinding.HealthLayoutEmptyWeekRecordBinding
import com.melranor.health.consultant.data.TrainRecord as WeekDayRecord
import route.RouteAnnotation

@RouteAnnotation("/health/weekRecord")
class WeekRecordActivity : BaseMvvmActivity<HealthActivityWeekRecordBinding, WeekRecordViewModel>() {

    /**
     * Inflated on first use. setListener always touches it, so the empty layout exists before any
     * empty state is shown.
     */
    private val emptyBinding by lazy {
        HealthLayoutEmptyWeekRecordBinding.inflate(layoutInflater)
    }

    override val emptyStateView: View?
        get() = emptyBinding.root

    /**
     * Passed to fetchWeekRecord as-is, null included; nothing in this class assigns it.
     */
    var scheduleStateId: String? = null

    var weekId: Int? = null

    override fun initData() {
        super.initData()
        mViewModel.fetchWeekRecord(scheduleStateId, weekId)
    }

    override fun addObserver() {
        super.addObserver()
        mViewModel.weekRecord.observe(this) { data ->
            mBinding?.apply {
                // Progress is the trained minutes divided by the target minutes. For example, 90
                // of 150 gives 0.6, and 160 of 150 gives about 1.07, which counts as completed. A
                // target of zero or less yields 0 instead of an infinite or NaN ratio.
                val progress = if (data.reachStandardTime > 0) data.timeMinInStrength * 1.0f / data.reachStandardTime else 0.0f
                tvName.text = String.format("您好，%s", data.userName)
                avatar.setUrl(data.avatar)
                // Hidden first, so a tip from an earlier emission does not stay visible when this
                // week is not completed.
                tvWeekTips.visibility = View.GONE
                getWeekTips(progress >= 1.0f, data.weekId).also {
                    if (it.isNotEmpty()) {
                        tvWeekTips.visibility = View.VISIBLE
                        tvWeekTips.text = it
                    }
                }
                tvDoctorName.text = String.format("%s医生", data.doctorName)
                tvDoctorHospital.text = data.doctorHospital
                tvDoctorJobTitle.text = data.doctorJobTitle
                //week
                llWeek.tvStartDateAndEndDate.text = String.format("第 ${data.weekId} 周达成情况")
                llWeek.tvDate.text = String.format("${data.startDate} - ${data.endDate}")
                weekDuration.tvConsumeTotalTime.text = data.timeMinInStrength.toString()
                weekDuration.tvConsumeTotalTimeSuffix.text = "/${data.reachStandardTime}分钟"
                weekDuration.progress.setProgress(progress)
                weekDuration.tvDurationName.text = "第 ${data.weekId} 周有效训练"
                // A new adapter is built on every emission. The seven-column grid wraps the
                // records into rows of seven.
                val weekAdapter = weekAdapter()
                llWeek.recyclerVw.adapter = weekAdapter
                llWeek.recyclerVw.layoutManager = GridLayoutManager(this@WeekRecordActivity, 7)
                weekAdapter.setList(data.trainRecords)
            }
        }
    }

    /**
     * Returns an empty string when the week is not completed; the caller treats empty as "keep the
     * tip hidden".
     */
    private fun getWeekTips(completed: Boolean, weekId: Int): String {
        if (completed) {
            return resources.getString(R.string.health_task_has_completed, weekId)
        }
        return ""
    }

    private fun weekAdapter(): com.melranor.base.adapter.BaseAdapter<WeekDayRecord, BaseViewHolder> {
        val adapter = com.melranor.base.adapter.BaseAdapter<WeekDayRecord, BaseViewHolder>(R.layout.health_recycler_item_week)
        adapter.callback = WeekItemBinder()
        return adapter
    }

    override fun initView() {
        super.initView()
        mBinding?.tbVw?.setTextTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
    }

    override fun setListener() {
        super.setListener()
        mBinding?.tbVw?.apply {
            setListener(object : TitleBarListener {
                override fun onBackClick() {
                    this@WeekRecordActivity.finish()
                }
            })
        }
        // The empty layout has its own title bar. Its back click is wired separately so the user
        // can still leave when the empty state is shown.
        emptyBinding.titleBar.setListener(object : TitleBarListener {
            override fun onBackClick() {
                this@WeekRecordActivity.finish()
            }
        })

    }

    /**
     * Fixed page identifiers used by the base activity's event tracking.
     */
    override fun trackEventVId(): String {
        return "v_weeklyReportPage_198"
    }

    override fun trackEventVPage(): String {
        return "weeklyReportPage"
    }

    override fun statusBarDarkFont(): Boolean {
        return true
    }

    override fun getViewBinding(): HealthActivityWeekRecordBinding {
        return HealthActivityWeekRecordBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy. If mBinding is null by then, no cancellation happens.
        mBinding?.weekDuration?.progress?.cancelAnimation()
    }
}
