package app.evvalix.api

import app.mission.model.MissionDetail
import app.network.result.ApiResult
import retrofit2.http.Body as a
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import com.melranor.home.data.MissionQuestionData
import com.melranor.home.data.RedDotData
import com.melranor.train.data.TrainSolutionData
import java.util.HashMap
import okhttp3.RequestBody as z_2

interface GuideApi {
    @f_2("blood-lipid/guideWeek/mission/state")
    suspend fun getMissionState(): ApiResult<MutableList<MissionDetail>>

    @o_2("blood-lipid/guideWeek/question/submit")
    suspend fun submitMissionQuestion(@a body: z_2): ApiResult<String>

    @f_2("blood-lipid/guideWeek/question/info")
    suspend fun getMissionQuestionInfo(): ApiResult<List<MissionQuestionData>>

    @o_2("blood-lipid/solution/generate")
    suspend fun generateSolution(@a body: z_2): ApiResult<TrainSolutionData>

    /**
     * Unlike the other calls under this annotation, this one sends no body.
     */
    @o_2("blood-lipid/solution/shouldGenNewSolution")
    suspend fun shouldGenNewSolution(): ApiResult<Boolean>

    @o_2("blood-lipid/redDot/fetch")
    suspend fun fetchRedDot(@a body: z_2): ApiResult<RedDotData>

    /**
     * This path is under healthy-life rather than blood-lipid, unlike the rest of this interface.
     */
    @f_2("healthy-life/healthyCenter/sleep/sleepPopUp")
    suspend fun fetchSleepPopUp(): ApiResult<Boolean>

    /**
     * Only this call lists its own timeouts, 3000 each for connect, read and write, so it gives up
     * sooner than calls with no override.
     */
    @f_2("blood-lipid/onboard/getShowPageCode")
    @k_2("CONNECT_TIMEOUT:3000", "READ_TIMEOUT:3000", "WRITE_TIMEOUT:3000")
    suspend fun getShowPageCode(): ApiResult<HashMap<String, String>>

    @f_2("blood-lipid/assistant/onboardingShuidiGuide")
    suspend fun getOnboardingGuide(): ApiResult<Boolean>
}
