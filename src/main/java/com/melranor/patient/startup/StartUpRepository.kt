/*
 * Startup endpoints of the blood-lipid app. StartUpApi declares them for Retrofit, and
 * StartUpRepository builds that service once, on first use, and runs each call through
 * BaseRepository.executeRequest.
 */
package com.melranor.patient.startup

import app.network.result.ApiResult
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.patient.startup.bean.StartupImage
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Paths have no leading slash, so Retrofit resolves them under the path of its base URL.
 */
interface StartUpApi {

    /**
     * 冷启动上报
     */
    @POST("blood-lipid/app/cold-boot")
    suspend fun coldBootNotify(): ApiResult<String>

    /**
     * 是否需要上传日志
     */
    @GET("blood-lipid/app/log/upload-config")
    suspend fun uploadLog(): ApiResult<Map<String, Any>>

    /**
     * 日志上传成功
     */
    @POST("blood-lipid/app/log/upload-success")
    suspend fun uploadLogSuccess(@Body body: RequestBody): ApiResult<String>

    /**
     * 启动图
     */
    @GET("blood-lipid/app/startup-image")
    suspend fun requestStartupImage(): ApiResult<StartupImage>
}

class StartUpRepository : BaseRepository() {
    /**
     * Lazy, so the service is created by the first call rather than when the repository is built.
     */
    private val service: StartUpApi by lazy {
        NetworkManager.createService(StartUpApi::class.java)
    }

    suspend fun coldBootNotify() = executeRequest { service.coldBootNotify() }

    suspend fun uploadLog() = executeRequest { service.uploadLog() }

    suspend fun uploadLogSuccess(fileName: String?) = executeRequest {
        // Sends {"fileName": name}; Gson drops null values by default, so a null name sends {}.
        service.uploadLogSuccess(
            Gson().toJson(mapOf("fileName" to fileName))
                .toRequestBody("application/json; charset=utf-8".toMediaType())
        )
    }

    suspend fun requestStartupImage() = executeRequest { service.requestStartupImage() }
}
