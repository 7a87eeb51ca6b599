/*
 * Event-reporting facade that turns event ids, page names and property maps into `PageEvent`
 * objects. It sends each one to a named tracker in `TrackerManager`. Methods named "tech" go to
 * the tech tracker, and every other method goes to the main patient tracker. The short aliases at
 * the top let callers use other method names and still reach the same paths. Nothing is stored
 * here; each call builds one event and hands it off at once.
 */
package app.analytics

import com.umeng.analytics.MobclickAgent
import com.melranor.viaanalytics.util.LogUtil
import org.json.JSONObject
import event.PageEvent

object TrackUtil {
    // The other names the modules report events by
    val instance: TrackUtil get() = this
    /**
     * Routes through the deprecated `trackEventData`, so the call is logged and then sent to the
     * main tracker.
     */
    fun track(data: PageEvent) = trackEventData(data)
    /**
     * Both map overloads send with an empty page name because they end in `trackEventMap`.
     */
    fun track(eventId: String, properties: Map<String, Any?>) = trackEventMap(eventId, properties)
    fun trackEventWithParams(eventId: String, properties: Map<String, Any?>) = trackEventMap(eventId, properties)
    fun trackClick(eventId: String, pageName: String) = trackEvent(eventId, pageName)

    /**
     * 上报技术事件
     */
    fun trackTechEvent(
        eventId: String,
        pageName: String
    ) {
        val builder = PageEvent.Builder()
            .eventId(eventId)
            .pageName(pageName)
        val eventData = builder.build()
        LogUtil.log("TrackUtil-techTrack:$eventData")
        // `TrackerManager.track` only forwards to a tracker registered under this name; if none
        // exists, it returns null and the event is not sent.
        TrackerManager.track("melranor_patient_tech",eventData)
    }


    /**
     * 上报事件
     * @param eventId     operate
     * @param pageName     cpageName
     * @param properties    extra
     */
    fun trackTechEventWithProperties(
        eventId: String,
        pageName: String,
        properties: Map<String, String>
    ) {
        // The properties map becomes the event's JSON body; the fourth constructor argument is
        // always null here.
        val eventData = PageEvent(JSONObject(properties), eventId, pageName, null)
        LogUtil.log("TrackUtil-techTrack:$eventData")
        TrackerManager.track("melranor_patient_tech",eventData)
    }

    fun trackTechData(data: PageEvent) {
        LogUtil.log("TrackUtil-techTrack:${data}")
        TrackerManager.track("melranor_patient_tech",data)
    }


    /**
     * 上报事件
     * @param eventId     operate
     */
    @Deprecated("")
    fun trackEvent(
        eventId: String,
        pageName: String
    ) {
        val builder = PageEvent.Builder()
            .eventId(eventId)
            .pageName(pageName)
        val eventData = builder.build()
        LogUtil.log("TrackUtil-track:$eventData")
        TrackerManager.track("melranor_patient",eventData)
    }


    /**
     * 上报事件
     * @param eventId      operate
     * @param pageName     cpageName
     * @param properties   others
     */
    @Deprecated("")
    fun trackEventWithProperties(
        eventId: String,
        pageName: String,
        properties: Map<String, Any>
    ) {
        LogUtil.log("TrackUtil-track:$eventId, $pageName, $properties")
        // `Map<String, Any>` values go into `JSONObject` unchanged, so nested maps or lists are
        // whatever `JSONObject` makes of them.
        val eventData = PageEvent(JSONObject(properties), eventId, pageName, null)

        TrackerManager.track("melranor_patient",eventData)
    }


    fun trackEventMap(
        eventId: String,
        properties: Map<String, Any?>
    ) {
        // Unlike the other senders, this one writes no log line and sends an empty page name.
        val eventData = PageEvent(JSONObject(properties), eventId, "", null)
        TrackerManager.track("melranor_patient",eventData)
    }


    /**
     * 上报事件
     */
    @Deprecated("")
    fun trackEventData(data: PageEvent) {
        LogUtil.log("TrackUtil-track:${data}")
        TrackerManager.track("melranor_patient",data)
    }

    @Deprecated("")
    fun trackEnter(
        eventId: String,
        pageName: String,
        enter: Long,
        extraProperty: Map<String, String> = HashMap()
    ) {
        LogUtil.log("TrackUtil-trackEnter: enter = $enter, eventId = $eventId")
        // "enter" is written first, so an `extraProperty` entry keyed "enter" overwrites it. For
        // example, enter=1000 with extra {enter: "x"} sends "x".
        val map = mutableMapOf<String, String>().apply {
            this["enter"] = enter.toString()
            if (extraProperty.isNotEmpty()) {
                putAll(extraProperty)
            }
        }
        trackEventWithProperties(eventId, pageName, map)
    }

    @Deprecated("")
    fun trackLeave(
        eventId: String,
        pageName: String,
        leave: Long,
        duration: Long,
        extraProperty: Map<String, String> = HashMap()
    ) {
        LogUtil.log("TrackUtil-trackLeave:leave = $leave, duration = $duration, eventId = $eventId")
        val map = mutableMapOf<String, String>().apply {
            // Same ordering as `trackEnter`: extra entries with the keys "leave" or "duration"
            // replace these computed values.
            this["leave"] = leave.toString()
            this["duration"] = duration.toString()
            if (extraProperty.isNotEmpty()) {
                putAll(extraProperty)
            }
        }
        trackEventWithProperties(
            eventId, pageName,
            map
        )
    }

    fun reportUmengEvent(eventId: String,map:Map<String,String>){
        // Uses the context held by the main patient tracker; that lookup is null when no tracker
        // of that name has been initialized.
        MobclickAgent.onEvent(TrackerManager.getContext("melranor_patient"),eventId,map)
    }

}
