/*
 * Keeps a process-wide list of live activities in the order they were registered, with the last
 * one added treated as the top. The finishing helpers hold the object's lock, remove each entry
 * through the iterator and then call finish. killApp finishes everything before ending the
 * process.
 */
package com.melranor.base.util

import android.app.Activity
import java.util.LinkedList

object ActivityManager {
    /**
     * The oldest activity is at the head and the newest at the tail; adding the same activity
     * twice stores it twice.
     */
    private val activityList by lazy {
        LinkedList<Activity>()
    }

    /**
     * 添加Activity到堆栈
     */
    fun addActivity(activity: Activity) {
        synchronized(this) {
            activityList.add(activity)
        }
    }

    /**
     * 从堆栈中移除Activity
     */
    fun removeActivity(activity: Activity) {
        synchronized(this) {
            if (activityList.contains(activity)) {
                activityList.remove(activity)
            }
        }
    }

    fun killApp() {
        try {
            finishAll()
            // The process is killed after all activities are finished; any exception is only
            // printed.
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val currentActivity: Activity?
        get() = getTopActivity()

    fun getTopActivity(): Activity? {
        // Returns null on an empty list, otherwise the most recently added activity still
        // registered.
        if (activityList.size > 0) {
            return activityList[activityList.size - 1]
        }
        return null
    }

    fun finishActivity(activityClass: Class<*>) {
        synchronized(this) {
            val iterator = activityList.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                // Needs an exact class match, so subclasses are left alone; every matching
                // instance is finished, not just the top one.
                if (activity.javaClass == activityClass) {
                    iterator.remove()
                    activity.finish()
                }
            }
        }
    }

    fun finishAll() {
        synchronized(this) {
            val iterator = activityList.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                iterator.remove()
                next.finish()
            }
        }
    }

    fun finishAllExcept(excludeActivityName: String) {
        synchronized(this) {
            val iterator = activityList.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                // Compares the fully qualified class name, so a simple name such as MainActivity
                // matches nothing and every activity is finished.
                if (excludeActivityName != next.javaClass.name) {
                    iterator.remove()
                    next.finish()
                }
            }
        }
    }
}
