/*
 * Process-wide registry that maps an upload key to its listener, its OSS async task and a
 * coroutine scope, held in concurrent maps so any thread can read or change them. register stores
 * the listener, and the task only when it is non-null. No method here adds to scopes, so callers
 * fill that public map directly.
 */
package com.melranor.network.upload

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectResult
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

object UploadTaskManager {
    val scopes = ConcurrentHashMap<String, CoroutineScope>()
    private val listeners = ConcurrentHashMap<String, UploadListener>()
    val tasks = ConcurrentHashMap<String, OSSAsyncTask<PutObjectResult>>()

    fun register(key: String, listener: UploadListener, task: OSSAsyncTask<PutObjectResult>?) {
        listeners[key] = listener
        task ?: return
        tasks[key] = task
    }

    fun getTask(tag: String): OSSAsyncTask<PutObjectResult>? {
        return tasks[tag]
    }

    fun getListener(tag: String): UploadListener? {
        return listeners[tag]
    }

    fun getScope(tag: String): CoroutineScope? {
        return scopes[tag]
    }

    /**
     * Cancels the scope if it is still active, then the OSS task, then drops all three entries; an
     * unknown key does nothing.
     */
    fun cancelTask(key: String) {
        scopes[key]?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        tasks[key]?.cancel()
        scopes.remove(key)
        listeners.remove(key)
        tasks.remove(key)
    }
}
