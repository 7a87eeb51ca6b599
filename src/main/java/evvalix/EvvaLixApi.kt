package evvalix

import app.network.result.ApiResult
import bloodfat.BloodFatRecord
import co.a
import co.f_2
import co.o_2
import co.t_2
import okhttp3.z_2

/**
 * Each call suspends and wraps its payload in ApiResult; the OCR call yields a BloodFatRecord.
 */
interface EvvaLixApi {
    /**
     * 保存血脂检测报告
     */
    @o_2("blood-lipid/lipid/evvaLix")
    suspend fun postEvvaLix(@a demographicsInfo: z_2): ApiResult<String>

    /**
     * 解析OCR
     */
    @f_2("blood-lipid/lipid/evvaLix/ocr")
    suspend fun fetchLipidOcr(
        @t_2("fileId") fileId: String
    ): ApiResult<BloodFatRecord>
}
