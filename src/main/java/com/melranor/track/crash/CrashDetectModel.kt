package com.melranor.track.crash

import android.content.Context
import android.util.Log

class CrashDetectModel(val application: Context) {
    private fun clearData(){
        Log.d("CrashDetectModel","clear data!!")
        CrashDataCleaner.clear(application)
    }

    /**
     * Calls less than a minute apart are counted. Calls at 0s, 20s and 40s give counts 1, 2, then
     * clear data and reset to 0.
     */
    fun check() {
        val sharedPreferences = application.getSharedPreferences("crash_sp", Context.MODE_PRIVATE)
        val lastCrashTime = sharedPreferences?.getLong("key_crash_time", 0L) ?: 0L
        val crashTimes = sharedPreferences?.getInt("key_crash_times", 0) ?: 0
        val thisTime = System.currentTimeMillis()
        // The window runs from the previous call, because the time is rewritten on every call.
        if (thisTime - lastCrashTime < 1 * 60 * 1000) {
            if (2 == crashTimes) {
                clearData()
                sharedPreferences.edit().run {
                    this.putInt("key_crash_times", 0)
                    this.apply()
                }
            } else {
                sharedPreferences.edit().run {
                    this.putInt("key_crash_times", crashTimes + 1)
                    this.apply()
                }
            }
        } else { // 超过1分钟了
            // A first call, or one after a gap of a minute or more, restarts the count at 1.
            sharedPreferences.edit().run {
                this.putInt("key_crash_times", 1)
                this.apply()
            }
        }
        sharedPreferences.edit().run {
            this.putLong("key_crash_time", thisTime)
            this.apply()
        }
    }
}
