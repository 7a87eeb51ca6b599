/*
 * Holds the state of an add-blood-pressure screen: a chosen date, three typed readings and the id
 * of an uploaded photo. Picking images uploads only the first one's compressed file; a successful
 * upload runs OCR on the returned file id, which posts either the recognised values or an error.
 * Choosing a date or receiving an OCR result calls updateCanUpload, which posts whether the date
 * is set and all three readings are in range. submit sends the file id, the parsed readings and
 * the timestamp as one JSON body. Every output goes through a SingleLiveData that the getters at
 * the end expose as LiveData.
 */
package com.melranor.user.bloodpressure.viewmodel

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
import com.melranor.network.http.requestParam
import com.melranor.network.upload.UploadListener
import com.melranor.network.upload.UploadManager
import com.melranor.user.bloodpressure.repo.BloodPressureRepository
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.UUID
import com.melranor.user.bloodpressure.data.BloodPressureOcrData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class AddBloodPressureViewModel : BaseViewModel() {

    /**
     * Stays 0 until resetToToday or onDateSelected sets it, and submit sends whatever value it
     * holds.
     */
    private var timestamp: Long = 0 //  血压时间戳
    private var dateString: String = "" //  血压时间 用于页面展示
    /**
     * Only runOcr assigns this, and only with a non-empty id; submit sends the empty string if no
     * upload succeeded.
     */
    private var fileId: String = "" //  上传图片 fileId

    var systolic: String = "" //  收缩压
    var diastolic: String = "" //  舒张压
    var pulse: String = "" //  脉搏

    private val errLazy = lazy { SingleLiveData<String>() }
    /**
     * Reading value here forces the lazy at construction, so the SingleLiveData exists before any
     * post.
     */
    private val errLiveData = errLazy.value

    /**
     * 重置为今天时间
     */
    fun resetToToday() {
        // Timestamp and display text come from two separate Calendar instances; unlike
        // onDateSelected, this does not call updateCanUpload.
        timestamp = Calendar.getInstance().time.time
        dateString = TimeUtils.date2String(Calendar.getInstance().time, PATTERN)
        getDateStringData().postValue(dateString)
    }

    /**
     * 用户选择图片，进行上传
     */
    fun onImagesSelected(context: Context, result: ArrayList<LocalMedia>?) {
        // A null or empty selection is ignored without posting an error.
        if (result == null || result.isEmpty()) return
        //  只取第一张图片进行上传
        val firstFilePath = result.first().compressPath
        uploadFile(context, firstFilePath)
    }

    private val bloodPressureOcrLazy = lazy { SingleLiveData<BloodPressureOcrData>() }
    private val bloodPressureOcrLiveData = bloodPressureOcrLazy.value

    /**
     * 血压 OCR请求
     */
    private fun runOcr(fileId: String?) {
        // On a null or empty id the previous fileId is kept.
        if (fileId.isNullOrEmpty()) {
            errLiveData.postValue("fileId is empty")
            return
        }
        // Stored before the request, so submit still sends this id even if OCR then fails.
        this.fileId = fileId
        launchRequestWithFlow(
            success = { bp ->
                bp?.apply {
                    // The result counts as failed only when all three strings are empty. A partial
                    // result such as systolic "120" with the others empty is still posted. The
                    // systolic, diastolic and pulse fields are not set here, so the observer must
                    // copy the values in before validation sees them.
                    if (systolicPressure.isNullOrEmpty() && diastolicPressure.isNullOrEmpty() && pulseRate.isNullOrEmpty()) errLiveData.postValue("识别失败")
                    else bloodPressureOcrLiveData.postValue(bp)
                }
                updateCanUpload()
            },
            handleEx = { errLiveData.postValue(it.msg) },
        ) {
            BloodPressureRepository.instance.bloodPressurePhotoOcr(fileId)
        }
    }

    /**
     * 单文件上传
     */
    private fun uploadFile(context: Context, filePath: String) {
        // A fresh random tag identifies each upload to UploadManager.
        val tag = UUID.randomUUID().toString()
        UploadManager.uploadSingleFile(
            context = context,
            tag = tag,
            file = File(filePath),
            category = Category.MEDICAL_RECORD,
            source = SourceType.BLOOD_LIPID,
            callback = object : UploadListener {
                // fileId may be null here; runOcr turns null into an error post.
                override fun onSuccess(tag: String, filedTag: String?, fileId: String?) {
                    //  上传成功后，OCR
                    runOcr(fileId)
                }

                override fun onFinish(tag: String, success: Boolean, error: String?) {
                    errLiveData.postValue(error)
                }

                override fun onError(tag: String, error: String?) {
                    errLiveData.postValue(error)
                }

                override fun onProgress(tag: String, progress: Int) {
                }
            },
            scope = viewModelScope
        )
    }

    /**
     * 用户选择血压日期
     */
    fun onDateSelected(date: Date) {
        timestamp = date.time
        // Same pattern as PATTERN, so picked dates and reset dates render alike.
        dateString = TimeUtils.date2String(date, "MM月dd日")
        getDateStringData().postValue(dateString)
        updateCanUpload()
    }

    private val dateStringLazy = lazy { SingleLiveData<String>() }
    private val dateStringLiveData = dateStringLazy.value

    private val canUploadLazy = lazy { SingleLiveData<Boolean>() }
    private val canUploadLiveData = canUploadLazy.value

    /**
     * 网络请求是否成功
     */
    private val uploadSuccessLazy = lazy { SingleLiveData<String>() }
    private val uploadSuccessLiveData = uploadSuccessLazy.value

    /**
     * 上传血压数据
     */
    fun submit() {
        // The request result is handed to uploadSuccessLiveData through the liveData argument, and
        // failures go to the error stream.
        launchRequestWithFlow(
            showLoading = true,
            liveData = uploadSuccessLiveData,
            handleEx = { errLiveData.postValue(it.msg) },
        ) {
            BloodPressureRepository.instance
                .singleSubmit(
                    JSONObject().apply {
                        // Number fields go through NumberParser.parseInt, and timestamp is sent as
                        // the raw epoch milliseconds.
                        arrayOf(
                            requestParam("fileId", fileId),
                            requestParam("diastolicBloodPressure", NumberParser.parseInt(diastolic)),//舒张压
                            requestParam("systolicBloodPressure", NumberParser.parseInt(systolic)),//收缩压
                            requestParam("pulse", NumberParser.parseInt(pulse)),//脉率
                            requestParam("timeStamp", timestamp),
                        ).forEach { pair ->
                            //  列表类型的值转换为 JSON 数组
                            if (pair.second is List<*>) {
                                // A list value is written to JSON text and parsed back, so it is
                                // stored as a fastjson JSONArray instead of a raw List.
                                put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                            } else {
                                put(pair.first, pair.second)
                            }
                        }
                    }.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                )
        }
    }

    /**
     * 判断是否可以上传数据
     * 条件：
     * 1.选择血压日期
     * 2.收缩压 60~200 MMHG
     * 3.舒张压 40~180 MMHG
     * 4.脉搏 20~180 BPM
     */
    fun updateCanUpload() {
        // Example: date "03月05日" with readings "120", "80" and "70" posts true, while systolic
        // "210" posts false. The order of systolic over diastolic is not checked here.
        canUploadLiveData.postValue(
            dateString.lengthOrZero() > 0
                    && isSystolicValid()
                    && isDiastolicValid()
                    && isPulseValid()
        )
    }

    /**
     * 校验收缩压是否在有效范围
     * 60~200
     */
    fun isSystolicValid(): Boolean {
        if (systolic.isEmpty()) {
            return false
        }
        var sys = NumberParser.parseInt(systolic)
        // Both bounds are inclusive, so 60 and 200 pass and 59 fails.
        return sys in 60..200
    }

    /**
     * Separate from updateCanUpload and must be called on its own; it also posts a user-facing
     * message on failure.
     */
    fun checkPressureOrder(): Boolean {
        val systolicInt = NumberParser.parseInt(systolic)
        val diastolicInt = NumberParser.parseInt(diastolic)

        // Equal values fail too, so 120 over 120 is rejected.
        if (systolicInt <= diastolicInt) {
            errLiveData.postValue("温馨提示：高压须大于低压，请重新填写！")
            return false
        }
        return true
    }

    /**
     * 校验舒张压是否在有效范围
     * 40~180
     */
    fun isDiastolicValid(): Boolean {
        if (diastolic.isEmpty()) {
            return false
        }
        val sys = NumberParser.parseInt(diastolic)
        // Inclusive range, so 40 and 180 pass.
        return sys in 40..180
    }

    /**
     * 校验脉搏是否在有效范围
     * 20~180
     */
    fun isPulseValid(): Boolean {
        if (pulse.isEmpty()) {
            return false
        }
        val p = NumberParser.parseInt(pulse)
        // Inclusive range, so 20 and 180 pass.
        return p in 20..180
    }

    fun getBloodPressureOcrLiveData(): LiveData<BloodPressureOcrData> = bloodPressureOcrLiveData
    fun getCanUploadLiveData(): LiveData<Boolean> = canUploadLiveData
    /**
     * Returns the same object as dateStringLiveData, so posts made through it reach observers of
     * getDateStringLiveData.
     */
    private fun getDateStringData() = dateStringLazy.value
    fun getDateStringLiveData(): LiveData<String> = dateStringLiveData
    fun getErrorLiveData(): LiveData<String> = errLiveData
    fun getUploadSuccess(): LiveData<String> = uploadSuccessLiveData

    companion object {
        /**
         * Month and day only, with no year, so the text alone cannot tell apart the same date in
         * different years.
         */
        private const val PATTERN = "MM月dd日"
    }
}
