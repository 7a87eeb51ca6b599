/*
 * Collects liver lab values and a report date for one record, fills them from an uploaded photo's
 * OCR result, and submits them as one JSON body. A chosen image goes through onImagesSelected,
 * uploadImage and then ocr, which keeps the returned file id and posts the recognized LiverLabs
 * for the screen. The nine public String fields and dateString decide in updateCanUpload whether
 * submission is allowed, and upload reads the same fields plus reportTime and fileId. Results and
 * errors leave through single-event LiveData, posted so they can be set from background callbacks.
 */
package com.melranor.user.fatterliver.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.base.extension.lengthOrZero
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.util.NumberParser
import com.melranor.base.util.TimeUtils
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.network.enmu.Category
import com.melranor.network.enmu.SourceType
import com.melranor.network.exception.ResultException
import com.melranor.network.http.PairUtils
import com.melranor.network.upload.UploadListener
import com.melranor.network.upload.UploadManager
import com.melranor.user.fatterliver.repo.SyreLixRepository
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.UUID
import app.medical.liver.LiverLabs
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class AddSyreLixViewModel : BaseViewModel() {
    /**
     * Epoch milliseconds sent as reportedAt; it stays 0 until setToday or onDateSelected runs.
     */
    private var reportTime = 0L
    private var dateString = ""

    /**
     * Id of the last uploaded photo, set in ocr before the OCR request; upload sends it as the
     * only entry of imgIds, so that entry is empty if no photo was uploaded.
     */
    private var fileId = ""

    /**
     * Raw text of each lab value, where an empty string means not given, so upload leaves that key
     * out and updateCanUpload does not count it.
     */
    var bilirubin: String = ""
    var dbil: String = ""
    var ibil: String = ""
    var tba: String = ""
    var alt: String = ""
    var ast: String = ""
    var ggt: String = ""
    var liverStiffness: String = ""
    var att: String = ""

    private val _errLiveData: SingleLiveData<String> by lazy { SingleLiveData() }
    val errLiveData: LiveData<String> = _errLiveData

    private val _syreLixOcrDataLiveData: SingleLiveData<LiverLabs> by lazy { SingleLiveData() }
    val ocrLiveData: LiveData<LiverLabs> = _syreLixOcrDataLiveData

    private val _dateStringLiveData: SingleLiveData<String> by lazy { SingleLiveData() }
    val dateStringLiveData: LiveData<String> = _dateStringLiveData

    private val _canUpload: SingleLiveData<Boolean> by lazy { SingleLiveData() }

    val canUploadLiveData: LiveData<Boolean> = _canUpload

    private val _uploadSuccess: SingleLiveData<String> by lazy { SingleLiveData() }
    val uploadSuccessLiveData: LiveData<String> = _uploadSuccess


    /**
     * Rejects a null or empty id with an error event, otherwise requests OCR for it; a null
     * response posts nothing but still refreshes the upload flag.
     */
    private fun ocr(fileId: String?) {
        if (fileId.isNullOrEmpty()) {
            _errLiveData.postValue("fileId is empty")
            return
        }
        this.fileId = fileId
        launchRequestWithFlow(
            request = {
                SyreLixRepository.getInstance().syreLixPhotoOcr(fileId)
            },
            success = {
                it?.let {
                    // A result with all nine values null counts as a failed recognition, so only
                    // an error is posted and the LiverLabs is not forwarded.
                    if (it.alt == null && it.ast == null && it.dbil == null &&
                        it.ggt == null && it.ibil == null && it.tba == null &&
                        it.att == null && it.liverStiffness == null && it.bilirubin == null
                    ) {
                        _errLiveData.postValue("识别失败，请重新拍照")
                        return@let
                    }
                    // Only the recognized data is posted; the String fields of this class are not
                    // changed here.
                    _syreLixOcrDataLiveData.postValue(it)
                }
                updateCanUpload()
            },
            handleEx = {
                _errLiveData.postValue(it.msg)
            },


            )
    }

    /**
     * Uploads under a random UUID tag in the medical record category; a successful upload's file
     * id starts OCR, and the work runs in viewModelScope so it ends with the view model.
     */
    private fun uploadImage(context: Context, path: String) {
        UploadManager.uploadSingleFile(
            context,
            UUID.randomUUID().toString(),
            File(path),
            Category.MEDICAL_RECORD,
            SourceType.BLOOD_LIPID,
            object : UploadListener {
                override fun onSuccess(tag: String, key: String?, fileId: String?) {
                    ocr(fileId)
                }

                override fun onFinish(tag: String, success: Boolean, error: String?) {
                    _errLiveData.postValue(error)
                }

                override fun onProgress(tag: String, progress: Int) {

                }

                override fun onError(tag: String, error: String?) {
                    _errLiveData.postValue(error)
                }
            },
            viewModelScope
        )
    }

    /**
     * Sets both the timestamp and the displayed date from the current time, using two separate
     * Calendar reads; it does not refresh the upload flag.
     */
    fun setToday() {
        reportTime = Calendar.getInstance().time.time
        dateString = TimeUtils.date2String(Calendar.getInstance().time, PATTERN)
        _dateStringLiveData.postValue(dateString)
    }


    /**
     * 回调选择的图片结果
     * @param result ArrayList<LocalMedia> 图片List
     */
    fun onImagesSelected(context: Context, result: ArrayList<LocalMedia>?) {
        if (result.isNullOrEmpty()) {
            return
        }
        // Only the first selected image is used, and its compressed path is what gets uploaded.
        val image = result.first()
        val path = image.compressPath
        uploadImage(context, path)
    }

    /**
     * Stores the picked date in the same month-day form as PATTERN and re-checks the upload flag,
     * since a date is required for submission.
     */
    fun onDateSelected(date: Date) {
        reportTime = date.time
        dateString = TimeUtils.date2String(date, "MM月dd日")
        _dateStringLiveData.postValue(dateString)
        updateCanUpload()
    }

    /**
     * Sends every non-empty value parsed as a Double, plus reportedAt and imgIds, with a loading
     * indicator; the result is delivered through uploadSuccessLiveData and failures become a
     * toast.
     */
    fun upload() {
        launchRequestWithFlow(
            showLoading = true,
            liveData = _uploadSuccess,
            handleEx = {
                toastMessage.postValue(it.msg)
            },
            request = {
                val data = mutableListOf<Pair<String, Any?>>()
                if (alt.isNotEmpty()) {
                    data.add(PairUtils.pairOf("alt", NumberParser.parseDouble(alt)))
                }
                if (ast.isNotEmpty()) {
                    data.add(PairUtils.pairOf("ast", NumberParser.parseDouble(ast)))
                }
                if (bilirubin.isNotEmpty()) {
                    data.add(PairUtils.pairOf("bilirubin", NumberParser.parseDouble(bilirubin)))
                }
                if (dbil.isNotEmpty()) {
                    data.add(PairUtils.pairOf("dbil", NumberParser.parseDouble(dbil)))
                }
                if (ggt.isNotEmpty()) {
                    data.add(PairUtils.pairOf("ggt", NumberParser.parseDouble(ggt)))
                }
                if (ibil.isNotEmpty()) {
                    data.add(PairUtils.pairOf("ibil", NumberParser.parseDouble(ibil)))
                }
                if (tba.isNotEmpty()) {
                    data.add(PairUtils.pairOf("tba", NumberParser.parseDouble(tba)))
                }
                if (liverStiffness.isNotEmpty()){
                    data.add(PairUtils.pairOf("liverStiffness", NumberParser.parseDouble(liverStiffness)))
                }
                if (att.isNotEmpty()){
                    data.add(PairUtils.pairOf("att", NumberParser.parseDouble(att)))
                }
                data.add(PairUtils.pairOf("reportedAt", reportTime))
                data.add(PairUtils.pairOf("imgIds", listOf(fileId)))
                val repository = SyreLixRepository.getInstance()
                // List values are stored as JSON arrays, everything else as is
                val json = JSONObject()
                for (pair in data.toTypedArray()) {
                    // List values are re-parsed into a JSONArray, so imgIds listOf("abc") is
                    // written as ["abc"] rather than as a string.
                    if (pair.second is List<*>) {
                        json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                    } else {
                        json.put(pair.first, pair.second)
                    }
                }
                repository.singleSubmit(
                    json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                )
            },

        )


    }

    /**
     * Submission is allowed only with a date and either any of the seven lab values or both liver
     * values.
     */
    fun updateCanUpload() {

        val hasLabData =
            bilirubin.isNotEmpty() ||
                    dbil.isNotEmpty() ||
                    ibil.isNotEmpty() ||
                    tba.isNotEmpty() ||
                    alt.isNotEmpty() ||
                    ast.isNotEmpty()
                    || ggt.isNotEmpty()
        // Liver stiffness and att count only as a pair: liverStiffness "7.2" with an empty att and
        // no lab values gives false.
        val hasLiverData = liverStiffness.isNotEmpty() && att.isNotEmpty()

        // Example: any picked date with alt "40" gives true, while with no date it is false
        // whatever values are set.
        val canUpload = dateString.lengthOrZero() > 0 && (hasLabData or hasLiverData)
        _canUpload.postValue(canUpload)
    }

    companion object {
        /**
         * Month and day pattern that setToday uses for the displayed date.
         */
        private const val PATTERN = "MM月dd日"
    }
}
