/*
 * Retrofit endpoint that posts a prebuilt request body to add a course record and returns
 * ApiResult<String>.
 */
package app.course.api

import app.network.result.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.RequestBody

interface CourseRecordApi {
    @POST(value = "blood-lipid/course/record/add")
    suspend fun addCourseRecord(@Body postBean: RequestBody): ApiResult<String>
}
