/*
 * Collects two uploaded photo keys for a body record, then submits them together as one JSON
 * request. Each uploadPhoto call sends a file through UploadManager, and its UploadCallback stores
 * the returned key in the first or second slot. The callback also reports a per-photo result and
 * recomputes canUpload, which is true only while both slots are non-empty. removePhoto clears a
 * slot and recomputes canUpload the same way. uploadBodyPhoto posts both keys, type 2 and any
 * restored taskId, and its outcome goes to uploadSuccess.
 */
package com.melranor.user.bodyrecord.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSONObject
import com.melranor.base.extension.getIntOr
import com.melranor.base.extension.lengthOrZero
import com.melranor.base.extension.trimmed
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.network.enmu.Category
import com.melranor.network.enmu.SourceType
import com.melranor.network.upload.UploadListener
import com.melranor.network.upload.UploadManager
import com.melranor.user.bodyrecord.data.UploadResult
import com.melranor.user.bodyrecord.repo.BodyRecordRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.UUID

class AddBodyPhotoViewModel : BaseViewModel() {

    private val canUploadLazy = lazy {
        SingleLiveData<Boolean>()
    }
    /**
     * Reads the lazy's value during construction, so each lazy holder must stay declared above its
     * exposed LiveData, or it would not yet be initialized here.
     */
    val canUpload: LiveData<Boolean> = getCanUploadLiveData()

    private val removePhotoLazy = lazy {
        SingleLiveData<Int>()
    }

    val removePhoto: LiveData<Int> = getRemovePhotoLiveData()

    private val uploadSuccessLazy = lazy {
        SingleLiveData<String>()
    }

    val uploadSuccess: LiveData<String> = getUploadSuccessLiveData()

    private val uploadPerResultLazy = lazy {
        SingleLiveData<UploadResult>()
    }

    val uploadPerResult: LiveData<UploadResult> = getUploadPerResultLiveData()

    var secondPhotoId = ""

    var firstPhotoId = ""

    /**
     * A value of -1 means no task, and it is the default until onRestoreState finds a saved
     * "taskId".
     */
    var taskId = -1
        private set

    private fun updateCanUpload() {
        // For example, first "k1" and second "" give false, and only two non-empty keys give true.
        val result = firstPhotoId.lengthOrZero() > 0 && secondPhotoId.lengthOrZero() > 0
        getCanUploadLiveData().postValue(result)
    }

    private fun getCanUploadLiveData() = canUploadLazy.value

    private fun getRemovePhotoLiveData() = removePhotoLazy.value

    private fun getUploadSuccessLiveData() = uploadSuccessLazy.value

    private fun getUploadPerResultLiveData() = uploadPerResultLazy.value

    fun uploadPhoto(
        context: Context,
        index: Int,
        photoPath: String,
        resultIndex: Int,
        path: String
    ) {
        // A fresh tag is used for each upload, and the callback knows its slot from its
        // constructor arguments rather than from the tag.
        val tag = UUID.randomUUID().toString()
        UploadManager.uploadSingleFile(
            context,
            tag, File(photoPath), Category.MEDICAL_RECORD, SourceType.BLOOD_LIPID,
            UploadCallback(index, this, resultIndex, path)
        )
    }

    override fun onRestoreState(savedState: Bundle?) {
        super.onRestoreState(savedState)
        taskId = savedState.getIntOr("taskId", -1)
    }


    private class UploadCallback(
        private val photoIndex: Int,
        private val model: AddBodyPhotoViewModel,
        private val resultIndex: Int,
        private val path: String
    ) : UploadListener {

        override fun onProgress(tag: String, progress: Int) {
        }

        override fun onSuccess(tag: String, url: String?, downloadKey: String?) {
            // Index 0 fills the first photo slot, index 1 the second
            when (photoIndex) {
                // Any index other than 0 or 1 stores no key but still posts a success result
                // below.
                0 -> model.firstPhotoId = downloadKey.trimmed()
                1 -> model.secondPhotoId = downloadKey.trimmed()
            }
            model.getUploadPerResultLiveData().postValue(UploadResult(true, resultIndex, path))
            model.updateCanUpload()
        }

        override fun onError(tag: String, error: String?) {
            // A failed upload leaves its slot as it was, so an earlier key remains and canUpload
            // is not recomputed.
            model.getUploadPerResultLiveData().postValue(UploadResult(false, resultIndex, path))
        }

        override fun onFinish(tag: String, success: Boolean, error: String?) {
        }

    }

    companion object

    fun removePhoto(index: Int) {
        when (index) {
            0 -> {
                firstPhotoId = ""
            }
            1 -> {
                secondPhotoId = ""
            }
        }
        // The index is posted even when it matches neither slot.
        getRemovePhotoLiveData().postValue(index)
        updateCanUpload()
    }

    fun uploadBodyPhoto() {
        val map = HashMap<String, Any>()
        // Both keys are sent in slot order, first then second, using their current values.
        map["photoIds"] = arrayOf(firstPhotoId, secondPhotoId)
        map["type"] = 2
        // The key is omitted entirely when there is no task, rather than being sent as -1.
        if (taskId != -1) {
            map["taskId"] = taskId
        }
        launchRequestWithFlow(liveData = getUploadSuccessLiveData()) {
            BodyRecordRepository.instance.addRecord(
                JSONObject(map).toString()
                    .toRequestBody("application/json; charset=utf-8".toMediaType())
            )
        }
    }
}
