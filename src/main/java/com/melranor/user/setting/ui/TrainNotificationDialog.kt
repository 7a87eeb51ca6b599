/*
 * Shows a bottom dialog where the user picks one or more weekdays and an hour and minute for a
 * training reminder, then hands the choice to a callback supplied by the caller. The companion
 * show builds the dialog, stores the entry type, seeds the selection through setupSelection and
 * only then displays it, so initView finds the weeks, the starting time and the callback already
 * in place. initView binds the layout, moves a picker built by OptionsPickerBuilder into the time
 * container, and draws the week buttons through initWeek, which redraws itself after each tap. The
 * shared selectedWeeks list holds Calendar day constants and is what the confirm button passes
 * out, while showDialog and onDismiss bracket the visible time with enter and leave tracking
 * events.
 */
package com.melranor.user.setting.ui

import app.analytics.TrackUtil
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.melranor.base.extension.onSafeClick as setOnSingleClick
import com.melranor.user.R
import com.melranor.user.databinding.UserDialogTrainNotificationBinding
import com.melranor.viaui.dialog.ViaAbstractDialog
import com.melranor.viaui.picker.view.BasePickerView
import com.melranor.viaui.picker.view.WheelView
import app.picker.OptionsPickerBuilder
import toast.ToastUtil
import java.util.Calendar
import java.util.Date

class TrainNotificationDialog : ViaAbstractDialog() {

    companion object {
        /**
         * @param entryType 为 1 时确认后提示可在设置里修改运动提醒
         * @param weeks 已选的星期，为空时默认当天
         * @param initialHour 初始小时，-1 表示不设置
         * @param initialMinute 初始分钟，-1 表示 0 分
         * @param confirm 返回选择的星期和选中的时分
         * */
        fun show(
            entryType: Int = 0,
            weeks: List<Int> = emptyList(),
            initialHour: Int = -1,
            initialMinute: Int = -1,
            confirm: ((weeks: List<Int>, hour: Int, minute: Int) -> Unit),
            builder: ((Builder) -> Unit)
        ) {
            // The caller's lambda must assign fragmentManager; it is lateinit, so reading it in
            // showDialog throws if the lambda left it unset.
            val params = Builder.newBuilder()
                .also(builder)
            val dialog = TrainNotificationDialog()
            dialog.applyBuilder(params)
            dialog.entryType = entryType
            dialog.setupSelection(weeks, initialHour, initialMinute, confirm)
            dialog.showDialog(params.fragmentManager)
        }
    }

    /**
     * Holds Calendar.DAY_OF_WEEK values (SUNDAY is 1, SATURDAY is 7) in the order they were
     * chosen, not sorted; the confirm callback receives this same list object.
     */
    private val selectedWeeks: MutableList<Int> = mutableListOf()
    /**
     * Built in initView; the confirm handler reads the chosen time back from it.
     */
    private lateinit var timerPickerView: BasePickerView
    private var confirmCallback: ((List<Int>, Int, Int) -> Unit)? = null
    /**
     * -1 keeps the current hour of day when the picker is seeded; for initialMinute, -1 means
     * minute 0.
     */
    private var initialHour: Int = -1
    private var initialMinute: Int = -1
    var entryType = 0 //为 1 时确认后提示可在设置里修改
    private lateinit var binding: UserDialogTrainNotificationBinding

    /**
     * Holds what show needs to display the dialog; only the fragment manager is read here.
     */
    class Builder {
        companion object {
            fun newBuilder() = Builder()
        }

        /**
         * fragmentManager
         * */
        lateinit var fragmentManager: FragmentManager

    }

    override fun layoutId(): Int = R.layout.user_dialog_train_notification

    override fun gravity(): Int = Gravity.BOTTOM

    override fun themeResId(): Int = com.melranor.viaui.R.style.via_dialog_anim_fade

    fun applyBuilder(builder: Builder) {
    }

    /**
     * The enter timestamp is taken after super.showDialog, and onDismiss measures the stay from
     * it.
     */
    override fun showDialog(fm: FragmentManager) {
        super.showDialog(fm)
        startTime = System.currentTimeMillis()
        TrackUtil.trackEnter("v_setAlarmPage_260", "setAlarmPage", startTime)
    }

    /**
     * Stays -1 until showDialog runs, and onDismiss uses that to skip the leave event.
     */
    private var startTime = -1L
    private var endTime = -1L
    private var stayDuration = 0L

