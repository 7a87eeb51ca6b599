/*
 * Keeps a registry of analytics `Tracker` instances keyed by name. `init` creates and configures
 * one tracker per name. `track` and `getContext` look trackers up by name, and `setUserId` applies
 * to every registered tracker. A name must go through `init` before events sent under it reach
 * anything.
 */
package app.analytics

import android.app.Application
import android.content.Context
import com.melranor.viaanalytics.Tracker
import com.melranor.viaanalytics.http.UPLOAD_CATEGORY
import event.PageEvent
import event.PageResult

object TrackerManager {
    private val trackers = mutableMapOf<String,Tracker>()

    private fun createTracker(name:String) {
        // A repeated name replaces the earlier tracker.
        trackers[name] = Tracker()
    }

    fun getContext(name: String) : Context? {
        return trackers[name]?.context
    }

    fun init(context: Application, trackName: String, url: String, salt: String, category:Int = UPLOAD_CATEGORY.REAL_TIME.value, channelId:String?) {
        createTracker(trackName)
        // Each tracker gets its own database, named after the tracker with "db" appended. Upload
        // batches hold 5 events, sent at a 10000 interval, with 1 retry.
        val config = com.melranor.viaanalytics.TrackConfig().debug(false).appInfo(com.melranor.viaanalytics.util.AppUtil.getAppInfo(context)).uploadCategory(category).url(url)
                .batchSize(5).interval(10000).retryCount(1).salt(salt).build(context,trackName + "db")
        trackers[trackName]?.init(context,config)
    }

    fun setUserId(userid: String) {
        // Only trackers already registered receive the id; trackers initialized later do not.
        trackers.forEach {
            it.value.setUserId(userid)
        }
    }

    fun track(name:String, eventData: PageEvent): PageResult? {
        return trackers[name]?.track(eventData)
    }
}
