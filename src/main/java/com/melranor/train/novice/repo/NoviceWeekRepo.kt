package com.melranor.train.novice.repo

import annotation.BodyParam
import api.NoviceWeekApi
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.ServiceCreator
import com.melranor.train.novice.data.NoviceCompleteData
import com.melranor.train.novice.data.NoviceQuestionData
import com.melranor.train.novice.data.NoviceSummaryData
import mission.MissionState
import okhttp3.RequestBody
import response.BaseResponse

class NoviceWeekRepo : BaseRepository() {

    /**
     * Created on first use and then shared by every call from this repo instance, so building the
     * repo does not create the service.
     */
    private val service by lazy {
        ServiceCreator.Companion.create(NoviceWeekApi::class.java)
    }

    suspend fun requestMissionState(): BaseResponse<List<MissionState>> = request {
        service.requestMissionState()
    }

    suspend fun commitNoviceWeekFeedback(@BodyParam body: RequestBody): BaseResponse<String> = request {
        service.commitNoviceWeekFeedback(body)
    }

    suspend fun addNoviceWeekSummary(@BodyParam body: RequestBody): BaseResponse<NoviceSummaryData> = request {
        service.addNoviceWeekSummary(body)
    }

    suspend fun getNoviceCourseFeedback(): BaseResponse<NoviceQuestionData> = request {
        service.getNoviceCourseFeedback()
    }

    /**
     * The from value is passed through unchanged; no range check is applied here.
     */
    suspend fun getCompleteCourse(from: Int): BaseResponse<NoviceCompleteData> = request {
        service.getCompleteCourse(from)
    }

}
