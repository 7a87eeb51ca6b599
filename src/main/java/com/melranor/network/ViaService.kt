/*
 * Declares the Retrofit upload endpoints: getting an upload token, saving a file, and posting form
 * fields, one multipart part, or a map of parts. Each call is a suspend function whose result is
 * wrapped in BaseData and may be null.
 */
package com.melranor.network

import com.melranor.network.basedata.BaseData
import com.melranor.network.upload.data.OSSTokenResponseData
import com.melranor.network.upload.data.UploadInfoData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

interface ViaService {

    /**
     * 获取上传凭证
     */
    @POST("cms/file/getSecurityToken")
    suspend fun getToken(@Body body: RequestBody?): BaseData<OSSTokenResponseData>?

    /**
     * 上传
     */
    @POST("cms/file/save")
    suspend fun uploadFile(@Body body: RequestBody?): BaseData<UploadInfoData>?

    @FormUrlEncoded
    @POST
    suspend fun uploadParams(@Url url: String = "upload",
                             @FieldMap params: MutableMap<String, String>?
    ): BaseData<UploadInfoData>?

    @Multipart
    @POST
    suspend fun uploadFile(@Url url: String = "upload",
                           @Part part: MultipartBody.Part?
    ): BaseData<UploadInfoData>?

    @Multipart
    @POST
    suspend fun uploadMultiFile(
        @Url url: String = "upload",
        @PartMap parts: Map<String, RequestBody>?
    ): BaseData<UploadInfoData>?
}
