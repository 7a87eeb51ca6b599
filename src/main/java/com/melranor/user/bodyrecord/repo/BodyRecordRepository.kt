/*
 * Wraps the body-photo HTTP service calls in BaseRepository's executeRequest and keeps one body
 * record stored as JSON in KvStore. One shared instance is created lazily, and a read-write lock
 * lets loads overlap while a save runs alone.
 */
package com.melranor.user.bodyrecord.repo

import evvalix.api.BodyPhotoApi
import com.google.gson.Gson
import com.melranor.base.util.KvStore
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.user.bodyrecord.data.BodyRecordData
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import okhttp3.RequestBody

class BodyRecordRepository : BaseRepository() {
    companion object {
        /**
         * Built on first access to instance.
         */
        val instance: BodyRecordRepository by lazy {
            BodyRecordRepository()
        }
    }

    private val lock = ReentrantReadWriteLock()
    private val readLock = lock.readLock()
    private val writeLock = lock.writeLock()

    /**
     * The API service is created on the first request, not when the repository is constructed.
     */
    private val service by lazy {
        NetworkManager.createService(BodyPhotoApi::class.java)
    }

    /**
     * 获取身体信息
     */
    suspend fun fetchBodyInfo() = executeRequest {
        service.fetchBody()
    }

    /**
     * 获取身体照片
     */
    suspend fun fetchBodyPhotoList(map: HashMap<String, Any>) = executeRequest {
        service.fetchBodyPhotos(map)
    }

    /**
     * 删除身体照片
     */
    suspend fun deleteBodyPhoto(id: String) = executeRequest {
        service.deleteBodyPhoto(id)
    }

    suspend fun addRecord(body: RequestBody) = executeRequest {
        service.addRecord(body)
    }

    suspend fun saveBodyRecord(data: BodyRecordData) {
        writeLock.withLock {
            // Set before serializing, so every record later read back by loadBodyRecord carries
            // fromLocal = true.
            data.fromLocal = true
            KvStore.getInstance().putString("key_body_record", Gson().toJson(data))
        }
    }

    suspend fun loadBodyRecord(): BodyRecordData? {
        return readLock.withLock {
            // Any exception while reading or parsing the stored JSON makes the result null.
            try {
                val str = KvStore.getInstance().getString("key_body_record")
                Gson().fromJson(str, BodyRecordData::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
