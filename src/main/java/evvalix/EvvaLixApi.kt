package evvalix

import app.network.result.ApiResult
import com.melranor.user.bloodfat.data.BloodFatOcrData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import okhttp3.RequestBody

/**
 * Each call suspends and wraps its payload in ApiResult; the OCR call yields a BloodFatOcrData.
 */
interface EvvaLixApi {
    /**
     * 保存血脂检测报告
     */
    @POST("blood-lipid/lipid/evvaLix")
    suspend fun postEvvaLix(@Body demographicsInfo: RequestBody): ApiResult<String>

    /**
     * 解析OCR
     */
    @GET("blood-lipid/lipid/evvaLix/ocr")
    suspend fun fetchLipidOcr(
        @Query("fileId") fileId: String
    ): ApiResult<BloodFatOcrData>
}
