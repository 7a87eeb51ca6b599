/*
 * Exposes two suspending calls, photo recognition by file id and submission of a request body,
 * each run through the inherited executeRequest wrapper against a lazily created BloodSugarApi
 * service.
 */
package com.melranor.user.bloodsugar.repo

import androidx.compose.runtime.internal.StabilityInferred
import com.melranor.user.bloodsugar.api.BloodSugarApi
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import okhttp3.RequestBody

@StabilityInferred(parameters = 0)
class BloodSugarRepository :
    BaseRepository() {

    /**
     * Created on first use, so NetworkManager builds the service only when a request is first
     * made.
     */
    private val service: BloodSugarApi by lazy {
        NetworkManager.createService(BloodSugarApi::class.java)
    }

    suspend fun recognizePhoto(fileId: String) = executeRequest { service.recognize(fileId) }

    suspend fun submitSingle(requestBody: RequestBody) = executeRequest {
        service.submit(
            requestBody
        )
    }

    companion object {
        /**
         * Shared instance built on first access; the default lazy mode synchronizes that creation.
         */
        val instance: BloodSugarRepository by lazy { BloodSugarRepository() }
    }
}
