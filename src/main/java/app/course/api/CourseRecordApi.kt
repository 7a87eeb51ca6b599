package app.course.api

import app.network.result.ApiResult
import retrofit2.http.Body as a
import retrofit2.http.POST as o_2
import okhttp3.RequestBody as z_2

interface CourseRecordApi {
    /**
     * Returns a String wrapped in ApiResult; the body is sent as given.
     */
    @o_2(value = "blood-lipid/course/record/add")
    suspend fun addCourseRecord(@a postBean: z_2): ApiResult<String>
}
