package evvalix

import app.network.result.ApiResult
import com.melranor.user.bloodfat.data.BloodFatOcrData as BloodFatRecord
import retrofit2.http.Body as a
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2
import okhttp3.RequestBody as z_2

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
