/*
 * Wraps the two train-record service calls as suspend functions run through the inherited
 * executeRequest, behind one lazily created shared instance.
 */
package com.melranor.user.trainrecord.repo

import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.user.trainrecord.api.TrainRecordService

class TrainRecordRepository : BaseRepository() {
    /**
     * Built on first request, so constructing the repository does no service setup.
     */
    private val service by lazy {
        NetworkManager.createService(TrainRecordService::class.java)
    }

    companion object {
        val instance by lazy {
            TrainRecordRepository()
        }
    }

    suspend fun reachStandard() = executeRequest {
        service.reachStandard()
    }

    suspend fun trainList() = executeRequest {
        service.trainList()
    }
}
