/*
 * Bridges native event-bus traffic to Dart through one event channel. attachToEngine registers the
 * channel and three forever-observers on the bus; each observer passes its payload to a handler
 * that builds a map and pushes it to the current sink. The sink exists only between onListen and
 * onCancel, so anything posted outside that window is dropped. BLE events are filtered by action
 * and wrapped under "value", as is sync data, while health-center pairs are sent flat.
 */
package com.melranor.android.flutter_iml

import com.idlefish.flutterboost.FlutterBoost
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.bledevice.BleActionData
import com.melranor.bledevice.SyncActionData
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import log2.XLogger

/**
 * Forwards event bus messages to Dart over the "com.melranor.flutter.native_event" event channel.
 * Each message is a map whose "event" key names its kind.
 */
class BleEventBridge : EventChannel.StreamHandler {
    /**
     * Set by onListen and cleared by onCancel; every handler writes through ?. so a missing
     * listener silently discards the event.
     */
    private var eventSink: EventChannel.EventSink? = null

    companion object {}

    /**
     * Called when Dart starts listening; from this point the handlers' maps reach Dart.
     */
    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
        XLogger.logWarn("Flutter", "bleMessenger#onListen#$arguments")
    }

    fun attachToEngine(flutterEngine: FlutterEngine) {
        XLogger.logWarn("Flutter", "bleMessenger#inject")
        // The channel is built on FlutterBoost's shared engine messenger, so Dart code running on
        // that engine receives the events.
        val channel = EventChannel(
            FlutterBoost.instance().engine.dartExecutor.binaryMessenger,
            "com.melranor.flutter.native_event"
        )

        // The handler is set before the bus observers so the channel is ready when events begin
        // arriving.
        channel.setStreamHandler(this);
        // observeForever observers are never removed here, so each call to attachToEngine adds
        // another set and each bus event is then sent once per call.
        LiveEventBus.get("ble_connect", BleActionData::class.java).observeForever {
            onBleEvent(it)
        }

        LiveEventBus.get("data_sync", SyncActionData::class.java).observeForever {
            onDataSync(it)
        }

        // Pair is observed with star projections, so first and second reach Dart as whatever types
        // the poster used.
        LiveEventBus.get("health_center_page_event", Pair::class.java).observeForever {
            onHealthCenterEvent(it)
        }
    }

    /**
     * Clearing the sink makes later events no-ops until Dart listens again.
     */
    override fun onCancel(arguments: Any?) {
        eventSink = null
        XLogger.logWarn("Flutter", "bleMessenger#onCancel#$arguments")
    }

    private fun onBleEvent(bleActionData: BleActionData) {
        // Only these six actions are forwarded; any other action, for example one not in this
        // list, is dropped without sending.
        if (bleActionData.action == "ble_action_connecting"
            || bleActionData.action == "ble_action_connected"
            || bleActionData.action == "ble_action_heart_rate"
            || bleActionData.action == "ble_action_heart_rate_in_measuring"
            || bleActionData.action == "ble_action_disconnect"
            || bleActionData.action == "ble_action_connect_fail"
        ) {
            eventSink?.success(
                mapOf(
                    Pair("event", "bleEvent"),
                    Pair(
                        "value", mapOf(
                            Pair("action", bleActionData.action),
                            Pair("data", bleActionData.data),
                        )
                    )
                )
            )
        }
    }

    /**
     * Unpacks the sync payload into the four fields sendDataSync expects.
     */
    private fun onDataSync(dataSyncData: SyncActionData) {
        sendDataSync(
            dataSyncData.syncStatus,
            dataSyncData.dataType,
            dataSyncData.dataName,
            dataSyncData.progress
        )
    }

    private fun onHealthCenterEvent(action: Pair<*, *>) {
        // Unlike the other events, action and actionMap sit at the top level of the map rather
        // than under "value".
        eventSink?.success(
            mapOf(
                Pair("event", "healthCenterEvent"),
                Pair("action", action.first),
                Pair("actionMap", action.second)
            )
        )
    }

    private fun sendDataSync(
        syncStatus: Int,
        dataType: Int,
        dataName: String,
        progress: Double
    ) {
        // Example: status 1, type 2, name "steps", progress 0.5 arrives in Dart as {event:
        // dataSyncEvent, value: {syncStatus: 1, dataType: 2, dataName: steps, progress: 0.5}}.
        eventSink?.success(
            mapOf(
                Pair("event", "dataSyncEvent"),
                Pair(
                    "value", mapOf(
                        Pair("syncStatus", syncStatus),
                        Pair("dataType", dataType),
                        Pair("dataName", dataName),
                        Pair("progress", progress),
                    )
                )
            )
        )
    }

}