    /**
     * Example: shown at 1,000 ms and dismissed at 4,500 ms gives a stayDuration of 3,500 ms, sent
     * with the leave event.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        endTime = System.currentTimeMillis()
        if (startTime > 0) {
            stayDuration = endTime - startTime
            TrackUtil.trackLeave("v_setAlarmPage_260", "setAlarmPage", endTime, stayDuration)
        }
    }


    /**
     * Must run before initView, which reads initialHour, initialMinute and selectedWeeks. show
     * calls this before show for that reason.
     */
    fun setupSelection(
        weeks: List<Int>,
        initialHour: Int,
        initialMinute: Int,
        confirm: (weeks: List<Int>, hour: Int, minute: Int) -> Unit
    ) {
        // With no weeks given, today's day is preselected, so the list is never empty; on a
        // Wednesday it becomes [4].
        if (weeks.isEmpty()) {
            selectedWeeks.add(Calendar.getInstance().apply {
                time = Date()
            }.get(Calendar.DAY_OF_WEEK))
        } else {
            // Given weeks are appended as they are, keeping their order; the list is not cleared
            // first, so each call adds to what is already there.
            selectedWeeks.addAll(weeks)
        }
        this.initialHour = initialHour
        this.initialMinute = initialMinute
        this.confirmCallback = confirm
    }

    override fun initView(view: View) {
        binding = UserDialogTrainNotificationBinding.bind(view)
        binding.tvCancel.setOnSingleClick {
            this.dismissDialog()
        }

        // The dialog is dismissed before the callback runs, and the save event is tracked even
        // when no time could be read.
        binding.confirmLabel.setOnSingleClick {
            this.dismissDialog()
            // Only entry type 1 shows the toast; if context is null at this point the toast is
            // skipped.
            if (entryType == 1) {
                context?.let {
                    ToastUtil.makeText(it, "可在【个人中心-设置】里修改运动提醒").show()
                }
            }
            // Only the hour (0 to 23) and minute are taken from the picker's date; if getTime
            // yields null the callback is not invoked.
            timerPickerView.getTime()?.let { date ->
                val calendar = Calendar.getInstance().apply {
                    time = date
                }
                // Passes selectedWeeks itself, so starting from [4] and tapping Monday delivers
                // [4, 2].
                confirmCallback?.invoke(
                    selectedWeeks,
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
                )
            }
            TrackUtil.trackEvent(
                "c_saveSetAlarm_261",
                "setAlarmPage"
            )
        }
        binding.timeWheel.also { wheelViewLayout ->
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            // Example: at 14:37 with both initial values -1 the picker starts at 14:00; with 7 and
            // 30 it starts at 07:30.
            if (initialMinute != -1) {
                calendar.set(Calendar.MINUTE, initialMinute)
            } else {
                calendar.set(Calendar.MINUTE, 0)
            }
            if (initialHour != -1) {
                calendar.set(Calendar.HOUR_OF_DAY, initialHour)
            }
            // The picker is built against the activity, and its content view is then moved into
            // timeWheel below.
            timerPickerView =
                OptionsPickerBuilder(getActivity(), null)
                    .setCancelableOutside(false)
                    .setDividerType(WheelView.DividerType.RECTANGLE)
                    .setCheckedItems(
                        booleanArrayOf(
                            false,
                            false,
                            false,
                            true,
                            true,
                            false
                        )
                    )
                    .setCyclic(true)
                    .setDate(calendar)
                    .setVisibleItems(20)
                    .setLineSpacing(2.5f)
                    .setDividerColor(5)
                    .setTextSize(14)
                    .setOutsideCancelable(false)
                    .setCyclic(false)
                    .build()

            // 选择器视图先脱离原父布局，再放入弹窗
            (timerPickerView.getContentView().parent as ViewGroup).removeAllViews()
            // addView throws if the content view still has a parent, which is why the removal
            // above comes first; that removal clears every child of the old parent, not just this
            // view.
            wheelViewLayout.addView(this.timerPickerView.getContentView())
        }

        // Draws the week buttons once; each button's click handler calls initWeek again to redraw
        // all seven.
        initWeek()
    }

