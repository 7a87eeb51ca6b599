/*
 * Counts calls to check that come within CRASH_INTERVAL of each other, keeping the count in
 * private shared preferences. Once the count equals CRASH_DETECT_TIMES, it wipes data through
 * CrashDataCleaner. Each call stores its own time, so the gap is measured from the previous call,
 * not from the first one.
 */
package com.melranor.track.crash

import android.content.Context
import android.util.Log
import com.melranor.track.crash.CrashDetectModelKt.CRASH_DETECT_TIMES
import com.melranor.track.crash.CrashDetectModelKt.CRASH_INTERVAL
import com.melranor.track.crash.CrashDetectModelKt.CRASH_SHARE_PREFERENCE
import com.melranor.track.crash.CrashDetectModelKt.KEY_CRASH_TIME
import com.melranor.track.crash.CrashDetectModelKt.KEY_CRASH_TIMES
import com.melranor.track.crash.CrashDetectModelKt.TAG

class CrashDetectModel(val application: Context) {
    private fun clearData(){
        Log.d(TAG,"clear data!!")
        CrashDataCleaner.clear(application)
    }

    fun check() {
        val sharedPreferences = application.getSharedPreferences(CRASH_SHARE_PREFERENCE, Context.MODE_PRIVATE)
        val lastCrashTime = sharedPreferences?.getLong(KEY_CRASH_TIME, 0L) ?: 0L
        val crashTimes = sharedPreferences?.getInt(KEY_CRASH_TIMES, 0) ?: 0
        val thisTime = System.currentTimeMillis()
        // With no stored time, the default 0 makes the gap span the whole epoch, so a first call
        // starts the count at 1.
        if (thisTime - lastCrashTime < CRASH_INTERVAL) {
            // The count is compared with equality: the quick call after the count reaches the
            // limit clears data and resets it to 0, so the next quick call counts 1 again.
            if (CRASH_DETECT_TIMES == crashTimes) {
                clearData()
                sharedPreferences.edit().run {
                    this.putInt(KEY_CRASH_TIMES, 0)
                    this.apply()
                }
            } else {
                sharedPreferences.edit().run {
                    this.putInt(KEY_CRASH_TIMES, crashTimes + 1)
                    this.apply()
                }
            }
        } else { // 超过1分钟了
            sharedPreferences.edit().run {
                this.putInt(KEY_CRASH_TIMES, 1)
                this.apply()
            }
        }
        sharedPreferences.edit().run {
            this.putLong(KEY_CRASH_TIME, thisTime)
            this.apply()
        }
    }
}
