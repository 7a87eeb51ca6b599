/*
 * Shows band readings that are stored in KvStore: today's heart-rate figures, step total, sleep
 * duration and two sequence numbers. initialize() runs initView, which closes the screen unless a
 * device is connected and is not a first-generation band. Most keys start with a prefix built from
 * today's local date, so values stored under earlier days are not shown. A missing key shows as 0.
 */
package com.melranor.train

import android.annotation.SuppressLint
import android.os.Bundle
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseActivity
import com.melranor.base.util.KvStore
import com.melranor.base.widgets.TitleBarListener
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.bledevice.util.isHwOrYuezhiDevice as isFirstGenerationBand
import com.melranor.train.databinding.ActivityBleDeviceBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import toast.ToastUtil

class BleDeviceActivity : BaseActivity<ActivityBleDeviceBinding>() {

    /**
     * Whole hours, then the minutes left over; seconds are dropped. Example: 5,400,000 ms gives 1
     * hour and 1,800,000 ms left, or 30 minutes, so "1小时30分".
     */
    private fun formatDuration(ms: Long): String {
        val hours = ms / (1000 * 60 * 60)
        val minutes = ms % (1000 * 60 * 60) / (1000 * 60)
        return "${hours}小时${minutes}分"
    }

    /**
     * Yields "power-band__" plus the date as yyyy-MM-dd; this must match the prefix used when the
     * values were written or every read falls back to 0.
     */
    private fun buildDatePrefix(): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return "power-band__${format.format(todayStart())}"
    }

    /**
     * Clears the time of day in the default time zone, so the formatter above gets today's date.
     */
    private fun todayStart(): Date {
        val calendar = Calendar.getInstance()
        calendar.time = Date(System.currentTimeMillis())
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The connection check runs before the generation check, and each one finishes the
        // activity and stops before any view is set up.
        if (BleDeviceManager.status != BleStatus.CONNECTED) {
            ToastUtil.show("设备未连接")
            finish()
            return
        }
        // A null currentDevice gives null, which is not true, so it counts as not
        // first-generation.
        if (BleDeviceManager.currentDevice?.isFirstGenerationBand() == true) {
            ToastUtil.show("当前是一代手环")
            finish()
            return
        }
        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })

        // Built once so every key below uses the same day, even if midnight passes during these
        // reads.
        val prefix = buildDatePrefix()
        mBinding?.minHeartTv?.text =
            "今日最小心率：${KvStore.instance.getInt("${prefix}_heart_min", 0)}"
        mBinding?.maxHeartTv?.text =
            "今日最大心率：${KvStore.instance.getInt("${prefix}_heart_max", 0)}"
        mBinding?.heartNormalCountTv?.text =
            "今日正常心率条目：${KvStore.instance.getInt("${prefix}_heart_normal_count", 0)}"
        mBinding?.heartZeroCountTv?.text =
            "今日心率为零条目：${KvStore.instance.getInt("${prefix}_heart_zero_count", 0)}"
        mBinding?.heartIllegalCountTv?.text =
            "今日心率数据错误条目：${KvStore.instance.getInt("${prefix}_heart_illegal_count", 0)}"
        mBinding?.stepsTotalTv?.text =
            "今日步数：${KvStore.instance.getInt("${prefix}_steps_total", 0)}"
        // Read as a Long in milliseconds under today's prefix, although the label says yesterday's
        // sleep.
        mBinding?.sleepTotalTv?.text =
            "昨日睡眠时长：${formatDuration(KvStore.instance.getLong("${prefix}_sleep", 0L))}"
        // The sequence keys have no date prefix, so their values carry over from day to day.
        mBinding?.sportSeqTv?.text =
            "运动明细序号：${KvStore.instance.getLong("sport_seq_key", 0L)}"
        mBinding?.dailySeqTv?.text =
            "日常明细序号：${KvStore.instance.getLong("daily_seq_key", 0L)}"
    }

    override fun getViewBinding(): ActivityBleDeviceBinding {
        return ActivityBleDeviceBinding.inflate(layoutInflater)
    }

    /**
     * Runs all setup through initView.
     */
    override fun initialize() {
        initView()
    }

    /**
     * The trace calls bracket super.onCreate; the other lifecycle overrides follow the same
     * pattern.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onDestroy() {
        super.onDestroy()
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
}
