package com.melranor.base.util

import android.app.Activity

/** The activity stack kept by ActivityManager, under the name some modules use. */
class ActivityStack private constructor() {

    val currentActivity: Activity?
        get() = ActivityManager.getTopActivity()

    fun currentActivity(): Activity? = currentActivity

    companion object {
        private val INSTANCE = ActivityStack()

        @JvmStatic
        fun getInstance() = INSTANCE

        @JvmStatic
        fun instance() = INSTANCE

        /** Nothing in the stack depends on the build type; DeviceInfo reports the change. */
        @JvmStatic
        fun onBuildTypeChanged() {
        }
    }
}
