package app.syrelix.api

import app.medical.liver.LiverLabs
import app.network.result.ApiResult
import co.a
import co.f_2
import co.o_2
import co.t_2
import okhttp3.z_2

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
