/*
 * Reacts to the app moving between foreground and background. On both start and stop it posts an
 * app_status event to the hybrid layer, sets SessionState.loginState, tells FlutterBoost when
 * logged in, and posts app_foreground_event. Analytics, push rebinding and the Bluetooth rescan
 * run only when the KvStore flag LAGREE_AGREEMENT_V2 is true. onStart saves the current time
 * through setSharedValue, and onStop reads it back to report how long the app was in the
 * foreground.
 */
package com.melranor.patient

import app.analytics.TrackUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.idlefish.flutterboost.FlutterBoost
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.util.ActivityStack
import com.melranor.base.util.AppContext
import com.melranor.base.util.KvStore
import com.melranor.base.util.LogUtil
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.common.config.RemoteConfig
import com.melranor.common.push.PushHelper
import com.melranor.hybrid.entity.JSEvent
import java.util.HashMap
import kotlin.math.ceil
import org.json.JSONObject
import app.session.SessionState

class LifecycleMonitor : DefaultLifecycleObserver {
    /**
     * Stays null until the first onStart with the agreement flag set, then becomes false. That is
     * how $AppStart tells a first start from a resume.
     */
    private var resumedFlag: Boolean? = null


    /**
     * Any failure while building or posting the event is printed, not rethrown, so the lifecycle
     * callback goes on.
     */
    private fun trackAppStatus(foreground: Boolean) {
        try {
            // 事件格式: {"eventName":"app_status","eventData":{"foreground":false}}
            val event = JSONObject()
            event.put("eventName", "app_status")
            val data = JSONObject()
            data.put("foreground", foreground)
            event.put("eventData", data)
            LiveEventBus.get(JSEvent::class.java).post(JSEvent(event.toString()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        LogUtil.log(msg = "前台")
        trackAppStatus(true)
        SessionState.loginState.value = true
        if (KvStore.FACTORY.instance.getBoolean("LAGREE_AGREEMENT_V2", false)) {
            TrackUtil.trackEvent("st_foreground_194", "")
            setSharedValue(System.currentTimeMillis())

            //回到前台时重新绑定一次推送
            val devToken = KvStore.FACTORY.instance.getString("device_token")
            if (devToken.isNotEmpty()) {
                PushHelper.bindPush(devToken)
            }

            //前台恢复从后台恢复重连蓝牙
            val bleDeviceManager = BleDeviceManager
            // Scans only when no link is connected, connecting or preparing, so a link already in
            // progress is not restarted.
            if (bleDeviceManager.status != BleStatus.CONNECTED
                && bleDeviceManager.status != BleStatus.CONNECTING
                && bleDeviceManager.status != BleStatus.PREPARING)
                bleDeviceManager.startScan(AppContext.application)

            val properties = HashMap<String, Any>()
            // On the first agreed start, $is_first_time is true and $resume_from_background is
            // false; on every later start the two swap.
            properties["\$is_first_time"] = resumedFlag == null
            properties["\$resume_from_background"] = resumedFlag != null
            properties["\$screen_name"] = ActivityStack.getInstance().currentActivity?.javaClass?.name ?: ""
            properties["\$title"] = ActivityStack.getInstance().currentActivity?.javaClass?.name ?: ""
            resumedFlag = false
            TrackUtil.trackEventMap("\$AppStart", properties)
        }
        // Runs on every start, whether or not the agreement flag is set.
        RemoteConfig.instance.syncFromServer()

        if (SessionState.loggedIn)
            FlutterBoost.instance().setInBackground(false)

        LiveEventBus.get<Boolean>("app_foreground_event").post(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        LogUtil.log(msg = "后台")
        SessionState.loginState.value = false
        trackAppStatus(false)
        if (KvStore.FACTORY.instance.getBoolean("LAGREE_AGREEMENT_V2", false)) {
            // A saved value of 0 skips both duration events.
            if (getSharedValue() != 0L) {
                TrackUtil.trackEventWithProperties(
                    "st_background_193",
                    "",
                    mutableMapOf("durationTime" to ceil((System.currentTimeMillis() - getSharedValue()) / 1000.0).toString())
                )
                val properties = HashMap<String, Any>()
                // The clock is read again here, so this value can differ slightly from the one
                // sent to st_background_193.
                properties["\$event_duration"] = ceil((System.currentTimeMillis() - getSharedValue()) / 1000.0).toString()
                properties["\$screen_name"] = ActivityStack.getInstance().currentActivity?.javaClass?.name ?: ""
                properties["\$title"] = ActivityStack.getInstance().currentActivity?.javaClass?.name ?: ""
                TrackUtil.trackEventMap("\$AppEnd", properties)
            }
        }

        if (SessionState.loggedIn)
            FlutterBoost.instance().setInBackground(true)

        LiveEventBus.get<Boolean>("app_foreground_event").post(false)
    }
}
