package com.melranor.home.ui.dialog

import retrofit2.http.Body as a
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import okhttp3.RequestBody as z_2
import app.network.result.ApiResult

interface ApiService {

    @f_2("healthy-life/healthyCenter/heartRate/simple-info/query")
    suspend fun queryHeartRateInfo(): ApiResult<Map<String,String>>

    /**
     * 添加血脂记录
     */
    @o_2("blood-lipid/course/record/add")
    suspend fun addEvvaLixRecord(
        @a body: z_2
    ): ApiResult<String>

}
