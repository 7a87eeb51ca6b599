/*
 * Posts a HomeCourseRefreshEvent with refreshNow true on the "home_course_refresh" LiveEventBus
 * channel, for subscribers to that key.
 */
package event

import com.jeremyliao.liveeventbus.LiveEventBus
import home.event.HomeCourseRefreshEvent

object EventPublisher {
    fun postCourseRefresh() {
        val message = HomeCourseRefreshEvent(refreshNow = true)
        LiveEventBus.get("home_course_refresh", HomeCourseRefreshEvent::class.java).post(message)
    }
}
