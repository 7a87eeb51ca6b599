/*
 * Declares the Retrofit suspend calls behind the weekly guide flow: mission state, question info
 * and submission, training solution generation, the red-dot and sleep pop-up flags, and onboarding
 * checks. POST bodies go in as prebuilt RequestBody objects, and every call returns an ApiResult
 * wrapper.
 */
package app.evvalix.api

import app.mission.model.MissionDetail
import app.network.result.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import com.melranor.home.data.MissionQuestionData
import com.melranor.home.data.RedDotData
import com.melranor.train.data.TrainSolutionData
import java.util.HashMap
import okhttp3.RequestBody

interface GuideApi {
    @GET("blood-lipid/guideWeek/mission/state")
    suspend fun getMissionState(): ApiResult<MutableList<MissionDetail>>

    @POST("blood-lipid/guideWeek/question/submit")
    suspend fun submitMissionQuestion(@Body body: RequestBody): ApiResult<String>

    @GET("blood-lipid/guideWeek/question/info")
    suspend fun getMissionQuestionInfo(): ApiResult<List<MissionQuestionData>>

    @POST("blood-lipid/solution/generate")
    suspend fun generateSolution(@Body body: RequestBody): ApiResult<TrainSolutionData>

    /**
     * A POST with no body that answers whether a new solution should be generated.
     */
    @POST("blood-lipid/solution/shouldGenNewSolution")
    suspend fun shouldGenNewSolution(): ApiResult<Boolean>

    @POST("blood-lipid/redDot/fetch")
    suspend fun fetchRedDot(@Body body: RequestBody): ApiResult<RedDotData>

    @GET("healthy-life/healthyCenter/sleep/sleepPopUp")
    suspend fun fetchSleepPopUp(): ApiResult<Boolean>

    /**
     * The only call here that sets timeout headers, giving each of connect, read and write the
     * value 3000.
     */
    @GET("blood-lipid/onboard/getShowPageCode")
    @Headers("CONNECT_TIMEOUT:3000", "READ_TIMEOUT:3000", "WRITE_TIMEOUT:3000")
    suspend fun getShowPageCode(): ApiResult<HashMap<String, String>>

    @GET("blood-lipid/assistant/onboardingShuidiGuide")
    suspend fun getOnboardingGuide(): ApiResult<Boolean>
}
