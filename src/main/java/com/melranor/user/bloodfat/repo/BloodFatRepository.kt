/*
 * Calls the blood fat endpoints through two service interfaces created by NetworkManager.
 * EvvaLixApi handles report recognition and record submission, while BloodFatService handles
 * listing and deleting records. Every suspend method wraps its call in executeRequest from
 * BaseRepository and returns an ApiResult. Callers share one instance through the companion
 * object.
 */
package com.melranor.user.bloodfat.repo

import androidx.compose.runtime.internal.StabilityInferred
import evvalix.EvvaLixApi
import com.melranor.user.bloodfat.data.BloodFatOcrData
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import okhttp3.RequestBody
import app.network.result.ApiResult
import app.network.result.Resource
import com.melranor.user.bloodfat.api.BloodFatService
import com.melranor.user.bloodfat.data.BloodFatItemData

/**
 * 负责调用血脂模块的接口：报告识别与记录录入。
 */
@StabilityInferred(parameters = 0)
class BloodFatRepository : BaseRepository() {
    // 直接用懒加载接上 NetworkManager，拿到 EvvaLixApi
    private val service: EvvaLixApi by lazy {
        // Created on the first OCR or upload call, then reused by both.
        NetworkManager.createService(EvvaLixApi::class.java)
    }

    /**
     * 识别血脂检测报告：传入文件 ID，返回识别结果。
     */
    suspend fun bloodFatPhotoOcr(fileId: String): ApiResult<BloodFatOcrData> =
        executeRequest { service.fetchLipidOcr(fileId) }

    /**
     * 提交新的血脂记录。
     */
    suspend fun uploadBloodFat(body: RequestBody): ApiResult<String> =
        executeRequest { service.postEvvaLix(body) }

    /**
     * Initialised separately from service, on the first list or delete call.
     */
    private val listService: BloodFatService by lazy { NetworkManager.createService(BloodFatService::class.java) }

    /**
     * The map goes to the service unchanged, so the caller supplies the paging and filter keys.
     */
    suspend fun bloodFatList(map: HashMap<String, Any>): ApiResult<Resource<BloodFatItemData>> =
        executeRequest { listService.bloodFatList(map) }

    /**
     * The record id is passed straight through and the response is returned as a String result.
     */
    suspend fun deleteBloodFat(id: String): ApiResult<String> =
        executeRequest { listService.deleteBloodFat(id) }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still receive the same
     * instance.
     */
    companion object {
        // 使用 lazy 创建单例，确保 Repository 只在第一次调用时初始化
        private val repositoryLazy = lazy { BloodFatRepository() }
        // 通过 getInstance 获取实际仓库实例
        fun getInstance(): BloodFatRepository = repositoryLazy.value
    }
}
