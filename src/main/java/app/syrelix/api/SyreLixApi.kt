package app.syrelix.api

import app.medical.liver.LiverLabs
import app.network.result.ApiResult
import retrofit2.http.Body as a
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import okhttp3.RequestBody as z_2

/**
 * 脂肪肝记录提交和化验单识别接口
 */
interface SyreLixApi {

    /**
     * 单次提交脂肪肝记录
     */
    @o_2("/gateway/healthy-life/health-data/fatty-liver-record/single-submit")
    suspend fun submitSyreLixRecord(@a body: z_2): ApiResult<String>

    /**
     * 按 fileId OCR 识别脂肪肝化验单
     */
    @f_2("/gateway/blood-lipid/medical_report/fatty-liver/ocr")
    suspend fun recognizeSyreLixReport(
        @t_2("fileId") fileId: String
    ): ApiResult<LiverLabs>
}
