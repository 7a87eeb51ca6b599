/*
 * Returns the CourseApi obtained from NetworkManager.createService, requesting it again on each
 * call.
 */
package app.courseapi

import com.melranor.network.http.NetworkManager
import com.melranor.train.course.api.CourseApi

object CourseApiProvider {

    fun getCourseApi(): CourseApi {
        return NetworkManager.createService(CourseApi::class.java)
    }
}
