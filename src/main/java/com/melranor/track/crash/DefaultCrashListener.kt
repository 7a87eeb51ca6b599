package com.melranor.track.crash

import android.app.Application
import com.elvishew.xlog.XLog

/** Logs the crash and counts it, so that repeated crashes within a minute clear the cached data. */
class DefaultCrashListener : CrashListener {
    override fun onCrash(application: Application, thread: Thread, throwable: Throwable) {
        XLog.e("crash in ${thread.name}", throwable)
        CrashDetectModel(application).check()
    }
}
