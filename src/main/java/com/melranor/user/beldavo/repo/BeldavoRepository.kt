/*
 * Wraps the Beldavo HTTP service in a lazily created singleton; each suspend call passes one
 * service request to the inherited executeRequest.
 */
package com.melranor.user.beldavo.repo

import com.melranor.user.beldavo.api.BeldavoService
import com.alibaba.fastjson.JSONObject
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class BeldavoRepository : BaseRepository() {
    /**
     * Created on first use, so the service is built only when a request is made.
     */
    private val service: BeldavoService by lazy { NetworkManager.createService(BeldavoService::class.java) }

    companion object {
        /**
         * Single shared instance, built on the first read of instance.
         */
        private val _repository by lazy { BeldavoRepository() }

        val instance: BeldavoRepository
            get() = _repository
    }

    suspend fun uploadBeldavo(body: RequestBody) = executeRequest { service.uploadBeldavo(body) }

    // Missing paging values are sent as empty strings
    suspend fun beldavoList(params: HashMap<String, Any>) = executeRequest {
        // Only pageNum and pageSize are read from params; any other entries are dropped before the
        // map is serialized to JSON.
        service.getBeldavoList(
            JSONObject(
                hashMapOf(
                    "pageNum" to (params["pageNum"] ?: ""),
                    "pageSize" to (params["pageSize"] ?: "")
                )
            ).toString().toRequestBody(
                "application/json; charset=utf-8".toMediaType()
            )
        )
    }
}
