/*
 * Retrofit GET that fetches the user's course properties, decoded into CoursePropertyResponseData
 * inside ApiResult.
 */
package app.evvalix.api

import app.network.result.ApiResult
import retrofit2.http.GET
import com.melranor.home.data.CoursePropertyResponseData

interface CoursePropertyApi {
    @GET("blood-lipid/course/getUserCourseProperty")
    suspend fun getUserCourseProperty(): ApiResult<CoursePropertyResponseData>
}
