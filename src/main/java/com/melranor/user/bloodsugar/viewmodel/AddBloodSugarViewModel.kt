/*
 * Backs a screen for adding one blood sugar reading. It keeps the chosen date, one of nine
 * detection periods and the typed glucose text, and reports changes through single-event LiveData.
 * initToday builds today's period boundaries and picks the period that contains the current time;
 * selectDate and selectPeriod then derive a submission timestamp inside that period. A chosen
 * photo is uploaded, its file id is sent for recognition, and the recognised data is posted to the
 * screen. upload sends the glucose value, the period number and the timestamp as a JSON body
 * through the repository.
 */
package com.melranor.user.bloodsugar.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.util.NumberParser
import com.melranor.base.util.TimeUtils
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.network.enmu.Category
import com.melranor.network.enmu.SourceType
import com.melranor.network.http.PairUtils
import com.melranor.network.upload.UploadListener
import com.melranor.network.upload.UploadManager
import com.melranor.user.bloodsugar.api.BloodSugarOcrData
import com.melranor.user.bloodsugar.repo.BloodSugarRepository
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class AddBloodSugarViewModel : BaseViewModel() {
    private val datePattern = "MM月dd日"
    /**
     * Order matters: periodBoundaries and the branches of getTimeStamp use the same index
     * positions as this list, and periodIndex indexes all three.
     */
    private val periodLabels = listOf("凌晨", "空腹", "早餐后", "午餐前", "午餐后", "随机", "晚餐前", "晚餐后", "睡前")
    private var periodIndex = 0
    /**
     * Filled only by initToday. If updatePeriodByDate runs before initToday, it finds no boundary
     * and falls back to index 0.
     */
    private val periodBoundaries: MutableList<Date> = ArrayList()
    private var selectedDate: Date = Calendar.getInstance().time
    private var dateStr: String = ""
    /**
     * The last writer wins here. updatePeriodByDate stores the exact time it is given, while
     * selectPeriod and selectDate replace it with the fixed period time from getTimeStamp.
     */
    private var timeStamp: Long = 0
    private var glucose: String = ""
    private var periodLabel: String = ""
    /**
     * Each lazy is read on the next line during construction, so every LiveData exists as soon as
     * the view model does. The private field and its getter return the same instance.
     */
    private val ocrDataLazy = lazy { SingleLiveData<BloodSugarOcrData>() }
    private val ocrDataLiveData: LiveData<BloodSugarOcrData> = ocrDataLazy.value
    private val canUploadLazy = lazy { SingleLiveData<Boolean>() }
    private val canUploadLiveData = canUploadLazy.value
    private val dateStrLazy = lazy { SingleLiveData<String>() }
    private val dateStrLiveData = dateStrLazy.value
    private val detectPeriodLazy = lazy { SingleLiveData<String>() }
    private val detectPeriodLiveData = detectPeriodLazy.value
    private val uploadSuccessLazy = lazy { SingleLiveData<String>() }
    private val uploadSuccessLiveData = uploadSuccessLazy.value
    private val errLazy = lazy { SingleLiveData<String>() }
    private val errLiveData = errLazy.value

    fun getPeriodLabels(): List<String> = periodLabels

    fun getErrLiveData(): LiveData<String> = errLiveData

    fun getUploadSuccessLiveData(): LiveData<String> = uploadSuccessLiveData

    fun getGlucose(): String = glucose

    fun getOcrDataLiveData(): LiveData<BloodSugarOcrData> = ocrDataLiveData

    fun getCanUploadLiveData(): LiveData<Boolean> = canUploadLiveData

    fun getDateStrLiveData(): LiveData<String> = dateStrLiveData

    fun getPeriodLabel(): String = periodLabel

    fun getDetectPeriodLiveData(): LiveData<String> = detectPeriodLiveData

    fun initToday() {
        periodBoundaries.clear()
        // Start times of each detection period for today, in the order of periodLabels
        val calendar = Calendar.getInstance()
        // The calendar starts at the current moment, so only the fields set here change.
        // Milliseconds stay 0 for every later boundary because the same calendar is reused.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        periodBoundaries.add(calendar.time)
        // The remaining boundaries fall at 01:59:59, 06:59:59, 09:59:59, 11:59:59, 13:59:59,
        // 15:59:59, 17:59:59 and 19:59:59, one for each label after the first.
        calendar.set(Calendar.HOUR_OF_DAY, 1)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        periodBoundaries.add(calendar.time)
        calendar.set(Calendar.HOUR_OF_DAY, 6)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        periodBoundaries.add(calendar.time)
        calendar.set(Calendar.HOUR_OF_DAY, 9)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        periodBoundaries.add(calendar.time)
        calendar.set(Calendar.HOUR_OF_DAY, 11)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        periodBoundaries.add(calendar.time)
        calendar.set(Calendar.HOUR_OF_DAY, 13)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        periodBoundaries.add(calendar.time)
        calendar.set(Calendar.HOUR_OF_DAY, 15)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        periodBoundaries.add(calendar.time)
        calendar.set(Calendar.HOUR_OF_DAY, 17)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        periodBoundaries.add(calendar.time)
        calendar.set(Calendar.HOUR_OF_DAY, 19)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        periodBoundaries.add(calendar.time)

        val currentDate = Calendar.getInstance().time
        selectedDate = currentDate
        dateStr = TimeUtils.date2String(currentDate, datePattern)
        timeStamp = currentDate.time
        dateStrLiveData.postValue(dateStr)
        // This needs the boundaries built above. It picks the period for the current moment and
        // posts that period's label.
        updatePeriodByDate(currentDate)
    }

    /**
     * index must be 0 to 8. Any other value throws on periodLabels before getTimeStamp is reached.
     */
    fun selectPeriod(index: Int) {
        periodIndex = index
        periodLabel = periodLabels[periodIndex]
        timeStamp = getTimeStamp()
        detectPeriodLiveData.postValue(periodLabel)
        // The upload flag is posted again so the screen re-reads it after each change.
        updateCanUpload()
    }

    // A fixed time inside the selected period on the selected date
    private fun getTimeStamp() : Long {
        var time: Long
        // Date fields come from selectedDate. Each time is one second past the matching boundary
        // from initToday, so it falls inside the chosen period. For example, index 3 gives
        // 10:00:01, which lies between 09:59:59 and 11:59:59. Index 0 is exactly midnight.
        when (periodIndex) {
            0 -> {
                val c = Calendar.getInstance()
                c.time = selectedDate
                c.set(Calendar.HOUR_OF_DAY, 0)
                c.set(Calendar.MINUTE, 0)
                c.set(Calendar.SECOND, 0)
                c.set(Calendar.MILLISECOND, 0)
                time = c.time.time
            }

            1 -> {
                val c = Calendar.getInstance()
                c.time = selectedDate
                c.set(Calendar.HOUR_OF_DAY, 2)
                c.set(Calendar.MINUTE, 0)
                c.set(Calendar.SECOND, 1)
                time = c.time.time
            }

            2 -> {
                val c = Calendar.getInstance()
                c.time = selectedDate
                c.set(Calendar.HOUR_OF_DAY, 7)
                c.set(Calendar.MINUTE, 0)
                c.set(Calendar.SECOND, 1)
                time = c.time.time
            }

            3 -> {
                val c = Calendar.getInstance()
                c.time = selectedDate
                c.set(Calendar.HOUR_OF_DAY, 10)
                c.set(Calendar.MINUTE, 0)
                c.set(Calendar.SECOND, 1)
                time = c.time.time
            }

            4 -> {
                val c = Calendar.getInstance()
                c.time = selectedDate
                c.set(Calendar.HOUR_OF_DAY, 12)
                c.set(Calendar.MINUTE, 0)
                c.set(Calendar.SECOND, 1)
                time = c.time.time
            }

            5 -> {
                val c = Calendar.getInstance()
                c.time = selectedDate
                c.set(Calendar.HOUR_OF_DAY, 14)
                c.set(Calendar.MINUTE, 0)
                c.set(Calendar.SECOND, 1)
                time = c.time.time
            }

            6 -> {
                val c = Calendar.getInstance()
                c.time = selectedDate
                c.set(Calendar.HOUR_OF_DAY, 16)
                c.set(Calendar.MINUTE, 0)
                c.set(Calendar.SECOND, 1)
                time = c.time.time
            }

            7 -> {
                val c = Calendar.getInstance()
                c.time = selectedDate
                c.set(Calendar.HOUR_OF_DAY, 18)
                c.set(Calendar.MINUTE, 0)
                c.set(Calendar.SECOND, 1)
                time = c.time.time
            }

            8 -> {
                val c = Calendar.getInstance()
                c.time = selectedDate
                c.set(Calendar.HOUR_OF_DAY, 20)
                c.set(Calendar.MINUTE, 0)
                c.set(Calendar.SECOND, 1)
                time = c.time.time
            }

            else -> time = Calendar.getInstance().time.time
        }
        return time
    }

    fun onImagesSelected(context: Context, result: java.util.ArrayList<LocalMedia>?) {
        // A null or empty selection is ignored, and only the first item's compressed path is
        // uploaded.
        if (result == null || result.isEmpty()) return
        uploadImage(context, result.first().compressPath)
    }

    private fun uploadImage(context: Context, filePath: String) {
        // A fresh random UUID serves as the upload tag, and viewModelScope is passed in, which
        // ties the upload to this view model's lifetime.
        UploadManager.uploadSingleFile(
            context,
            UUID.randomUUID().toString(),
            File(filePath),
            Category.MEDICAL_RECORD,
            SourceType.BLOOD_LIPID,
            object : UploadListener {
                override fun onSuccess(tag: String, sign: String?, fileId: String?) {
                    // The file id from the upload is the only input to recognition, and runOcr
                    // rejects a null or empty id.
                    runOcr(fileId)
                }

                override fun onProgress(tag: String, progress: Int) {
                    /**
                     * 暂不处理
                     */
                }

                override fun onFinish(tag: String, success: Boolean, error: String?) {
                    // Both the completion callback and the error callback forward the error text
                    // they receive to errLiveData.
                    errLiveData.postValue(error)
                }

                override fun onError(tag: String, error: String?) {
                    errLiveData.postValue(error)
                }
            }, viewModelScope
        )
    }

    private fun runOcr(fileId: String?) {
        if (fileId.isNullOrEmpty()) {
            errLiveData.postValue("fileId is empty")
            return
        }
        // launchRequestWithFlow runs the recognition call below. A null result posts nothing but
        // still refreshes the upload flag. That flag is computed from the glucose text already
        // held, because the recognised value is not copied into glucose here.
        launchRequestWithFlow(
            success = { data ->
                if (data != null) {
                    // A result counts as failed only when both glucose and timestamp are missing.
                    // Either one alone is enough to post the data.
                    if (data.glucose.isNullOrEmpty() && data.timestamp == null) {
                        errLiveData.postValue("识别失败")
                    } else {
                        ocrDataLazy.value.postValue(data)
                    }
                }
                updateCanUpload()
            },
            handleEx = { exception ->
                errLiveData.postValue(exception.msg)
            },
        ) {
            BloodSugarRepository.instance.recognizePhoto(fileId)
        }
    }

    fun selectDate(date: Date) {
        // The current period is kept, and its fixed time moves onto the new date through
        // getTimeStamp. getTimeStamp reads selectedDate, so selectedDate must be assigned first.
        selectedDate = date
        dateStr = TimeUtils.date2String(date, datePattern)
        timeStamp = getTimeStamp()
        dateStrLiveData.postValue(dateStr)
        updateCanUpload()
    }

    fun updatePeriodByDate(currentDate: Date) {
        // This finds the index of the last boundary strictly before currentDate. For example,
        // 08:30 today is after 00:00, 01:59:59 and 06:59:59 but not after 09:59:59, which gives 2.
        // Exactly 00:00:00.000, an earlier day or an empty list gives -1. A later day gives 8,
        // because the boundaries are today's.
        val i = periodBoundaries.indexOfLast { currentDate.after(it) }
        // A result of -1 falls back to index 0.
        if (i < 0 || i > periodBoundaries.lastIndex) {
            periodIndex = 0
            periodLabel = periodLabels[periodIndex]
        } else {
            periodIndex = i
            periodLabel = periodLabels[periodIndex]
        }
        // This stores the exact time passed in, not a fixed period time.
        timeStamp = currentDate.time
        detectPeriodLiveData.postValue(periodLabel)
    }

    /**
     * Setting the text does not refresh the upload flag; the flag changes only when
     * updateCanUpload runs.
     */
    fun setGlucose(glucose: String) {
        this.glucose = glucose
    }

    fun updateCanUpload() {
        val value = NumberParser.parseDouble(glucose)
        // The allowed range is above 0 up to and including 33.3. For example, 5.6 gives true,
        // while 0 and 40 give false.
        canUploadLiveData.postValue(value > 0 && value <= 33.3)
    }

    fun upload() {
        // This shows loading and hands uploadSuccessLiveData to launchRequestWithFlow. Failures go
        // to the inherited toastMessage, not to errLiveData.
        launchRequestWithFlow(
            showLoading = true,
            liveData = uploadSuccessLiveData,
            handleEx = { exception ->
                toastMessage.postValue(exception.msg)
            },
        ) {
            val params = listOf(
                PairUtils.pair("glucose", NumberParser.parseDouble(glucose)),
                PairUtils.pair("timeType", periodIndex + 1),
                PairUtils.pair("timeStamp", timeStamp)
            )
            val jsonObject = JSONObject()
            for ((first, second) in params) {
                // List values are turned into a JSON array by serialising and reparsing them. None
                // of the three values here is a list, so each one is stored directly.
                if (second is List<*>) {
                    jsonObject[first] = JSON.parseArray(JSON.toJSONString(second))
                } else {
                    jsonObject[first] = second
                }
            }
            // The body is the JSON object's text, sent as UTF-8 application/json.
            BloodSugarRepository.instance.submitSingle(
                jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
        }
    }
}
