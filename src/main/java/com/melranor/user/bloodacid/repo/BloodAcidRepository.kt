/*
 * Exposes a lazily created shared repository whose submit call sends a request body through the
 * API service inside BaseRepository's executeRequest and returns an ApiResult<String>.
 */
package com.melranor.user.bloodacid.repo

import com.melranor.user.bloodacid.api.BloodAcidApi
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import okhttp3.RequestBody
import app.network.result.ApiResult

class BloodAcidRepository : BaseRepository() {

    private val service by lazy {
        NetworkManager.createService(BloodAcidApi::class.java)
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance get one
         * instance.
         */
        private val repositoryLazy = lazy {
            BloodAcidRepository()
        }

        fun getInstance(): BloodAcidRepository {
            return repositoryLazy.value
        }
    }

    suspend fun singleSubmit(requestBody: RequestBody): ApiResult<String> {
        return executeRequest {
            service.submit(requestBody)
        }
    }
}
