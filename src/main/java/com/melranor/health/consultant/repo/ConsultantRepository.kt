/*
 * Wraps ConsultantService network calls, runs each one through executeRequest from BaseRepository,
 * and shares one lazily created instance through getInstance. Calls without parameters go straight
 * to the service. The two paging calls first build a JSON object from key-value pairs and send it
 * as a UTF-8 application/json body.
 */
package com.melranor.health.consultant.repo

import com.melranor.health.consultant.api.ConsultantService
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.network.http.PairUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class ConsultantRepository : BaseRepository() {

    /**
     * The service proxy is built on first access rather than when the repository is constructed.
     */
    private val service by lazy { NetworkManager.create(ConsultantService::class.java) }

    suspend fun fetchBanner() = executeRequest { service.fetchBanner() }

    suspend fun fetchArticleTag() = executeRequest { service.fetchArticleTag() }

    suspend fun getContentPage(map: HashMap<String, Any>) = executeRequest {
        // A missing pageNum or pageSize defaults to 1 or 20, and a value that is not an Int throws
        // ClassCastException. A missing categoryCode becomes the text null.
        val pairs = arrayOf(
            PairUtils.pair("pageNum", (map["pageNum"] ?: 1) as Int),
            PairUtils.pair("pageSize", (map["pageSize"] ?: 20) as Int),
            PairUtils.pair("categoryCode", map["categoryCode"].toString())
        )
        // List values are converted to JSON arrays, everything else is put as is
        val json = JSONObject()
        for (pair in pairs) {
            if (pair.second is List<*>) {
                json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
            } else {
                json.put(pair.first, pair.second)
            }
        }
        // If the map gives only categoryCode A, the body holds pageNum 1, pageSize 20 and
        // categoryCode A.
        service.getContentPage(
            json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        )
    }

    suspend fun consultantInfo() = executeRequest { service.consultantInfo() }

    /**
     * Both arguments may be null and are passed to the service unchanged.
     */
    suspend fun checkExerciseWeekly(scheduleStateId: String?, weekId: Int?) = executeRequest {
        service.checkExerciseWeekly(scheduleStateId, weekId)
    }

    suspend fun readCourseReport() = executeRequest { service.readCourseReport() }

    suspend fun readArticle(articleId: String, type: Int) = executeRequest {
        service.readArticle(articleId, type)
    }

    /**
     * notificationDate and queryPageCode default to empty strings, and they are still sent in the
     * body as keys.
     */
    suspend fun exerciseMessageList(
        notificationDate: String = "",
        pageSize: Int,
        queryPageCode : String = ""
    ) =
        executeRequest {
            val pairs = arrayOf(
                PairUtils.pair("notificationDate", notificationDate),
                PairUtils.pair("pageSize", pageSize),
                PairUtils.pair("queryPageCode", queryPageCode)
            )
            // List values are converted to JSON arrays, everything else is put as is
            val json = JSONObject()
            for (pair in pairs) {
                if (pair.second is List<*>) {
                    json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                } else {
                    json.put(pair.first, pair.second)
                }
            }
            service.exerciseMessageList(
                json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
        }

    companion object {

        /**
         * Lazy initialisation is synchronized by default, so concurrent first calls to getInstance
         * get the same repository.
         */
        private val _repository by lazy { ConsultantRepository() }

        fun getInstance() = _repository
    }
}
