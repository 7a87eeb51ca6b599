/*
 * Keeps process-wide registries keyed by upload tag: the listener, the coroutine scope of a plain
 * upload, and the OSS put task. add and addOssTask register entries, the getters look them up, and
 * remove cancels any running work before clearing all three maps for that tag.
 */
package com.melranor.network.upload

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectResult

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

object UploadTaskPool {
    //<tag,CoroutineScope>
    val scopeMap = ConcurrentHashMap<String, CoroutineScope>()

    //<tag,UploadCallback>
    private val listenerMap = ConcurrentHashMap<String, UploadListener>()

    //<tag, OssTask>
    val ossTasMap = ConcurrentHashMap<String, OSSAsyncTask<PutObjectResult>>()

    fun add(key: String, listener: UploadListener, scope: CoroutineScope) {
        listenerMap[key] = listener
        scopeMap[key] = scope
    }

    fun addOssTask(
        key: String,
        listener: UploadListener,
        putTask: OSSAsyncTask<PutObjectResult>?
    ) {
        listenerMap[key] = listener
        // A null task still registers the listener but leaves no entry in ossTasMap.
        putTask?.let {
            ossTasMap[key] = putTask
        }
    }

    fun getOssTask(tag: String):OSSAsyncTask<PutObjectResult>? = ossTasMap[tag]

    fun getUploadCallback(tag: String): UploadListener? = listenerMap[tag]

    fun getUploadJob(tag: String): CoroutineScope? = scopeMap[tag]

    fun remove(key: String) {
        // Cancelling comes before removal so work still running for the tag stops; an unknown tag
        // does nothing.
        scopeMap[key]?.apply {
            if (this.isActive) {
                cancel()
            }
        }

        ossTasMap[key]?.cancel()

        scopeMap.remove(key)
        listenerMap.remove(key)
        ossTasMap.remove(key)
    }
}
