/*
 * Uploads one local file in three steps: it fetches temporary STS credentials from the backend,
 * puts the file into an OSS bucket with those credentials, then registers the stored object with
 * the backend through saveFile. Each step reports to the caller's UploadListener, keyed by a
 * caller-chosen tag. UploadTaskPool holds per-tag state (coroutine scopes, OSS tasks and
 * listeners) so that the cancel methods can find and remove a running upload. Each step starts
 * only after the previous one succeeds, and any failure ends the chain with onError.
 */
package com.melranor.network.upload

import android.content.Context
import android.util.Log
import androidx.annotation.MainThread
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.google.gson.Gson
import com.melranor.network.enmu.Category
import com.melranor.network.enmu.SourceType
import com.melranor.network.exception.ResultException
import com.melranor.network.http.NetworkManager
import com.melranor.network.upload.data.OSSTokenRequestData
import com.melranor.network.upload.data.SaveFileRequestData
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.melranor.network.upload.data.OSSTokenResponseData
import com.melranor.network.upload.data.UploadInfoData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.network.result.ApiResult
import app.fenvivia.FenviViaApi

object UploadManager {
    private const val TAG = "ViaUpload"
    /**
     * Created on first access, so NetworkManager must be ready before the first upload call.
     */
    private val mService: FenviViaApi by lazy {
        NetworkManager.instance.createService(FenviViaApi::class.java)
    }

    /**
     * 取消所有上传任务
     */
    @MainThread
    fun cancelAllUploads() {
        // Uses the tags in scopeMap, or the tags in ossTasMap only when scopeMap is empty, and
        // passes each one to UploadTaskPool.remove; unlike cancelUpload, no listener is told
        // through onFinish.
        UploadTaskPool.scopeMap.keys.ifEmpty {
            UploadTaskPool.ossTasMap.keys
        }.let {
            it.forEach { tag ->
                UploadTaskPool.remove(tag)
            }
        }
    }

    /**
     * 取消某个上传任务
     */
    @MainThread
    fun cancelUpload(tag: String) {
        // Each lookup may return null, for example for an unknown tag or one already removed after
        // success or failure.
        val scope = UploadTaskPool.getUploadJob(tag)
        val listener = UploadTaskPool.getUploadCallback(tag)
        val task = UploadTaskPool.getOssTask(tag)
        // 取消协程
        scope?.apply {
            // If both a scope and an OSS task are registered under the tag, the listener gets
            // onFinish once for each of them.
            if (isActive) {
                cancel()
                listener?.onFinish(tag, true, "")
            } else {
                listener?.onFinish(tag, false, "The task is not active, may be has been finished!")
            }
        }
        // 取消OSS上传任务
        task?.apply {
            // cancel is called first, and isCanceled is then read to decide which onFinish result
            // to report.
            cancel()
            if (isCanceled) {
                listener?.onFinish(tag, true, "")
            } else {
                listener?.onFinish(tag, false, "The task is not active, may be has been finished!")
            }
        }
        // Runs even when nothing was found for the tag, so the entry is dropped in every case.
        UploadTaskPool.remove(tag)
    }

