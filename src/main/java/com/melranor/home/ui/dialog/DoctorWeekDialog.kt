/*
 * Shows a centered, fade-animated dialog with a doctor's weekly report, filled from the
 * WeeklyReportData and HomePageViewModel given to the two-argument constructor. initView binds the
 * layout, wires the two buttons and sends an exposure event. Both buttons close the dialog: one
 * opens the weekly record route, the other calls readLater on the view model. onDismiss and
 * dismissAllowingStateLoss share the dismissReported flag, so the dismiss listener and the
 * stay-duration event run once per shown view. The duration is measured from the showTime that
 * initView sets.
 */
package com.melranor.home.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import app.analytics.TrackUtil as BehaviorTracker
import com.melranor.base.R as BaseR
import com.melranor.base.util.DensityUtils
import com.melranor.home.R
import com.melranor.home.data.WeeklyReportData
import com.melranor.home.databinding.LayoutTrainWeeklyPushDialogBinding
import com.melranor.home.viewmodel.HomePageViewModel
import com.melranor.viaui.dialog.ViaAbstractDialog
import event.PageEvent as TrackEvent
import router.Router
import dialog.DialogController
import dismiss.DismissListener as DismissCallback

class DoctorWeekDialog : ViaAbstractDialog, DialogController {

    private var dismissListener: DismissCallback? = null

    private lateinit var binding: LayoutTrainWeeklyPushDialogBinding

    /**
     * Stays -1 until initView has filled the views; the leave event checks it, so a dialog closed
     * before that reports no duration.
     */
    private var showTime = -1L
    private var dismissTime = -1L
    private var stayDuration: Long = 0
    /**
     * Shared guard between onDismiss and dismissAllowingStateLoss; initView resets it, so each new
     * view gets one report.
     */
    private var dismissReported = false


    private lateinit var mWeeklyReportData: WeeklyReportData

    private lateinit var mViewModel: HomePageViewModel

    constructor(viewModel: HomePageViewModel,weeklyReportData: WeeklyReportData) : this() {
        this.mWeeklyReportData = weeklyReportData
        this.mViewModel = viewModel
    }

    /**
     * This form leaves the report data and view model uninitialized, which makes initView close
     * the dialog at once.
     */
    constructor() : super()

    /**
     * Side padding is 32 dp converted to pixels, so the fragment must be attached to a context
     * when this is called.
     */
    override fun horizontalPadding(): Int = (DensityUtils.dp2px(requireContext(),32f))


    override fun gravity(): Int = Gravity.CENTER

    override fun animationRes(): Int = BaseR.style.anim_fade

    override fun layoutId(): Int {
        return R.layout.layout_train_weekly_push_dialog
    }

    override fun isShowing(): Boolean = isVisible

    override fun setCallback(dismissListener: DismissCallback?) {
        this.dismissListener = dismissListener
    }

    /**
     * The activity argument is not used; only the fragment manager is needed to show the dialog.
     */
    override fun show(activity: Activity, fragmentManager: FragmentManager) {
        showDialog(fragmentManager)
    }

    override fun initView(rootView: View) {
        binding = LayoutTrainWeeklyPushDialogBinding.bind(rootView)
        dismissReported = false
        binding.btnViewTreatment.setOnClickListener { onRecordClick(it) }
        binding.tvLater.setOnClickListener { onReadLaterClick(it) }
        // Without report data there is nothing to show, so the dialog closes and returns before
        // showTime or the exposure event is set.
        if (::mWeeklyReportData.isInitialized){
            binding.run {
                tvDoctorName.text = mWeeklyReportData.doctorName
                ivDoctorAvatar.loadImage(mWeeklyReportData.doctorAvatar, placeHolderRes = R.drawable.home_doctor_placeholder)
                weekLabel.text = mWeeklyReportData.weekId.toString()
                startData.text = mWeeklyReportData.startDate
                endData.text=mWeeklyReportData.endDate
            }
        }else{
            dismissDialog()
            return
        }



        showTime = System.currentTimeMillis()
        /**
         * 曝光上报
         */
        BehaviorTracker.trackEnter(
            eventId = "v_weeklyPrePage_196",
            pageName = "weeklyPrePage",
            enter=showTime
        )
    }

    private fun onRecordClick(btn: View) {
        // 跳转页面
        dismissDialog()
        Router.build("/health/weekRecord").navigate()
        val trackEvent = TrackEvent.Builder()
            .pageName("weeklyPrePage")
            .objectId("c_weeklyPre_197")
            .build()
        BehaviorTracker.track(trackEvent)
    }

    private fun onReadLaterClick(text: View) {
        dismissDialog()
        mViewModel.readLater()
        val trackEvent = TrackEvent.Builder()
            .pageName("weeklyPrePage")
            .objectId("c_weeklyReadLater_199")
            .build()
        BehaviorTracker.track(trackEvent)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissReported) return
        dismissReported = true
        dismissListener?.onDismiss()

        dismissTime = System.currentTimeMillis()
        // For example, shown at 1000 ms and dismissed at 4500 ms gives 3500 ms. If showTime was
        // never set, no stay duration is reported.
        stayDuration= dismissTime - showTime
        /**
         * 停留时长上报
         */
        if (showTime >= 0) BehaviorTracker.trackLeave(
            eventId = "v_weeklyPrePage_196",
            pageName = "weeklyPrePage",
            leave=dismissTime,
            duration=stayDuration
        )

    }

    /**
     * This path also notifies the listener and reports stay duration, with the same calculation as
     * onDismiss, unless onDismiss has already done so.
     */
    override fun dismissAllowingStateLoss() {
        // The superclass call runs first; the flag check after it decides whether this path or
        // onDismiss does the reporting.
        super.dismissAllowingStateLoss()
        if (dismissReported) return
        dismissReported = true
        dismissListener?.onDismiss()
        dismissTime = System.currentTimeMillis()
        stayDuration= dismissTime - showTime
        /**
         * 停留时长上报
         */
        if (showTime >= 0) BehaviorTracker.trackLeave(
            eventId = "v_weeklyPrePage_196",
            pageName = "weeklyPrePage",
            leave=dismissTime,
            duration=stayDuration
        )
    }
}
