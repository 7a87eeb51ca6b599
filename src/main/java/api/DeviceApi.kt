package api

import app.network.result.ApiResult
import retrofit2.http.Body as a
import retrofit2.http.PATCH as n_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import com.melranor.train.data.BluetoothDeviceData
import okhttp3.RequestBody as z_2

/**
 * Suspending calls; each result comes wrapped in ApiResult, with a payload type that depends on
 * the endpoint.
 */
interface DeviceApi {
    
    /**
     * 首次连接设备
     */
    @o_2("blood-lipid/onboard/deviceFirstConnect")
    suspend fun firstConnectDevice(
        @t_2("deviceCode") deviceCode: String
    ): ApiResult<String>
    
    /**
     * 获取我的设备列表
     */
    @n_2("blood-lipid/user/my-devices")
    suspend fun getMyDevices(
        @a body: z_2
    ): ApiResult<BluetoothDeviceData>
    
}
