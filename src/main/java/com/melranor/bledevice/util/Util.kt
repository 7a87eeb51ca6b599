/*
 * Logs BLE-service messages through a log aspect and broadcasts BLE actions on an event bus.
 * printLog hands the aspect a join point that describes a Log.w call with the tag "BleService" and
 * the message. sendAction logs the action name and then posts a BleActionData to subscribers of
 * the "ble_connect" channel.
 */
package com.melranor.bledevice.util

import cn.wandersnail.ble.Device
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.bledevice.BleActionData
import org.aspectj.runtime.reflect.Factory

object Util {

    private val factory = Factory("LogUtil.kt", Util::class.java)

    // Static join point describing the Log.w(tag, msg) call handed to the log aspect
    private val tjp0 = factory.makeSJP("method-call",
        factory.makeMethodSig("9", "w", "android.util.Log",
            "java.lang.String:java.lang.String", "tag:msg", "", "int"), 17)

    // 日志打印
    fun printLog(message: String) {
        val tag = "BleService"
        // The tag and message reach LogAspect.onLogCall as the join point's arguments, in the
        // tag:msg order that tjp0 declares.
        aspect.LogAspect.aspectOf()
            .onLogCall(Factory.makeJP(tjp0, this, null, tag, message));
    }

    fun sendAction(
        action: String,
        data: String = "",
        device: Device? = null,
        deviceList: List<Device>? = null
    ) {
        printLog("send action ==  $action")
        val actionData = BleActionData(action, data, device, deviceList)
        // Only observers registered under the "ble_connect" key with the BleActionData type
        // receive this post.
        LiveEventBus.get("ble_connect", BleActionData::class.java).post(actionData)
    }
}
