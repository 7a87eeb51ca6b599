/*
 * Exposes two suspend calls, report recognition by file id and record submission, each run through
 * the inherited executeRequest on a lazily created SyreLixApi service to give an ApiResult.
 */
package com.melranor.user.fatterliver.repo

import app.syrelix.api.SyreLixApi
import app.medical.liver.LiverLabs
import app.network.result.ApiResult
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import okhttp3.RequestBody

class SyreLixRepository : BaseRepository() {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance share
         * one repository.
         */
        private val repository by lazy { SyreLixRepository() }
        fun getInstance() = repository
    }

    /**
     * Created on the first request, not when the repository is constructed.
     */
    private val service: SyreLixApi by lazy {
        NetworkManager.createService(SyreLixApi::class.java)
    }

    /**
     * 单图片识别
     */
    suspend fun syreLixPhotoOcr(fileId: String): ApiResult<LiverLabs> {
        return executeRequest {
            service.recognizeSyreLixReport(fileId)
        }
    }

    /**
     * 单图片识别结果保存
     */
    suspend fun singleSubmit(requestBody: RequestBody): ApiResult<String> {
        return executeRequest {
            service.submitSyreLixRecord(requestBody)
        }
    }

}
