/*
 * Lazily builds the audit API service on first use and exposes one suspend query for the audit
 * version, run through executeRequest.
 */
package com.melranor.login.repository

import api.AuditApi
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager

class AuditRepository : BaseRepository() {
    private val service: AuditApi by lazy {
        NetworkManager.createService(AuditApi::class.java)
    }
    
    /**
     * 查询是否是审核版本
     */
    suspend fun queryAudit() = executeRequest {
        service.getAuditVersion()
    }
}
