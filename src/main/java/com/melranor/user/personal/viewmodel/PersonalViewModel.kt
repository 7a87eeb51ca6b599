/*
 * Loads profile and body data for a personal page and exposes each to the UI through a
 * SingleLiveData. Remote fetches go through the inherited launchRequestWithFlow, and a fetched
 * profile is also copied into UserInfoCache. Body data can be saved and reloaded locally on the IO
 * dispatcher, and a reload is posted to the same body event.
 */
package com.melranor.user.personal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.melranor.base.extension.isNotEmptyText
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.util.TimeUtils
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.user.api.data.UserInfoData
import com.melranor.user.personal.data.BodyQuataData
import com.melranor.user.personal.repo.PersonalRepository
import com.melranor.user.personal.data.PersonalUserInfoData as PersonalInfoData
import user.cache.UserInfoCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.sql.Timestamp

class PersonalViewModel : BaseViewModel() {

    private val infoLazy: Lazy<SingleLiveData<PersonalInfoData>> =
        lazy { SingleLiveData() }
    /**
     * Reading infoLazy.value here creates the holder during construction, so this property and
     * infoEvent() share one instance.
     */
    val infoEvent: LiveData<PersonalInfoData> = infoLazy.value

    private val bodyQuotaLazy: Lazy<SingleLiveData<BodyQuataData>> =
        lazy { SingleLiveData() }
    val bodyQuotaEvent: LiveData<BodyQuataData> = bodyQuotaLazy.value

    private fun bodyQuotaEvent(): SingleLiveData<BodyQuataData> {
        return bodyQuotaLazy.value
    }

    private fun infoEvent(): SingleLiveData<PersonalInfoData> {
        return infoLazy.value
    }

    /**
     * Null input is ignored, and consultantId is always stored as an empty string.
     */
    private fun uploadUserInfo(info: PersonalInfoData?) {
        if (info == null) {
            return
        }
        UserInfoCache.saveUserInfo(
            UserInfoData(
                mobile = info.phone,
                nickname = info.nickname,
                consultantId = "",
                avatar = info.avatar
            )
        )
    }

    fun fetchBodyQuota() {
        launchRequestWithFlow(
            liveData = bodyQuotaEvent(),
            request = {
                PersonalRepository.instance.fetchBodyQuotaData()
            })
    }

    fun formatRelativeDate(targetDate: String): String {
        if (!targetDate.isNotEmptyText()) {
            return "--"
        }
        val targetDateAsDate = Timestamp(TimeUtils.stringToMillis(targetDate, "yyyy-MM-dd"))

        // 获取当前时间戳作为Date对象
        val currentDate = Timestamp(System.currentTimeMillis())

        // 计算两个日期相差的天数
        val daysBetween = (currentDate.time - targetDateAsDate.time) / (24 * 60 * 60 * 1000)
        var dateText = "--"
        // Integer division truncates to whole days, so 30 hours gives 1 and "昨天" (yesterday). A
        // future date more than a day ahead gives a negative count that matches no case and stays
        // "--".
        if (daysBetween < 3) {
            when (daysBetween) {
                0L -> dateText = "今天"
                1L -> dateText = "昨天"
                2L -> dateText = "前天"
            }
        } else {
            // Three or more days is handed to TimeUtils, and "前" (ago) is appended.
            dateText = TimeUtils.formatTimeDifferenceFromNow(
                targetDate,
                1,
                "yyyy-MM-dd"
            ) + "前"
        }
        // 输出结果
        return dateText
    }

    fun fetchPersonalInfo() {
        // On success the fetched profile is also cached through uploadUserInfo.
        launchRequestWithFlow(
            liveData = infoEvent(),
            success = { uploadUserInfo(it) },
            request = {
                PersonalRepository.instance.fetchPersonalInfo()
            })
    }

    fun saveBodyQuota(data: BodyQuataData?) {
        // Null is ignored, and the write runs on the IO dispatcher without reporting completion.
        if (data != null) {
            // 保存数据 使用协程
            viewModelScope.launch(Dispatchers.IO) {
                PersonalRepository.instance.saveBodyQuotaData(data)
            }
        }
    }

    fun searchLocalBodyQuota() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = PersonalRepository.instance.loadBodyQuotaData()
            if (data != null) {
                // postValue is needed because this runs off the main thread; a null load leaves
                // observers unnotified.
                bodyQuotaEvent().postValue(data)
            }
        }
    }
}
