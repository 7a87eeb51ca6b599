/*
 * Reads step records from the device's steps content provider and reports whether that source is
 * usable. A reflective feature-flag lookup decides support. On API 35 and later, activity
 * recognition and body sensor permissions are also needed, and the query path requests them from
 * the current activity before reading. Rows are turned into StepRecord values and passed to the
 * caller's callback, which gets null when permissions are denied.
 */
package com.melranor.healthkit.step.xiaomi

import android.Manifest
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.util.Log
import com.hjq.permissions.XXPermissions
import com.melranor.base.util.ActivityStack
import com.melranor.base.util.AppContext
import java.util.LinkedList
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import stepdata.StepRecord
import com.hjq.permissions.OnPermissionCallback
import core.Service2

/**
 * 小米手机 数据采集Service
 */
class XIAOMIStepApiImpl : Service2 {

    // 2：支持，1：未授权，-1：不支持
    override fun getCount(): Int {
        // From API 35, the flag on with both permissions granted gives 2, the flag on with either
        // missing gives 1, and the flag off gives -1.
        if (Build.VERSION.SDK_INT >= 35) {
            if (getFeatureBoolean("support_steps_provider", false) == true) {
                if (XXPermissions.isGranted(AppContext.getContext(), Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.BODY_SENSORS)) {
                    return 2
                }
                return 1
            }
            return -1
        }

        // Below API 35 no permission is checked, so only the flag picks between 2 and -1.
        if (getFeatureBoolean("support_steps_provider", false) == true) {
            return 2
        }
        return -1
    }

    @SuppressLint("Recycle")
    override fun queryList(startDate: Long, endDate: Long, callback: (List<StepRecord>?) -> Unit) {
        if (Build.VERSION.SDK_INT >= 35) {
            ActivityStack.instance().currentActivity()?.let { activity ->
                MainScope().launch {
                    XXPermissions.with(activity).permission(Manifest.permission.ACTIVITY_RECOGNITION,
                        Manifest.permission.BODY_SENSORS).request(object : OnPermissionCallback {
                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            // On denial, the callback gets null rather than an empty list, so
                            // callers can tell a refusal from a window with no steps.
                            XXPermissions.startPermissionActivity(activity, permissions)
                            callback(null)
                        }

                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            val records = LinkedList<StepRecord>()
                            queryStepRecords(startDate, endDate, records)
                            callback(records)
                        }
                    })
                }
            }
        } else {
            val records = LinkedList<StepRecord>()
            queryStepRecords(startDate, endDate, records)
            callback(records)
        }
    }

    /**
     * The selection keeps only rows lying wholly inside [startDate, endDate], so a row that begins
     * before startDate or ends after endDate is dropped. A null list still runs the query but
     * keeps nothing.
     */
    private fun queryStepRecords(startDate: Long, endDate: Long, records: LinkedList<StepRecord>?) {
        AppContext.getApplication().contentResolver
            .query(stepsUri, projection, "_begin_time>=$startDate and _end_time<=$endDate",
                null, "_id asc")
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        val step =
                            StepRecord(cursor.getLong(2), cursor.getLong(3), cursor.getInt(1))
                        Log.i(TAG, "[${cursor.getInt(0)}]${step.startDate}--${step.endDate}: ${step.stepCount}")
                        records?.add(step)
                    } while (cursor.moveToNext())
                }
            }
    }

    /**
     * 反射获取 MIUI 特性
     */
    private fun getFeatureBoolean(feature: String, defaultValue: Boolean): Boolean {
        try {
            val featureParserClass = Class.forName("miui.util.FeatureParser")
            val method = featureParserClass.getMethod("getBoolean", String::class.java,
                Boolean::class.javaPrimitiveType)
            // The static method is invoked with a null receiver. Any exception, such as the class
            // being absent, falls through to defaultValue.
            return method.invoke(null, feature, defaultValue) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultValue
    }

    companion object {

        private const val TAG = "XIAOMIStepApiImpl"

        private val stepsUri = Uri.parse("content://com.miui.providers.steps/item")
        private const val STEPS_COLUMN_MODE = "_mode"
        private const val STEPS_COLUMN_STEPS = "_steps"
        private const val STEPS_COLUMN_BEGIN_TIME = "_begin_time"
        private const val STEPS_COLUMN_END_TIME = "_end_time"
        /**
         * This order fixes the cursor column indexes used in queryStepRecords.
         */
        private val projection = arrayOf(STEPS_COLUMN_MODE, STEPS_COLUMN_STEPS,
            STEPS_COLUMN_BEGIN_TIME, STEPS_COLUMN_END_TIME)
    }
}
