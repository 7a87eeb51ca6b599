package app.device.api

import app.network.result.ApiResult
import retrofit2.http.Body as a
import retrofit2.http.POST as o_2
import okhttp3.RequestBody as z_2

interface DeviceApi {
    /**
     * Returns a Boolean wrapped in ApiResult; the body is sent as given.
     */
    @o_2(value = "user/device/persist")
    suspend fun persistDevice(@a postBean: z_2): ApiResult<Boolean>
}
