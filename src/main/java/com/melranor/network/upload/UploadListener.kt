/*
 * Callbacks for one upload, identified by a string key: progress, success with URL and request id,
 * finish, and error.
 */
package com.melranor.network.upload

interface UploadListener {
    fun onProgress(key: String, progress: Int)
    fun onSuccess(key: String, url: String?, requestId: String?)
    fun onFinish(key: String, success: Boolean, message: String?)
    fun onError(key: String, message: String?)
}
