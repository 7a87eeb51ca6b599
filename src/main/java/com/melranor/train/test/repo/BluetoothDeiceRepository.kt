/*
 * Wraps two device network calls as suspend functions that return ApiResult values, and routes
 * each call through the inherited executeRequest.
 */
package com.melranor.train.test.repo

import api.DeviceApi
import app.network.result.ApiResult
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.train.data.BluetoothDeviceData
import okhttp3.RequestBody

class BluetoothDeiceRepository : BaseRepository() {

    /**
     * Created by NetworkManager on first use, then reused for every later call.
     */
    private val service: DeviceApi by lazy {
        NetworkManager.createService(DeviceApi::class.java)
    }

    suspend fun uploadBluetoothDevice(body :RequestBody): ApiResult<BluetoothDeviceData> {
        // Passes the given request body unchanged to getMyDevices.
        return executeRequest { service.getMyDevices(body) }
    }

    suspend fun deviceFirstConnected(deviceCode:String):ApiResult<String>{
        // Sends only the device code to firstConnectDevice.
        return executeRequest { service.firstConnectDevice(deviceCode) }
    }


}
