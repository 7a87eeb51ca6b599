/*
 * Exposes the novice-week network calls as suspend functions. Each one delegates to the matching
 * NoviceWeekApi method inside executeRequest, inherited from BaseRepository, and returns the
 * BaseResponse that call yields.
 */
package com.melranor.train.novice.repo

import retrofit2.http.Body
import api.NoviceWeekApi
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.train.novice.data.NoviceCompleteData
import com.melranor.train.novice.data.NoviceQuestionData
import com.melranor.train.novice.data.NoviceSummaryData
import app.mission.model.MissionDetail as MissionState
import okhttp3.RequestBody
import app.network.result.ApiResult as BaseResponse

class NoviceWeekRepo : BaseRepository() {

    /**
     * Built by NetworkManager.createService on first use, then reused by every request of this
     * instance, so constructing the repository does no network setup.
     */
    private val service by lazy {
        NetworkManager.createService(NoviceWeekApi::class.java)
    }

    suspend fun requestMissionState(): BaseResponse<List<MissionState>> = executeRequest {
        service.requestMissionState()
    }

    /**
     * The body reaches the service as given, so callers must build the RequestBody themselves.
     */
    suspend fun commitNoviceWeekFeedback(@Body body: RequestBody): BaseResponse<String> = executeRequest {
        service.commitNoviceWeekFeedback(body)
    }

    suspend fun addNoviceWeekSummary(@Body body: RequestBody): BaseResponse<NoviceSummaryData> = executeRequest {
        service.addNoviceWeekSummary(body)
    }

    suspend fun getNoviceCourseFeedback(): BaseResponse<NoviceQuestionData> = executeRequest {
        service.getNoviceCourseFeedback()
    }

    /**
     * The from value is forwarded to the service unchanged.
     */
    suspend fun getCompleteCourse(from: Int): BaseResponse<NoviceCompleteData> = executeRequest {
        service.getCompleteCourse(from)
    }

}
