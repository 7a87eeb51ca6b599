/*
 * Wraps the upgrade API for callers: the service is created lazily on first use, and checkUpgrade
 * runs the request through executeRequest to return an ApiResult.
 */
package com.melranor.common.upgrade.repository

import app.network.result.ApiResult
import evvalix.upgrade.UpgradeApi
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import upgrade.data.UpgradeInfo

class UpgradeRepository : BaseRepository() {
    private val service by lazy {
        NetworkManager.createService(UpgradeApi::class.java)
    }

    /**
     * The platform defaults to "Android", so callers usually pass only the version.
     */
    suspend fun checkUpgrade(
        platform: String = "Android",
        version: String
    ): ApiResult<UpgradeInfo> = executeRequest {
        service.checkUpgrade(platform,version)
    }
}
