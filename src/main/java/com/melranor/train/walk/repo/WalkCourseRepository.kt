/*
 * Posts a request body as a course record through a lazily created CourseRecordApi service,
 * running the call via executeRequest so the caller gets an ApiResult.
 */
package com.melranor.train.walk.repo

import app.course.api.CourseRecordApi
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import okhttp3.RequestBody
import app.network.result.ApiResult

class WalkCourseRepository : BaseRepository() {
    private val service by lazy {
        NetworkManager.createService(CourseRecordApi::class.java)
    }


    suspend fun addTrainingData(body: RequestBody): ApiResult<String> = executeRequest {
        this@WalkCourseRepository.service.addCourseRecord(body)
    }

}
