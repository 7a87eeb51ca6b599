/*
 * Builds a settings screen with a push toggle, a `custom_open` toggle, a video cache entry and a
 * training reminder whose on/off state and schedule live in the view model's `clockData`.
 * `initData` fills the two toggles from `KvStore` and asks the view model for the reminder config.
 * The `clockData` observer then sets the reminder switch, shows or hides its widgets, and copies
 * the enabled flag into `KvStore`. Taps on the reminder row either save a disabled config or open
 * a dialog whose confirm saves an enabled one. The time icon reopens the dialog with the current
 * values and keeps the current enable flag.
 */
package com.melranor.user.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.analytics.TrackUtil
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import toast.ToastUtil
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.onSafeClick as setOnClick
import com.melranor.base.util.KvStore
import com.melranor.base.widgets.TitleBarListener
import com.melranor.common.push.PushConstants
import com.melranor.common.push.PushHelper
import com.melranor.user.databinding.ActivityUserSettingBinding
import com.melranor.user.setting.data.SettingClockData
import com.melranor.user.setting.ui.TrainNotificationDialog
import com.melranor.user.setting.viewmodel.UserSettingViewModel

/**
 * Settings activity for the reminder, push and cache options.
 */
class UserSettingActivity :
    BaseMvvmActivity<ActivityUserSettingBinding, UserSettingViewModel>() {

    override fun statusBarDarkFont(): Boolean = true

    override fun initView() {
        super.initView()
        mBinding?.titleBar?.setListener(object :
            TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })
    }

    override fun addObserver() {
        super.addObserver()
        // This observer is the only place that sets `swTrainNotification.isChecked`. The row click
        // reads that value to pick between disabling and opening the dialog, so the switch must
        // stay in step with the saved config.
        mViewModel.clockData.observe(this) {
            mBinding?.apply {
                // Only `enable == 1` counts as on; 0 and any other value take the off branch.
                if (it.enable == 1) {
                    swTrainNotification.isChecked = true
                    tvTrainNotificationSelect.visibility = View.VISIBLE
                    // If the day list is null or empty, `formatSchedule` returns an empty string,
                    // so the label is shown blank.
                    tvTrainNotificationSelect.text =  formatSchedule(it.dayOfWeekList,it.exeHour,it.exeMinute)
                    ivTrainNotificationTime.visibility = View.VISIBLE
                    tvTrainNotificationTime.visibility = View.VISIBLE
                    viewTrainNotification.visibility = View.VISIBLE
                    // Copies the current enable state under a fixed key on every emission, so the
                    // stored value follows the latest config the observer received.
                    KvStore.getInstance().putBoolean("train_notification_clock_enable", true)
                } else {
                    swTrainNotification.isChecked = false
                    tvTrainNotificationSelect.visibility = View.GONE
                    ivTrainNotificationTime.visibility = View.GONE
                    tvTrainNotificationTime.visibility = View.GONE
                    viewTrainNotification.visibility = View.GONE
                    KvStore.getInstance().putBoolean("train_notification_clock_enable", false)
                }
            }
        }
    }

    override fun getViewBinding(): ActivityUserSettingBinding =
        ActivityUserSettingBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        mBinding?.apply {
            // When nothing is stored yet, both toggles default to checked.
            swPush.isChecked = KvStore.getInstance().getBoolean(PushConstants.getPushKey(),true)
            swIndividuality.isChecked = KvStore.getInstance().getBoolean("custom_open", true)
        }

        // The loaded config arrives through `clockData`, which drives the observer in
        // `addObserver`.
        mViewModel.getSettingClockConfig()
    }

    override fun setListener() {
        super.setListener()
        mBinding?.apply {
            // Any later `isChecked` change, whether by a tap or by code, also runs these handlers.
            swPush.setOnCheckedChangeListener(::onPushSwitchChanged)
            swIndividuality.setOnCheckedChangeListener(::onCustomOpenChanged)
            rlCache.setOnClick {
                VideoCacheActivity.start(self)
            }
            rlSwTrainNotification.setOnClick {
                if (swTrainNotification.isChecked) {
                    // Disabling saves an empty day list and a 0:00 time together with `enable =
                    // 0`.
                    mViewModel.saveSettingClockConfig(
                        SettingClockData(
                            dayOfWeekList = emptyList(),
                            enable = 0,
                            exeHour = 0,
                            exeMinute = 0
                        )
                    )
                    // The close event is recorded right after the save is requested.
                    TrackUtil.trackEventWithProperties(
                        "c_alarmSwitch_263",
                        "systemSettingsPage",
                        mapOf("switchtype" to "close")
                    )
                } else {
                    // Unlike the time icon path, this opens the dialog with no preset days and -1
                    // for hour and minute.
                    TrainNotificationDialog.show(
                        weeks = emptyList(),
                        initialHour = -1,
                        initialMinute = -1,
                        confirm = { days, hour, minutes ->
                            mViewModel.saveSettingClockConfig(
                                SettingClockData(
                                    dayOfWeekList = days,
                                    enable = 1,
                                    exeHour = hour,
                                    exeMinute = minutes
                                )
                            )
                        },
                        builder = { it.fragmentManager = supportFragmentManager }
                    )
                    // The "open" event fires as soon as the dialog is shown, before the user
                    // confirms or cancels.
                    TrackUtil.trackEventWithProperties(
                        "c_alarmSwitch_263",
                        "systemSettingsPage",
                        mapOf("switchtype" to "open")
                    )
                }
            }
            ivTrainNotificationTime.setOnClick {
                // Before the config has loaded, `value` is null and the tap does nothing.
                val clockData = mViewModel.clockData.value
                if (clockData != null) {
                    TrainNotificationDialog.show(
                        weeks = clockData.dayOfWeekList?: emptyList(),
                        initialHour = clockData.exeHour,
                        initialMinute = clockData.exeMinute,
                        confirm = { days, hour, minutes ->
                            mViewModel.clockData.value?.let {
                                mViewModel.saveSettingClockConfig(
                                    SettingClockData(
                                        dayOfWeekList = days,
                                        enable = it.enable,
                                        exeHour = hour,
                                        exeMinute = minutes
                                    )
                                )
                            }

                        },
                        builder = { it.fragmentManager = supportFragmentManager }
                    )
                }
            }
        }
    }

    /**
     * Each traced lifecycle override calls its tracing hooks before and after the matching super
     * call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        // The tip text is chosen again on every resume from the view model's operator network
        // flag.
        mBinding?.tvVideoCacheTips?.text = if (mViewModel.isOperatorNetEnabled()) {
            "仅在Wi-Fi/运营商网络条件下，示例App启动，手机电量20%以上或充电状态下才会自动下载视频！"
        } else {
            "仅在Wi-Fi下，示例App启动，手机电量20%以上或充电状态下才会自动下载视频！"
        }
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

    companion object {

        /**
         * Stores the new checked state under `custom_open`, the same key `initData` reads with a
         * default of true.
         */
        private fun onCustomOpenChanged(pButtonView: CompoundButton, pIsChecked: Boolean) {
            if (pIsChecked) {
                KvStore.getInstance().putBoolean("custom_open", true)
            } else {
                KvStore.getInstance().putBoolean("custom_open", false)
            }
        }

        /**
         * Starts the activity with an empty extras bundle.
         */
        fun start(context: Context) {
            val extras = Bundle()
            launch(context, extras)
        }

        private fun launch(context: Context, extras: Bundle) {
            val intent = Intent(context, UserSettingActivity::class.java)
            intent.putExtras(extras)
            context.startActivity(intent)
        }
    }

    /**
     * Shows an on or off toast, then passes the new state to `PushHelper`.
     */
    private fun onPushSwitchChanged(pButtonView: CompoundButton, pIsChecked: Boolean) {
        if (pIsChecked) {
            ToastUtil.makeText(this, "推送已打开").show()
        } else {
            ToastUtil.makeText(this, "推送已关闭").show()
        }
        PushHelper.setPushEnabled(pIsChecked)
    }

    /**
     * The page name here matches the one sent with the alarm switch events.
     */
    override fun trackEventVPage(): String = "systemSettingsPage"
    override fun trackEventVId(): String = "v_systemSettingsPage_262"

    /**
     * Maps 1 through 7 to one character each; any other number gives an empty string, which leaves
     * a gap in the output.
     */
    private fun weekdayToChinese(day: Int): String {
        return when (day) {
            1 -> "日"
            2 -> "一"
            3 -> "二"
            4 -> "三"
            5 -> "四"
            6 -> "五"
            7 -> "六"
            else -> ""
        }
    }

    /**
     * Turns days and a time into a label. For example, [4, 2] with 8:05 gives "周", the characters
     * for 2 and 4 joined by "、", then "8:05".
     */
    private fun formatSchedule(daysOfWeek: List<Int>?, hour: Int, minute: Int): String {
        if (daysOfWeek == null || daysOfWeek.isEmpty()) return ""
        // `sorted()` returns a new ascending list, so days are printed in numeric order whatever
        // order they arrive in.
        val sorted = daysOfWeek.sorted()

        val builder = StringBuilder()

        // 判定常见情况
        when {
            // Seven or more entries get the every-day label, whatever the values are.
            sorted.size >= 7 -> {
                builder.append("每天")
            }
            // Exactly the pair 1 and 7 gets the weekend label.
            sorted.size == 2 && sorted.contains(7) && sorted.contains(1) -> {
                builder.append("每周末")
            }
            // Any five entries that include neither 1 nor 7 get the workday label.
            sorted.size == 5 && sorted.contains(7).not() && sorted.contains(1).not() -> {
                builder.append("每工作日")
            }
            else -> {
                // A single day is printed as "周" plus its character. Several days are printed as
                // "周" plus each character, separated by "、".
                if (sorted.size == 1) {
                    builder.append("周${weekdayToChinese(sorted.first())}")
                } else {
                    builder.append("周")
                    for (i in sorted.indices) {
                        builder.append(weekdayToChinese(sorted[i]))
                        if (i != sorted.lastIndex) builder.append("、")
                    }
                }
            }
        }

        // 拼接时间部分
        builder.append(hour).append(":").append(if (minute < 10) "0$minute" else minute)

        // The time is appended just before this return: the hour is not padded and the minute is
        // zero-padded below 10, so 14 and 30 give "14:30" and 8 and 5 give "8:05".
        return builder.toString()
    }
}