    /**
     * Each call sets the selected or normal background and text color on all seven buttons from
     * selectedWeeks and reattaches their click handlers, so the list is the only state and the
     * buttons only mirror it.
     */
    private fun initWeek() {
        binding.apply {
            // Tapping a selected day removes it unless it is the last one left; tapping an
            // unselected day appends it.
            btnMonday.also {
                if (selectedWeeks.contains(Calendar.MONDAY)) {
                    it.setBackgroundResource(R.drawable.user_dialog_train_notification_week_bg_select)
                    it.setTextColor(Color.WHITE)
                } else {
                    it.setBackgroundResource(R.drawable.user_dialog_train_notification_week_bg_normal)
                    it.setTextColor(Color.parseColor("#4E5969"))
                }
                it.setOnSingleClick {
                    if (selectedWeeks.contains(Calendar.MONDAY)) {
                        // Keeps at least one day selected: with [2], tapping Monday leaves [2];
                        // with [2, 4], it leaves [4].
                        if (selectedWeeks.size > 1) {
                            selectedWeeks.remove(Calendar.MONDAY)
                        }
                    } else {
                        selectedWeeks.add(Calendar.MONDAY)
                    }
                    initWeek()
                }
            }

            // Same toggle and redraw rules as Monday, for Calendar.TUESDAY.
            btnTuesday.also {
                if (selectedWeeks.contains(Calendar.TUESDAY)) {
                    it.setBackgroundResource(R.drawable.user_dialog_train_notification_week_bg_select)
                    it.setTextColor(Color.WHITE)
                } else {
                    it.setBackgroundResource(R.drawable.user_dialog_train_notification_week_bg_normal)
                    it.setTextColor(Color.parseColor("#4E5969"))
                }
                it.setOnSingleClick {
                    if (selectedWeeks.contains(Calendar.TUESDAY)) {
                        if (selectedWeeks.size > 1) {
                            selectedWeeks.remove(Calendar.TUESDAY)
                        }
                    } else {
                        selectedWeeks.add(Calendar.TUESDAY)
                    }
                    initWeek()
                }
            }

            // Same toggle and redraw rules as Monday, for Calendar.WEDNESDAY.
            btnWednesday.also {
                if (selectedWeeks.contains(Calendar.WEDNESDAY)) {
                    it.setBackgroundResource(R.drawable.user_dialog_train_notification_week_bg_select)
                    it.setTextColor(Color.WHITE)
                } else {
                    it.setBackgroundResource(R.drawable.user_dialog_train_notification_week_bg_normal)
                    it.setTextColor(Color.parseColor("#4E5969"))
                }
                it.setOnSingleClick {
                    if (selectedWeeks.contains(Calendar.WEDNESDAY)) {
                        if (selectedWeeks.size > 1) {
                            selectedWeeks.remove(Calendar.WEDNESDAY)
                        }
                    } else {
                        selectedWeeks.add(Calendar.WEDNESDAY)
                    }
                    initWeek()
                }
            }

            // Same toggle and redraw rules as Monday, for Calendar.THURSDAY.
            btnThursday.also {
                if (selectedWeeks.contains(Calendar.THURSDAY)) {
                    it.setBackgroundResource(R.drawable.user_dialog_train_notification_week_bg_select)
                    it.setTextColor(Color.WHITE)
                } else {
                    it.setBackgroundResource(R.drawable.user_dialog_train_notification_week_bg_normal)
                    it.setTextColor(Color.parseColor("#4E5969"))
                }
                it.setOnSingleClick {
                    if (selectedWeeks.contains(Calendar.THURSDAY)) {
                        if (selectedWeeks.size > 1) {
                            selectedWeeks.remove(Calendar.THURSDAY)
                        }
                    } else {
                        selectedWeeks.add(Calendar.THURSDAY)
                    }
                    initWeek()
                }
            }

            // Same toggle and redraw rules as Monday, for Calendar.FRIDAY.
            btnFriday.also {
                if (selectedWeeks.contains(Calendar.FRIDAY)) {
                    it.setBackgroundResource(R.drawable.user_dialog_train_notification_week_bg_select)
                    it.setTextColor(Color.WHITE)
                } else {
                    it.setBackgroundResource(R.drawable.user_dialog_train_notification_week_bg_normal)
                    it.setTextColor(Color.parseColor("#4E5969"))
                }
                it.setOnSingleClick {
                    if (selectedWeeks.contains(Calendar.FRIDAY)) {
                        if (selectedWeeks.size > 1) {
                            selectedWeeks.remove(Calendar.FRIDAY)
                        }
                    } else {
                        selectedWeeks.add(Calendar.FRIDAY)
                    }
                    initWeek()
                }
            }

            // Same toggle and redraw rules as Monday, for Calendar.SATURDAY.
            btnSaturday.also {
                if (selectedWeeks.contains(Calendar.SATURDAY)) {
                    it.setBackgroundResource(R.drawable.user_dialog_train_notification_week_bg_select)
                    it.setTextColor(Color.WHITE)
                } else {
                    it.setBackgroundResource(R.drawable.user_dialog_train_notification_week_bg_normal)
                    it.setTextColor(Color.parseColor("#4E5969"))
                }
                it.setOnSingleClick {
                    if (selectedWeeks.contains(Calendar.SATURDAY)) {
                        if (selectedWeeks.size > 1) {
                            selectedWeeks.remove(Calendar.SATURDAY)
                        }
                    } else {
                        selectedWeeks.add(Calendar.SATURDAY)
                    }
                    initWeek()
                }
            }

            // Same toggle and redraw rules as Monday, for Calendar.SUNDAY, which is 1 and so is
            // listed first in the weeks when it is today's default.
            btnSunday.also {
                if (selectedWeeks.contains(Calendar.SUNDAY)) {
                    it.setBackgroundResource(R.drawable.user_dialog_train_notification_week_bg_select)
                    it.setTextColor(Color.WHITE)
                } else {
                    it.setBackgroundResource(R.drawable.user_dialog_train_notification_week_bg_normal)
                    it.setTextColor(Color.parseColor("#4E5969"))
                }
                it.setOnSingleClick {
                    if (selectedWeeks.contains(Calendar.SUNDAY)) {
                        if (selectedWeeks.size > 1) {
                            selectedWeeks.remove(Calendar.SUNDAY)
                        }
                    } else {
                        selectedWeeks.add(Calendar.SUNDAY)
                    }
                    // Redraws after every tap, including a tap on the last selected day that
                    // leaves the list unchanged.
                    initWeek()
                }
            }
        }
    }
}
