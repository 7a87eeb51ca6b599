/*
 * Sends page events to two sinks at once, the project's Tracker and Umeng's MobclickAgent, and
 * logs each call first. The overloads take a ready PageEvent, build one from an id and page name,
 * or wrap a string map in a JSONObject. The enter and leave helpers put timing values into that
 * map. Every Umeng call takes its context from the Tracker singleton. trackUmengOnly and
 * umengTrack skip Tracker entirely.
 */
package com.melranor.track

import com.umeng.analytics.MobclickAgent
import com.melranor.viaanalytics.Tracker
import event.PageEvent
import com.melranor.viaanalytics.util.LogUtil

import org.json.JSONObject

object TrackUtil {
    fun track(data: PageEvent) {
        LogUtil.log("TrackUtil-track:$data")
        Tracker.getInstance().track(data)
        // Umeng takes string values, so the event's JSON properties are flattened with optString.
        MobclickAgent.onEvent(Tracker.getInstance().context, data.eventId, data.properties.toStringMap())
    }

    fun track(eventId: String, pageName: String) {
        val data = PageEvent.Builder().apply {
            setEventId(eventId)
            setPageName(pageName)
        }.build()
        LogUtil.log("TrackUtil-track:$data")
        Tracker.getInstance().track(data)
        MobclickAgent.onEvent(Tracker.getInstance().context, data.eventId, data.properties.toStringMap())
    }

    fun track(eventId: String, pageName: String, properties: Map<String, String>) {
        LogUtil.log("TrackUtil-track:$eventId, $pageName, $properties")
        Tracker.getInstance().track(PageEvent(JSONObject(properties), eventId, pageName, null))
        MobclickAgent.onEvent(Tracker.getInstance().context, eventId, properties)
    }

    fun trackEnter(
        eventId: String,
        pageName: String,
        enter: Long,
        extraProperty: MutableMap<String, String> = HashMap()
    ) {
        LogUtil.log("TrackUtil-trackEnter: enter = $enter, eventId = $eventId")
        // Caller entries are copied in after the timing key, so an extra "enter" replaces it. For
        // example, enter = 1500 with {from=home} yields {enter=1500, from=home}.
        val properties = mutableMapOf("enter" to enter.toString())
        if (extraProperty.isNotEmpty()) {
            properties.putAll(extraProperty)
        }
        track(eventId, pageName, properties)
    }

    fun trackLeave(
        eventId: String,
        pageName: String,
        leave: Long,
        duration: Long,
        extraProperty: MutableMap<String, String> = HashMap()
    ) {
        LogUtil.log("TrackUtil-trackLeave:leave = $leave, duration = $duration, eventId = $eventId")
        // This merges the same way as trackEnter: leave = 2000 and duration = 500 give
        // {leave=2000, duration=500} plus any extra keys, which win on a clash.
        val properties = mutableMapOf("leave" to leave.toString(), "duration" to duration.toString())
        if (extraProperty.isNotEmpty()) {
            properties.putAll(extraProperty)
        }
        track(eventId, pageName, properties)
    }

    fun trackUmengOnly(eventId: String, pageName: String = "show_catch_crash") {
        // The event is built only to reuse its properties; nothing reaches Tracker here.
        val data = PageEvent.Builder().apply {
            setEventId(eventId)
            setPageName(pageName)
        }.build()
        MobclickAgent.onEvent(Tracker.getInstance().context, data.eventId, data.properties.toStringMap())
    }

    fun umengTrack(eventId: String, map: Map<String, String>) {
        MobclickAgent.onEvent(Tracker.getInstance().context, eventId, map)
    }
}

/** The event's properties as Umeng takes them. */
private fun JSONObject.toStringMap(): Map<String, String> = keys().asSequence().associateWith { optString(it) }
