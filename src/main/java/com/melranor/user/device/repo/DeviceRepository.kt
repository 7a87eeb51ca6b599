/*
 * Wraps four calls of the EvvaLixDeviceApi network service in suspend functions, each run through
 * BaseRepository's executeRequest, and callers reach one shared repository through getInstance.
 */
package com.melranor.user.device.repo

import app.evvalix.device.EvvaLixDeviceApi
import com.melranor.bledevice.model.UpgradeData
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager

class DeviceRepository : BaseRepository() {
    /**
     * Created by NetworkManager on first use, so the service is built only once a request runs.
     */
    private val service: EvvaLixDeviceApi by lazy {
        NetworkManager.createService(EvvaLixDeviceApi::class.java)
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance get the
         * same object.
         */
        private val _repository: DeviceRepository by lazy { DeviceRepository() }

        fun getInstance(): DeviceRepository = _repository
    }

    suspend fun deleteDevice(address: String) = executeRequest {
        service.deleteDevice(address)
    }

    suspend fun deviceList() = executeRequest {
        service.getMyDevices()
    }

    suspend fun fetchHardwareOta(version: String, type: String) = executeRequest {
        service.checkUpgrade(version, type)
    }

    suspend fun reportFactoryReset() = executeRequest {
        service.resetMyDevices()
    }
}
