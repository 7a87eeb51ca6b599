/*
 * Collects a weight and record date for one upload and checks whether the user has recorded any
 * weight before. loadData sets today as the date and asks for a single record to see if any exist.
 * selectDate updates the date strings and validity, then recomputes canUpload. updateWeight only
 * stores the text, so callers must call refreshCanUpload themselves. upload checks the value's
 * range, builds a JSON body and posts the server's result to uploadSuccessLiveData.
 */
package com.melranor.user.weight.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSONObject
import com.melranor.base.extension.getIntOr
import com.melranor.base.extension.lengthOrZero
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.util.TimeUtils
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.user.weight.repo.WeightRepository
import java.util.Calendar
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class UploadWeightViewModel : BaseViewModel() {

    private var taskId: Int? = null

    private var displayDate: String = ""

    private var recordDate: String = ""

    private var weight: String = ""

    private var dateValid = true

    fun getTaskId(): Int? {
        return taskId
    }

    fun isDateValid() = dateValid

    private var lastWeight = false

    /** Whether a weight was recorded before, so the upload's difference means something. */
    fun hasLastWeight() = lastWeight

    /** Today as the record date, and whether any weight was recorded yet. */
    fun loadData() {
        initDefaultDate()
        // A page size of 1 is enough here: one returned record proves that an earlier weight
        // exists.
        launchRequestWithFlow(success = { lastWeight = !it?.records.isNullOrEmpty() }) {
            WeightRepository.getInstance().getWeightList(hashMapOf("pageNum" to 1, "pageSize" to 1))
        }
    }

    override fun onRestoreState(data: Bundle?) {
        super.onRestoreState(data)
        taskId = data.getIntOr("taskId", -9999)
    }

    private val dateStringLazy = lazy { SingleLiveData<String>() }

    private fun dateStringSource() = dateStringLazy.value

    /**
     * The lazy is forced while the object is built, so this read-only view wraps the same
     * SingleLiveData that postValue later feeds.
     */
    val dateStringLiveData: LiveData<String> = dateStringSource()

    private val canUploadLazy = lazy { SingleLiveData<Boolean>() }

    private fun canUploadSource() = canUploadLazy.value

    val canUploadLiveData: LiveData<Boolean> = canUploadSource()

    fun getWeight() = weight
    fun updateWeight(value: String) {
        weight = value
    }

    fun refreshCanUpload() {
        // The button is enabled only when both strings are non-empty. displayDate stays empty
        // until initDefaultDate or selectDate runs.
        canUploadSource().postValue(
            displayDate.lengthOrZero() > 0 && weight.lengthOrZero() > 0
        )
    }

    fun initDefaultDate() {
        recordDate = TimeUtils.getCurrentTime("yyyy-MM-dd")
        displayDate = TimeUtils.formatDate(Calendar.getInstance().time, "MM月dd日")
        dateStringSource().postValue(displayDate)
    }

    fun selectDate(date: Date) {
        // dateValid keeps isSameDay's answer for the picked date and is read through isDateValid.
        // upload does not consult it.
        dateValid = TimeUtils.isSameDay(date)
        recordDate = TimeUtils.formatDate(date, "yyyy-MM-dd")
        displayDate = TimeUtils.formatDate(date, "MM月dd日")
        dateStringSource().postValue(displayDate)
        refreshCanUpload()
    }

    private val uploadSuccessLazy = lazy { SingleLiveData<String>() }

    private fun uploadSuccessSource() = uploadSuccessLazy.value

    val uploadSuccessLiveData: LiveData<String> = uploadSuccessSource()

    fun upload() {
        if ((weight.toDoubleOrNull() ?: 0.0) < 25.00) {
            toastMessage.postValue("体重最小值为 25KG")
            return
        }
        if (weight.toDouble() > 200.00) {
            toastMessage.postValue("体重最大值为 200KG")
            return
        }
        val jsonMap = HashMap<String, Any>()
        jsonMap["recordDate"] = recordDate
        jsonMap["weight"] = weight
        jsonMap["type"] = 1
        // When taskId is null, the key is left out of the body entirely.
        taskId?.let {
            jsonMap["taskId"] = it
        }
        launchRequestWithFlow(
            true,
            uploadSuccessSource()
        ) {
            val jsonStr = JSONObject(
                jsonMap
            )
            val body =
                jsonStr.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            WeightRepository.getInstance().uploadWeight(body)
        }
    }

}
