package api

import app.mission.model.MissionDetail
import app.network.result.ApiResult
import com.melranor.train.novice.data.NoviceCompleteData
import com.melranor.train.novice.data.NoviceQuestionData
import com.melranor.train.novice.data.NoviceSummaryData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The novice week's endpoints (the guide-week family of the backend). */
interface NoviceWeekApi {
    @GET("blood-lipid/guideWeek/mission/state")
    suspend fun requestMissionState(): ApiResult<List<MissionDetail>>

    @POST("blood-lipid/guideWeek/feedback/submit")
    suspend fun commitNoviceWeekFeedback(@Body body: RequestBody): ApiResult<String>

    @POST("blood-lipid/guideWeek/summary/add")
    suspend fun addNoviceWeekSummary(@Body body: RequestBody): ApiResult<NoviceSummaryData>

    @GET("blood-lipid/guideWeek/feedback/info")
    suspend fun getNoviceCourseFeedback(): ApiResult<NoviceQuestionData>

    @GET("blood-lipid/guideWeek/complete/course")
    suspend fun getCompleteCourse(@Query("from") from: Int): ApiResult<NoviceCompleteData>
}
