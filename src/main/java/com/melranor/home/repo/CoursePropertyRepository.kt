/*
 * Fetches course property data through a CoursePropertyApi service that is created on first use,
 * and wraps the call in the base repository's executeRequest so callers receive an ApiResult.
 */
package com.melranor.home.repo

import app.evvalix.api.CoursePropertyApi
import app.network.result.ApiResult
import com.melranor.home.data.CoursePropertyResponseData
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager

class CoursePropertyRepository: BaseRepository() {

    private val service: CoursePropertyApi by lazy { NetworkManager.instance.createService(CoursePropertyApi::class.java) }

    suspend fun getCourseProperty(): ApiResult<CoursePropertyResponseData> {
        return executeRequest {
            service.getUserCourseProperty()
        }
    }

}
