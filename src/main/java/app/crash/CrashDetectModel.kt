/*
 * Tracks crashes that come within one minute of each other, keeping the last crash time and a run
 * count in the "crash_sp" preferences. When a third quick crash arrives, it clears heart-rate data
 * through HeartRateApi.
 */
package app.crash

import android.content.Context
import android.util.Log

class CrashDetectModel(private val application: Context) {

    private fun clearData() {
        Log.d("CrashDetectModel", "clear data!!")
        HeartRateApi.clear(application)
    }

    fun recordCrash() {
        val last = application.getSharedPreferences("crash_sp", Context.MODE_PRIVATE)

        // Missing keys read as 0, so the very first crash looks far older than a minute and starts
        // a run of 1.
        val lastCrashTime = last?.getLong("key_crash_time", 0L) ?: 0L
        val lastCrashCount = last?.getInt("key_crash_times", 0) ?: 0
        val currentCrashTime = System.currentTimeMillis()

        //判断 如果上次crash的时间和当前的时间间隔小于1分钟,则认为是连续crash，
        if (currentCrashTime - lastCrashTime < 60 * 1000) {
            //如果连续crash 次数等于2次
            if (lastCrashCount == 2) {
                // Example: crashes at 0s, 20s and 40s give counts 1 and 2, then this clear and a
                // reset to 0.
                clearData()
                //清空次数为0
                val edit = last.edit()
                edit.putInt("key_crash_times", 0)
                edit.apply()
            } else {
                //如果是连续crash，次数小于2次，计数值加1
                val edit = last.edit()
                edit.putInt("key_crash_times", lastCrashCount + 1)
                edit.apply()
            }
        } else {
            //如果不是连续crash，计数值为1
            val edit = last.edit()
            edit.putInt("key_crash_times", 1)
            edit.apply()
        }
        //储存当前crash时间到sp中
        val edit = last.edit()
        // The time is written on every call, so the minute is measured from the latest crash.
        edit.putLong("key_crash_time", currentCrashTime)
        edit.apply()
    }


}