    /**
     *  上传单个文件
     *  scope 上传任务的协程scope 默认使用CoroutineScope(Dispatchers.Main)
     *  @param exDir Oss拓展目录，用于区分文件存储目录
     */
    @MainThread
    fun uploadSingleFile(
        context: Context,
        tag: String,
        file: File,
        category: Category,
        source: SourceType,
        callback: UploadListener,
        scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
        exDir: String? = null
    ) {
        // The default scope is a new one for each call. This method registers only the OSS task,
        // at the end of collect, and does not store the scope it is given.
        scope.launch {
            // The token request carries only the category, sent as a JSON body.
            val tokenResultData = OSSTokenRequestData(category = category.category)
            val tokenRequestData =
                Gson().toJson(tokenResultData).toRequestBody("application/json".toMediaType())

            // Held outside the flow so that catch can prefer the server's msg over the exception
            // text; if getSecurityToken itself throws, this keeps its initial ApiResult().
            var tokenApiResult: ApiResult<OSSTokenResponseData>? = ApiResult()
            flow {
                tokenApiResult = mService.getSecurityToken(tokenRequestData)
                // Only code 0 counts as success. Any other code, including null, becomes a
                // ResultException.
                if (tokenApiResult?.code != 0) {
                    throw ResultException(
                        tokenApiResult?.code,
                        tokenApiResult?.msg
                    )
                }
                // data may be null; the fields read from it in collect then fall back to empty
                // strings.
                emit(tokenApiResult?.data)
            }.flowOn(Dispatchers.IO).catch { throwable ->
                val errorMsg = tokenApiResult?.msg ?: throwable.message ?: ""
                Log.d(
                    "UploadManager",
                    "tag: $errorMsg",
                )
                // After catch handles an error, nothing is emitted, so collect and the OSS upload
                // never run.
                callback.onError(
                    tag,
                    errorMsg
                )
            }.collect { infoData ->
                // 执行上传操作
                var dir = infoData?.dir ?: ""
                dir = if (!exDir.isNullOrEmpty()) {
                    "$dir/$exDir"
                } else {
                    dir
                }
                // a setting may point uploads at another object store (the backend stand-in sets it)
                val endpoint = System.getProperty("melranor.oss.endpoint") ?: "https://oss-cn-shanghai.aliyuncs.com"
                val bucket = infoData?.bucket ?: ""
                val regionId = infoData?.regionId ?: ""
                val requestId = infoData?.requestId ?: ""
                val accessKeyId = infoData?.accessKeyId ?: ""
                val accessSecret = infoData?.accessKeySecret ?: ""
                val secruityToken = infoData?.securityToken ?: ""
                // 配置oss
                val credentialProvider =
                    OSSStsTokenCredentialProvider(accessKeyId, accessSecret, secruityToken)
                val conf = ClientConfiguration()
                conf.connectionTimeout = 15 * 1000 // 连接超时
                conf.socketTimeout = 15 * 1000 // socket超时
                conf.maxConcurrentRequest = 5 // 最大并发请求数
                conf.maxErrorRetry = 2 // 失败后最大重试次数
                // A new client is built for every upload, using the credentials from this token
                // response only.
                val oss: OSS = OSSClient(
                    context,
                    endpoint,
                    credentialProvider,
                    conf
                )
                OSSLog.enableLog()
                val filePath = file.path
                // 创建上传请求
                val put = PutObjectRequest(bucket, "$dir/${file.name}", filePath)
                // Progress is reported by the SDK off the scope's thread, so each update is
                // launched back into the scope; for example, 512 of 2048 bytes gives 25.
                put.progressCallback =
                    OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
                        // 切换到主线程发送进度回调
                        scope.launch {
                            Log.d(
                                TAG,
                                "upload $currentSize / $totalSize"
                            )
                            callback.onProgress(
                                tag,
                                (currentSize * 100 / totalSize).toInt()
                            )
                        }
                    }
                // Returns a task at once, and the outcome arrives later in one of the two
                // callbacks below.
                val task = oss.asyncPutObject(
                    put,
                    object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                            handleUploadOssSuccess(
                                tag,
                                dir,
                                bucket,
                                regionId,
                                requestId,
                                file,
                                scope,
                                category,
                                source,
                                callback
                            )
                            // This runs as soon as handleUploadOssSuccess has launched its
                            // coroutine, so the saveFile step is no longer tracked under the tag.
                            UploadTaskPool.remove(tag)
                        }

                        override fun onFailure(
                            request: PutObjectRequest?,
                            clientException: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            clientException?.printStackTrace()
                            // A service exception reports its raw message to onError; a client
                            // exception on its own reports its message instead, unless it is the
                            // cancel that cancelUpload already reported through onFinish.
                            if (serviceException == null && clientException?.isCanceledException != true) {
                                callback.onError(
                                    tag,
                                    clientException?.message ?: ""
                                )
                            }
                            serviceException?.apply {
                                val errorMsg = rawMessage ?: ""
                                Log.d(
                                    "UploadManager",
                                    "tag: $errorMsg "
                                )
                                callback.onError(
                                    tag,
                                    errorMsg
                                )
                            }
                            // Removes the tag after any failure, whichever exception was reported.
                            UploadTaskPool.remove(tag)
                        }
                    })
                // Registered after the request has started, so cancelUpload can reach the OSS task
                // through this tag.
                UploadTaskPool.addOssTask(tag, callback, task)
            }
        }
    }

    /**
     * 发送完成通知
     */
    private fun handleUploadOssSuccess(
        tag: String,
        dir: String,
        bucket: String,
        regionId: String,
        requestId: String,
        file: File?,
        scope: CoroutineScope,
        category: Category,
        source: SourceType,
        callback: UploadListener
    ) {
        // Runs in the caller's scope, and any error it hits still reaches the same listener
        // through onError.
        scope.launch {
            val fileType = file?.extension
            val fileSize = file?.length()
            // File.separator is "/" on Android, so dir "img" and file "a.png" give "img/a.png"; a
            // null file would put the text "null" into the id.
            val fileId = "$dir${File.separator}${file?.name}"
            // Built from the bucket and regionId returned by the token call, not from the endpoint
            // used for the upload.
            val fileUrl =
                "http://$bucket." + regionId + ".aliyuncs.com" + File.separator + fileId
            val fileData = SaveFileRequestData(
                fileId = fileId,
                fileUrl = fileUrl,
                requestId = requestId,
                fileSize = fileSize,
                type = fileType,
                fileName = file?.name,
                category = category.category,
                sourceType = source.type
            )
            val fileRequestData =
                Gson().toJson(fileData).toRequestBody("application/json".toMediaType())
            // Kept outside the flow for the same reason as tokenApiResult: a server msg wins over
            // the exception message.
            var fileInfo: ApiResult<UploadInfoData>? = ApiResult()
            flow {
                fileInfo = mService.saveFile(fileRequestData)
                if (fileInfo?.code != 0) {
                    throw ResultException(fileInfo?.code, fileInfo?.msg)
                }
                emit(fileInfo?.data)
            }.flowOn(Dispatchers.IO).catch { throwable ->
                val errorMsg = fileInfo?.msg ?: throwable.message ?: ""
                callback.onError(
                    tag,
                    errorMsg
                )
            }.collect { infoData ->
                callback.onSuccess(tag, infoData?.url, infoData?.fileId)
            }
        }
    }
}
