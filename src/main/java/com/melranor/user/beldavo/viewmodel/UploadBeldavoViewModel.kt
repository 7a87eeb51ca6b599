/*
 * Holds the state of a form that records one waist value for a chosen date and uploads it. Picking
 * a date or editing the value should be followed by updateCanUpload, which emits whether both a
 * date label and a value are present. upload checks the value lies between 50 and 130 before
 * sending a JSON body, and the reply is posted to the success event. loadData should run first so
 * dateYmd holds today and lastRecord shows whether any record exists.
 */
package com.melranor.user.beldavo.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSONObject
import com.melranor.base.extension.getIntOr
import com.melranor.base.extension.lengthOrZero
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.util.TimeUtils as TimeUtil
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.user.beldavo.repo.BeldavoRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import beldavo.BeldavoAddData
import java.util.Date
import java.util.HashMap

class UploadBeldavoViewModel : BaseViewModel() {

    // 腰围日期字符串显示（标题显示）
    private val dateStringHolder = lazy { SingleLiveData<String>() }
    /**
     * The getter forces the lazy holder, so this event and the public LiveData below are one
     * instance.
     */
    private val dateStringEvent: SingleLiveData<String>
        get() = dateStringHolder.value
    val dateStringLiveData: LiveData<String> = dateStringEvent

    // 腰围日期的ymd
    private var dateYmd: String = ""
    /**
     * The default label is non-empty, so the date half of the upload check passes before any date
     * is picked.
     */
    private var displayDate: String = "今天"
    var isToday: Boolean = true
        private set
    var taskId: Int? = null
        private set
    /**
     * Raw typed text, and nothing reacts to assigning it, so callers must call updateCanUpload
     * afterwards.
     */
    var waistValue: String = ""
    private val canUploadHolder = lazy { SingleLiveData<Boolean>() }
    private val canUploadEvent: SingleLiveData<Boolean>
        get() = canUploadHolder.value
    val canUploadLiveData: LiveData<Boolean> = canUploadEvent
    private val uploadSuccessHolder = lazy { SingleLiveData<BeldavoAddData>() }
    private val uploadSuccessEvent: SingleLiveData<BeldavoAddData>
        get() = uploadSuccessHolder.value
    val uploadSuccessLiveData: LiveData<BeldavoAddData> = uploadSuccessEvent

    override fun onRestoreState(savedState: Bundle?) {
        super.onRestoreState(savedState)
        taskId = savedState.getIntOr("taskId", -9999)
    }

    private var lastRecord = false

    /** Whether a waist record was there before this one, so the upload's diff means something. */
    fun hasLastRecord() = lastRecord

    /** Today as the record date, and whether any waist record exists yet. */
    fun loadData() {
        refreshDateYmd()
        // Asks for page 1 with size 1, which is enough to tell whether any record exists; a null
        // or empty list leaves lastRecord false.
        launchRequestWithFlow(success = { lastRecord = !it?.records.isNullOrEmpty() }) {
            BeldavoRepository.instance.beldavoList(hashMapOf("pageNum" to 1, "pageSize" to 1))
        }
    }

    fun refreshDateYmd() {
        dateYmd = TimeUtil.getCurrentTime("yyyy-MM-dd")
    }

    fun onDateSelected(date: Date) {
        isToday = TimeUtil.isSameDay(date)
        dateYmd = TimeUtil.date2String(date, "yyyy-MM-dd")
        displayDate = TimeUtil.date2String(date, "yyyy年MM月dd日")
        dateStringEvent.postValue(displayDate)
        updateCanUpload()
    }

    fun updateCanUpload() {
        // For example, a picked date with an empty waistValue posts false, and after "80" is typed
        // the next call posts true.
        canUploadEvent.postValue(displayDate.lengthOrZero() > 0 && waistValue.lengthOrZero() > 0)
    }

    fun upload() {
        // Text that is not a number becomes null and gets the minimum message, so "49.9" and "abc"
        // are rejected, "50" and "130" pass, and "130.5" gets the maximum message.
        val waist = waistValue.toDoubleOrNull()
        if (waist == null || waist < 50) {
            toastMessage.postValue("腰围最小值为 50CM")
            return
        } else if (waist > 130) {
            toastMessage.postValue("腰围最大值为 130CM")
            return
        }
        val map = HashMap<String, Any>()
        // Sends the chosen day at midnight in the form "yyyy-MM-dd HH:mm:ss".
        map["date"] = "$dateYmd 00:00:00"
        // The typed string is sent rather than the parsed double, so "80.0" goes out exactly as
        // entered.
        map["value"] = waistValue
        launchRequestWithFlow(
            request = {
                val repository = BeldavoRepository.instance
                val json = JSONObject(map)
                repository.uploadBeldavo(
                    json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                )
            },
            liveData = uploadSuccessEvent,
        )
    }

}
