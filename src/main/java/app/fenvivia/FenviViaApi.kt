/*
 * Retrofit interface for the cms/file endpoints. One POST stores file upload info and returns
 * UploadInfoData, and the other requests a security token as OSSTokenResponseData. Callers build
 * both request bodies.
 */
package app.fenvivia

import app.network.result.ApiResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import com.melranor.network.upload.data.OSSTokenResponseData
import com.melranor.network.upload.data.UploadInfoData

interface FenviViaApi {
    /**
     * 保存文件上传信息
     * @return 文件上传结果
     */
    @POST("cms/file/save")
    suspend fun saveFile(
        @Body body: RequestBody
    ): ApiResult<UploadInfoData>

    @POST("cms/file/getSecurityToken")
    suspend fun getSecurityToken(
        @Body requestBody: RequestBody
    ): ApiResult<OSSTokenResponseData>

}
