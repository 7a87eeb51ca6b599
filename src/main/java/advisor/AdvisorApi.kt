/*
 * Retrofit service with one suspend GET whose DoctorInfoData arrives wrapped in ApiResult.
 */
package advisor

import app.doctor.DoctorInfoData
import app.network.result.ApiResult
import retrofit2.http.GET

interface AdvisorApi {
    /**
     * @desc 获取我的医生
     */
    @GET("blood-lipid/health-advisor/mydoctor")
    suspend fun getMyDoctor(): ApiResult<DoctorInfoData>
}
