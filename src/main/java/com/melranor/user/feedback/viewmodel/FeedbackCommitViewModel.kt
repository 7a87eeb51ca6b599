/*
 * Gathers feedback text plus uploaded image ids and submits them as one JSON request. uploadImage
 * sends a local file through UploadManager, and each successful upload appends its returned file
 * id to imagePaths; removeImage drops an entry by position. commit later reads that list, so
 * images must finish uploading before commit is called. commit first checks contentLength, marks
 * uploading true, and posts the body through repo. On success it opens the success screen and
 * finishes both feedback activities; on error it resets uploading and posts the message to
 * toastMessage.
 */
package com.melranor.user.feedback.viewmodel

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.base.emptypages.Pages
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.NetworkStatus
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.network.enmu.Category
import com.melranor.network.enmu.SourceType
import com.melranor.network.upload.UploadListener
import com.melranor.network.upload.UploadManager
import com.melranor.user.feedback.repo.FeedbackRepository
import com.melranor.user.feedback.ui.FeedbackActivity
import com.melranor.user.feedback.ui.FeedbackCommitActivity
import com.melranor.user.feedback.ui.FeedbackCommitSuccessRouter
import java.io.File
import javax.inject.Inject
import log2.XLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.toast.ViaToast

/**
 * @description: 提交反馈vm
 */
class FeedbackCommitViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Field-injected, so it must be set before commit's request block runs.
     */
    @Inject
    lateinit var  repo:FeedbackRepository
    val tag = "FeedbackCommitViewModel"
    /**
     * Nothing here updates this value; the caller must keep it in step with the text, because
     * commit checks this count and never measures content itself.
     */
    val contentLength = mutableStateOf(0)

    /**
     * Holds server file ids, not local paths, in the order onSuccess delivered them, so positions
     * match upload completion order.
     */
    private val imagePaths = mutableListOf<String>()


    /**
     * A null id adds nothing, so an upload that returns no id leaves the list unchanged.
     */
    private fun addImage(id:String?){
        id?.let {
            imagePaths += it
        }
    }
    /**
     * An index at or past the end is ignored; with two ids, index 2 does nothing. Removing shifts
     * later ids down by one position.
     */
    fun removeImage(index:Int){
        if(index < imagePaths.size){
            imagePaths.removeAt(index)
        }

    }
    /**
     * Goes true before the request starts and false in either outcome callback, so observers can
     * show and hide a progress state.
     */
    val   uploading: SingleLiveData<Boolean> by lazy { SingleLiveData() }
    val uploadingState: LiveData<Boolean> = uploading
    fun commit(context: Context,content: String, phone: String, type: Int) {
        // Exactly 10 passes; at 9 a toast is shown and no request is made.
        if(contentLength.value < 10){
            ViaToast.makeNormalWithDuration(context,"请输入10字以上",Toast.LENGTH_SHORT).show()
            return
        }
        uploading.value = true
            launchRequestWithFlow(
                handleEx = { ex ->
                    uploading.postValue(false)
                    toastMessage.postValue(ex.msg)
                },
                success = {
                    uploading.postValue(false)
                    FeedbackCommitSuccessRouter.newBuilder().build().navigate()
                    ActivityManager.finishActivity(FeedbackCommitActivity::class.java)
                    ActivityManager.finishActivity(FeedbackActivity::class.java)
                },
                request = {
                    val body = JSONObject().apply {
                        // With content "abc", one image id "f1", phone "123" and type 2, the body
                        // becomes
                        // {"description":"abc","feedbackImgs":["f1"],"phone":"123","type":2}.
                        arrayOf<Pair<String,Any>>(
                            "description" to  content,
                            "feedbackImgs" to imagePaths,
                            "phone" to  phone,
                            "type" to type).forEach {pair->
                            val isList: Boolean = pair.second is List<*>
                            // lists are stored as a parsed JSON array
                            if (isList) {
                                this[pair.first]= JSON.parseArray(JSON.toJSONString(pair.second))
                            } else {
                                this[pair.first]=pair.second
                            }
                        }
                    }
                    val requestBody = body.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                    repo.commitFeedback(requestBody)

                }
            )
    }



    /**
     * When offline, it sets the page state to NET_ERROR and reports false without attempting an
     * upload. Otherwise, every listener callback below except onProgress invokes callback.
     */
    fun uploadImage(context: Context, path: String, callback: (Boolean) -> Unit) {
        if (!NetworkStatus.isNetworkConnected()) {
            pageState.postValue(Pages.NET_ERROR)
            callback.invoke(false)
            return
        }
        val uploadFile = File(path)
        UploadManager.uploadSingleFile(
            context,
            path,
            uploadFile,
            Category.USER_INFO,
            SourceType.BLOOD_LIPID,
            object : UploadListener {
                // Progress is ignored, so callers get no intermediate updates.
                override fun onProgress(tag: String, progress: Int) {
                }

                // The callback runs before addImage, so the id is recorded only after the caller
                // has been told of success.
                override fun onSuccess(tag: String, filePreviewUrl: String?, fileId: String?) {
                    callback.invoke(true)
                    addImage(fileId)
                    XLogger.logWarn(
                        this@FeedbackCommitViewModel.tag,
                        "onFinish:  tag == $tag  fileId == $fileId"
                    )

                }

                // Besides reporting false, it shows a short toast; the error text is only logged.
                override fun onError(tag: String, error: String?) {
                    callback.invoke(false)
                    ViaToast.makeNormalWithDuration(context,"图片上传失败", Toast.LENGTH_SHORT).show()
                    XLogger.logWarn(
                        this@FeedbackCommitViewModel.tag,
                        "onError: tag == $tag  error == $error"
                    )
                }

                // Reports false whatever isSuccess holds.
                override fun onFinish(tag: String, isSuccess: Boolean, error: String?) {
                    callback.invoke(false)
                    XLogger.logWarn(
                        this@FeedbackCommitViewModel.tag,
                        "onCancel: tag == $tag  error == $error"
                    )
                }
            }

        )
    }

}
