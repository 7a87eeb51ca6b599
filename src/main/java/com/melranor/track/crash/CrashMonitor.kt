package com.melranor.track.crash

import android.app.Application

/** Told of an uncaught exception before the process ends. */
interface CrashListener {
    fun onCrash(application: Application, thread: Thread, throwable: Throwable)
}

/**
 * Catches uncaught exceptions: hands each to the listener, then to the handler that was installed
 * before, so the platform still reports the crash.
 */
class CrashMonitor private constructor() : Thread.UncaughtExceptionHandler {
    private var application: Application? = null
    private var listener: CrashListener? = null
    private var previous: Thread.UncaughtExceptionHandler? = null

    fun init(application: Application) {
        if (this.application != null) return
        this.application = application
        previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    fun setListener(listener: CrashListener?) {
        this.listener = listener
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            application?.let { listener?.onCrash(it, thread, throwable) }
        } finally {
            previous?.uncaughtException(thread, throwable)
        }
    }

    companion object {
        private val INSTANCE = CrashMonitor()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
