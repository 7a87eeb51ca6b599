/*
 * Analytics implementation that forwards each report as a technical tracking event, putting the
 * message under the "msg" parameter.
 */
package train.app

import analytics.Analytics
import event.PageEvent
import app.analytics.TrackUtil

/**
 * 接口监听回调
 */
class TrackingCallback : Analytics {
    override fun report(eventId: String, msg: String, pageName: String) {
        val pageEvent = PageEvent.Builder()
            .setPageName("")
            .setEventId(eventId)
            .addParam("msg", msg)
        TrackUtil.trackTechData(pageEvent.build())
    }
}
