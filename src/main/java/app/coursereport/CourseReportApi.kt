/*
 * Retrofit interface for course report calls. A GET fetches a schedule summary by schedule state
 * id, and a POST sends a caller-built feedback body; both replies come wrapped in ApiResult.
 */
package app.coursereport

import app.network.result.ApiResult
import com.melranor.train.report.data.CourseReportData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CourseReportApi {

    @GET("blood-lipid/schedule/getScheduleSummaryPage")
    suspend fun getScheduleSummary(@Query("scheduleStateId") scheduleStateId: String): ApiResult<CourseReportData>

    @POST("blood-lipid/schedule/submitFeedBack")
    suspend fun submitFeedback(@Body body: RequestBody): ApiResult<String>
}
