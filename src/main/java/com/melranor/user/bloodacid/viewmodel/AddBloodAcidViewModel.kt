/*
 * Holds the state of a uric acid entry screen: a measurement date, its display text and the typed
 * value, published through single-event LiveData. Date changes go through resetDateToToday or
 * onDateSelected, which format the date as month and day text and post it. updateCanUpload posts
 * true only when that text and the value are both non-empty. upload parses the value as a double,
 * pairs it with the date's epoch milliseconds, builds a JSON body and submits it through
 * BloodAcidRepository, sending any error message to the toast stream.
 */
package com.melranor.user.bloodacid.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.base.extension.lengthOrZero
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.util.NumberParser
import com.melranor.base.util.TimeUtils
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.network.exception.ResultException
import com.melranor.network.http.PairUtils
import com.melranor.user.bloodacid.repo.BloodAcidRepository
import java.util.Calendar
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * AddBloodAcidViewModel
 *
 * 负责管理尿酸录入界面所需的状态与领域逻辑，最终交给 `BloodAcidRepository` 上传。
 */
@StabilityInferred(parameters = 0)
class AddBloodAcidViewModel : BaseViewModel() {
    // 初始化日期文本
    private var dateText = ""
    
    // 记录测量时间，默认值是当前时间
    private var _selectedDate: Date = Calendar.getInstance().time
    /**
     * Read-only view for callers; only resetDateToToday and onDateSelected replace the date.
     */
    val selectedDate: Date
        get() = _selectedDate

    // 记录用户输入的尿酸值
    var uricAcid: String = ""

    // 设置LiveData，通过懒加载机制创建和获取LiveData实例
    private val dateStringLazy = lazy { SingleLiveData<String>() }
    /**
     * Reading value here forces each lazy at construction, so every LiveData exists as soon as the
     * view model does.
     */
    private val dateString: SingleLiveData<String> = dateStringLazy.value
    private val canUploadLazy = lazy { SingleLiveData<Boolean>() }
    private val canUpload: SingleLiveData<Boolean> = canUploadLazy.value
    private val uploadSuccessLazy = lazy { SingleLiveData<String>() }
    private val uploadSuccess: SingleLiveData<String> = uploadSuccessLazy.value

    /**
     * 是否允许上传，同时考虑时间和尿酸值两项
     */
    fun getCanUpload(): LiveData<Boolean> = canUpload

    /**
     * 用于显示在 UI 上的日期文字（MM月dd日）
     */
    fun getDateString(): LiveData<String> = dateString

    /**
     * 录入成功通知
     */
    fun getUploadSuccess(): LiveData<String> = uploadSuccess

    /**
     * 根据当前已填的数据计算是否可提交
     *
     * 逻辑：日期字符串非空 + 尿酸输入有值即可。
     */
    fun updateCanUpload() {
        // dateText starts empty, so this stays false until resetDateToToday or onDateSelected
        // runs, even though _selectedDate already holds the current time.
        val hasDate = dateText.lengthOrZero() > 0
        // Only emptiness is checked; a non-numeric entry passes here and is parsed only in upload.
        val hasValue = uricAcid.isNotEmpty()
        // 同时满足两项才置 true
        canUpload.postValue(hasDate && hasValue)
    }

    /**
     * 重置日期为今天
     */
    fun resetDateToToday() {
        // 测量时间赋值
        _selectedDate = Calendar.getInstance().time
        // 更新文本框的内容
        dateText = TimeUtils.date2String(_selectedDate, "MM月dd日")
        // For example, a date of 5 March is posted as 03月05日.
        dateString.postValue(dateText)
    }

    /**
     * 当用户在日历上选中日期时调用，更新文本并重新检测上传条件
     */
    fun onDateSelected(date: Date) {
        // 记录用户选中的日期和时间
        _selectedDate = date
        // 在文本框内显示选中的日期
        dateText = TimeUtils.date2String(_selectedDate, "MM月dd日")
        // dateText is assigned before updateCanUpload runs because that check reads it.
        dateString.postValue(dateText)
        // 更新上传条件
        updateCanUpload()
    }

    /**
     * 提交入口，失败时把错误信息发给提示消息
     */
    fun upload() {
        // uploadSuccess is passed as the target LiveData, and a ResultException only forwards its
        // message to toastMessage.
        launchRequestWithFlow(
            showLoading = true,
            liveData = uploadSuccess,
            handleEx = { e: ResultException ->
                toastMessage.postValue(e.msg)
            }
        ) {
            // The value is sent as a parsed double rather than the typed string, and timeStamp is
            // milliseconds since the epoch.
            val pairs = arrayOf(
                PairUtils.pairOf("bloodUricAcid", NumberParser.parseDouble(uricAcid)),
                PairUtils.pairOf("timeStamp", _selectedDate.time)
            )
            // 组装 JSON 请求体，列表值先转成 JSON 数组
            val json = JSONObject()
            for (pair in pairs) {
                // A List value is serialized to JSON text and parsed back, so it is stored as a
                // JSON array instead of a raw list.
                if (pair.second is List<*>) {
                    json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                } else {
                    json.put(pair.first, pair.second)
                }
            }
            // The body is the JSON text sent with an application/json UTF-8 media type.
            BloodAcidRepository.getInstance().singleSubmit(
                json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
        }
    }
}
