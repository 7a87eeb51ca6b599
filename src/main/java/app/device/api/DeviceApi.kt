/*
 * Retrofit endpoint that posts a prebuilt request body to persist a user device and returns a
 * Boolean result.
 */
package app.device.api

import app.network.result.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.RequestBody

interface DeviceApi {
    @POST(value = "user/device/persist")
    suspend fun persistDevice(@Body postBean: RequestBody): ApiResult<Boolean>
}
