/*
 * Reads and saves the exercise alarm configuration through AlarmApi. Each call is wrapped by
 * executeRequest into an ApiResult.
 */
package com.melranor.user.setting.repo

import evvalix.alarm.AlarmApi
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.user.setting.data.SettingClockData
import okhttp3.RequestBody
import app.network.result.ApiResult

class SettingRepository : BaseRepository() {

    /**
     * The service is built on first use and then reused by both calls.
     */
    private val service by lazy {
        NetworkManager.createService(AlarmApi::class.java)
    }

    suspend fun getSettingClockConfig(): ApiResult<SettingClockData> = executeRequest {
        service.getExerciseAlarmConfig()
    }

    /**
     * The caller builds the request body, and it is passed through unchanged.
     */
    suspend fun saveSettingClockConfig(requestBody: RequestBody): ApiResult<String> = executeRequest {
        service.saveExerciseAlarmConfig(requestBody)
    }

}
