/*
 * Retrofit service for first device connection and the user's device list; both calls suspend and
 * wrap the server reply in ApiResult.
 */
package api

import app.network.result.ApiResult
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import com.melranor.train.data.BluetoothDeviceData
import okhttp3.RequestBody

/**
 * The device code for first connection is sent as a query parameter, while the device list is
 * requested with PATCH and a RequestBody that the caller builds.
 */
interface DeviceApi {
    
    /**
     * 首次连接设备
     */
    @POST("blood-lipid/onboard/deviceFirstConnect")
    suspend fun firstConnectDevice(
        @Query("deviceCode") deviceCode: String
    ): ApiResult<String>
    
    /**
     * 获取我的设备列表
     */
    @PATCH("blood-lipid/user/my-devices")
    suspend fun getMyDevices(
        @Body body: RequestBody
    ): ApiResult<BluetoothDeviceData>
    
}
