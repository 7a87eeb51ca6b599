/*
 * Wraps GuideApi calls so each suspend method returns an ApiResult produced by the base
 * repository's executeRequest. getInstance hands out one shared instance, and the service behind
 * it is created on first use through NetworkManager. Most methods forward straight to one service
 * call. Two of them first build a JSON request body from key/value pairs, turning list values into
 * fastjson arrays, before posting it.
 */
package com.melranor.home.repo

import app.evvalix.api.GuideApi
import app.mission.model.MissionDetail
import app.network.result.ApiResult
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.home.data.MissionQuestionData
import com.melranor.home.data.RedDotData
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.network.http.PairUtils
import com.melranor.train.data.TrainSolutionData
import retrofit2.http.Body
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class HomeRepository: BaseRepository() {

    companion object {

        /**
         * Returns the one lazily created instance; the constructor is still public, so separate
         * instances can be made elsewhere.
         */
        fun getInstance(): HomeRepository {
            return resolveInstance()
        }

        private fun resolveInstance(): HomeRepository {
            return _repository
        }

        /**
         * Built on the first getInstance call and reused afterwards.
         */
        private val _repository: HomeRepository by lazy { HomeRepository() }
    }

    /**
     * Created on the first request made through this instance, not when the repository is
     * constructed.
     */
    private val service: GuideApi by lazy { NetworkManager.instance.createService(GuideApi::class.java) }

    suspend fun requestMissionState(): ApiResult<MutableList<MissionDetail>> {
        return executeRequest {
            service.getMissionState()
        }
    }


    suspend fun generateSolution(): ApiResult<TrainSolutionData> {
        return executeRequest {
            // With this single pair the loop yields the body {"type":1}; the list branch is
            // skipped because 1 is not a List.
            val pairs = arrayOf(PairUtils.pair("type", 1))
            val json = JSONObject()
            for (pair in pairs) {
                // List values are re-serialised into a fastjson array
                if (pair.second is List<*>) {
                    json[pair.first] = JSON.parseArray(JSON.toJSONString(pair.second))
                } else {
                    json[pair.first] = pair.second
                }
            }
            // The JSON text is sent to generateSolution as a UTF-8 JSON request body.
            service.generateSolution(json.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
        }
    }

    suspend fun shouldGenNewSolution(): ApiResult<Boolean> {
        return executeRequest {
            service.shouldGenNewSolution()
        }
    }

    suspend fun requestTrainGuideQuestionList(): ApiResult<List<MissionQuestionData>> {
        return executeRequest {
            service.getMissionQuestionInfo()
        }
    }

    /**
     * The caller builds the request body, and it is passed on unchanged.
     */
    suspend fun requestMissionQuestionSubmit(@Body body: RequestBody): ApiResult<String> {
        return executeRequest {
            service.submitMissionQuestion(body)
        }
    }

    /**
     * The Boolean comes from the getOnboardingGuide endpoint.
     */
    suspend fun hasShuidiAssistant(): ApiResult<Boolean> {
        return executeRequest {
            service.getOnboardingGuide()
        }
    }

    /**
     * The map comes straight from getShowPageCode with no filtering.
     */
    suspend fun requestPageShow(): ApiResult<HashMap<String, String>> {
        return executeRequest {
            service.getShowPageCode()
        }
    }

    suspend fun requestHealthNewMessage(date: String): ApiResult<RedDotData> {
        return executeRequest {
            // The date string goes in unchanged as a JSON string value, so the body has the form
            // {"lastNotificationDate": date}.
            val pairs = arrayOf(PairUtils.pair("lastNotificationDate", date))
            val json = JSONObject()
            for (pair in pairs) {
                // List values are re-serialised into a fastjson array
                if (pair.second is List<*>) {
                    json[pair.first] = JSON.parseArray(JSON.toJSONString(pair.second))
                } else {
                    json[pair.first] = pair.second
                }
            }
            val body = json.toString()
            val mediatype = "application/json; charset=utf-8".toMediaType()
            // Uses the same body-building steps as generateSolution, with a different key and
            // endpoint.
            service.fetchRedDot(body.toRequestBody(mediatype))
        }
    }

    suspend fun requestSleepReport(): ApiResult<Boolean> {
        return executeRequest {
            service.fetchSleepPopUp()
        }
    }


}
