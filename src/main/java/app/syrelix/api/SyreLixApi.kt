package app.syrelix.api

import app.medical.liver.LiverLabs
import app.network.result.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import okhttp3.RequestBody

/**
 * 脂肪肝记录提交和化验单识别接口
 */
interface SyreLixApi {

    /**
     * 单次提交脂肪肝记录
     */
    @POST("/gateway/healthy-life/health-data/fatty-liver-record/single-submit")
    suspend fun submitSyreLixRecord(@Body body: RequestBody): ApiResult<String>

    /**
     * 按 fileId OCR 识别脂肪肝化验单
     */
    @GET("/gateway/blood-lipid/medical_report/fatty-liver/ocr")
    suspend fun recognizeSyreLixReport(
        @Query("fileId") fileId: String
    ): ApiResult<LiverLabs>
}
