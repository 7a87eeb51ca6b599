/*
 * Routes named commands and data requests from callers to the injected BleDeviceController, then
 * hands each answer back to the callback registered under the same name. The process-wide instance
 * comes from getInstance. setConnection must supply a connected controller first, or sendCommand
 * and sendRequest fail at once with BleNotConnectedEx. Callbacks sit in two concurrent maps keyed
 * by name, so each name has one pending call and a repeat call replaces the earlier callback.
 * deliverResult and deliverListResult complete and remove callbacks, and onDisconnect fails the
 * ones still pending.
 */
package com.melranor.bledevice

import android.util.Log
import java.text.ParseException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import log2.XLogger

class BleSensorCaller private constructor(){
    companion object {
        fun log(tag: String, msg: String) = XLogger.logJson("$tag $msg")

        @Volatile
        private var instance: BleSensorCaller? = null

        fun getInstance(): BleSensorCaller {
            if (instance == null) {
                synchronized(BleSensorCaller::class.java) {
                    if (instance == null) {
                        instance = BleSensorCaller()
                    }
                }
            }
            return instance!!
        }
    }

    private val requestCallbacks = ConcurrentHashMap<String, (Result<List<Map<String, Any>>>) -> Unit>()
    private val commandCallbacks = ConcurrentHashMap<String, (Result<Any?>) -> Unit>()

    private var connection: BleDeviceController? = null

    fun setConnection(c: BleDeviceController?) {
        connection = c
        log("BleService", "*** inject ${c?.javaClass?.simpleName}@${c?.hashCode()}")
    }

    /**
     * With removeCallback false the callback stays registered, so later deliveries under the same
     * name reach it too. A name with no callback makes this a no-op.
     */
    fun deliverResult(methodName: String, result: Any, removeCallback: Boolean = true) {
        commandCallbacks[methodName]?.invoke(Result.success(result))
        if (removeCallback) {
            commandCallbacks.remove(methodName)
        }
    }

    fun deliverListResult(methodName: String, result: List<Map<String, Any>>) {
        requestCallbacks[methodName]?.invoke(Result.success(result))
        requestCallbacks.remove(methodName)
    }

    fun sendCommand(
        cmdName: String,
        arguments: Array<Any?>,
        callback: ((Result<Any?>) -> Unit)
    ) {
        // Any callback left from an earlier call under this name is dropped, and the new callback
        // fails directly with BleNotConnectedEx.
        if (connection == null || !connection!!.isConnected()) {
            log("BleService","*** cmd $cmdName error, not connected")
            commandCallbacks.remove(cmdName)
            callback(Result.failure(BleNotConnectedEx()))
            return
        }
        // The callback is registered before dispatch so that a reply delivered during the
        // controller call finds it. A wrong argument type or a short array throws during the casts
        // below, and the callback stays registered.
        commandCallbacks[cmdName] = callback

        // A name matching no branch removes its callback without invoking it, so that caller never
        // gets a result.
        when (cmdName.trim()) {
            "readFirmware" ->
                connection?.readFirmware()
            "startOTA" ->
                connection?.startOta(arguments[0] as ByteArray)
            "heartBeat" ->
                connection?.heartBeat()
            "factoryReset" ->
                connection?.factoryReset()
            "updateSeq" ->
                connection?.updateSeq(arguments[0] as Boolean)
            "setDoNotDisturbTime" ->
                connection?.setDoNotDisturbTime(
                    arguments[0] as Boolean,
                    arguments[1] as Int, arguments[2] as Int, arguments[3] as Int, arguments[4] as Int
                )
            else -> commandCallbacks.remove(cmdName)
        }
    }



    fun onDisconnect() {
        // Each pending callback fails with BleNotConnectedEx on its own Default-dispatcher
        // coroutine, so one throwing callback does not block the rest. A callback that throws is
        // logged and left in its map.
        if (commandCallbacks.isEmpty() && requestCallbacks.isEmpty()) return
        log("BleService","*** onDisconnect(${commandCallbacks.keys},${requestCallbacks.keys})")
        MainScope().apply {
            commandCallbacks.keys.forEach { cmdName ->
                launch(Dispatchers.Default) {
                    try {
                        commandCallbacks[cmdName]?.invoke(Result.failure(BleNotConnectedEx()))
                        commandCallbacks.remove(cmdName)
                    } catch (e: Exception) {
                        log("BleService","*** $cmdName error(${Log.getStackTraceString(e)})")
                    }
                }
            }

            requestCallbacks.keys.forEach { reqName ->
                launch(Dispatchers.Default) {
                    try {
                        requestCallbacks[reqName]?.invoke(Result.failure(BleNotConnectedEx()))
                        requestCallbacks.remove(reqName)
                    } catch (e: Exception) {
                        log("BleService","*** $reqName error(${Log.getStackTraceString(e)})")
                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as sendCommand. Every handled name takes two Longs except
     * getMotionData, which takes an Int and a Boolean.
     */
    @Throws(ParseException::class)
    fun sendRequest(
        methodName: String,
        arguments: Array<Any?>,
        callback: (Result<List<Map<String, Any>>>) -> Unit
    ) {
        if (connection == null || !connection!!.isConnected()) {
            log("BleService","*** req $methodName error, not connected")
            requestCallbacks.remove(methodName)
            callback(Result.failure(BleNotConnectedEx()))
            return
        }
        requestCallbacks[methodName] = callback

        when (methodName.trim()) {
            "getSummaryCalorieInfo" -> {
                connection?.getSummaryCalorieInfo(arguments[0] as Long, arguments[1] as Long)
            }
            "getExerciseData" -> {
                connection?.getExerciseData(arguments[0] as Long, arguments[1] as Long)
            }
            "getSummaryHeartRate" -> {
                connection?.getSummaryHeartRate(arguments[0] as Long, arguments[1] as Long)
            }
            "getSummaryBloodOxygen" -> {
                connection?.getSummaryBloodOxygen(arguments[0] as Long, arguments[1] as Long)
            }
            "getSummaryPressureIndex" -> {
                connection?.getSummaryPressureIndex(arguments[0] as Long, arguments[1] as Long)
            }
            "getSummarySteps" -> {
                connection?.getSummarySteps(arguments[0] as Long, arguments[1] as Long)
            }
            "getSummarySleep" -> {
                connection?.getSummarySleep(arguments[0] as Long, arguments[1] as Long)
            }
            "getMotionData" -> {
                connection?.getMotionData(arguments[0] as Int, arguments[1] as Boolean)
            }
            else -> requestCallbacks.remove(methodName)
        }
    }

}
