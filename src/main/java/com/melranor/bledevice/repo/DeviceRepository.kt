/*
 * Repository for firmware update lookups. The UpgradeApi service is created on first use, and
 * executeRequest wraps each call's outcome in ApiResult.
 */
package com.melranor.bledevice.repo

import app.api.health.UpgradeApi
import app.network.result.ApiResult
import com.melranor.bledevice.model.UpgradeData
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager

class DeviceRepository : BaseRepository() {

    private val service: UpgradeApi by lazy {
        NetworkManager.createService(UpgradeApi::class.java)
    }


    suspend fun fetchHardwareOta(version: String, type: String): ApiResult<UpgradeData> {
        return executeRequest { service.fetchUpgradeData(version, type) }
    }

}
