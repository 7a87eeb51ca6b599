/*
 * Uploads training records through the course service and returns the ApiResult that the inherited
 * executeRequest produces.
 */
package com.melranor.train.test.repo

import app.network.result.ApiResult
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.train.course.api.CourseApi
import okhttp3.RequestBody
import retrofit2.http.Body

class RemoteCourseRepository : BaseRepository() {

    /**
     * Built on the first upload, then shared by later calls.
     */
    private val service: CourseApi by lazy {
        NetworkManager.createService(CourseApi::class.java)
    }

    /**
     * 上传训练数据
     */
    suspend fun addTrainingData(@Body body :RequestBody): ApiResult<String> {
        // Passes the request body unchanged to addRecord.
        return executeRequest { service.addRecord(body) }
    }
}
