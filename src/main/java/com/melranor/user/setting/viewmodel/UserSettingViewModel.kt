/*
 * Loads and saves the clock alarm settings through SettingRepository and publishes them on
 * clockData. A load feeds the repository result straight into the live data. A save sends the
 * settings as a JSON body and, once the request succeeds, posts the same object, so observers
 * receive both results through clockData.
 */
package com.melranor.user.setting.viewmodel

import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.util.KvStore
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.user.setting.data.SettingClockData
import com.melranor.user.setting.repo.SettingRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class UserSettingViewModel: BaseViewModel() {
    private val repo: SettingRepository by lazy {
        SettingRepository()
    }

    private val _clockAlarmData: SingleLiveData<SettingClockData> by lazy {
        SingleLiveData<SettingClockData>()
    }

    val clockData: LiveData<SettingClockData> = _clockAlarmData

    fun getSettingClockConfig() {
        launchRequestWithFlow(liveData = _clockAlarmData) {
            repo.getSettingClockConfig()
        }
    }

    fun saveSettingClockConfig(data: SettingClockData) {
        // The posted value is the local data that was sent, not anything parsed from the server
        // reply.
        launchRequestWithFlow(success = {
            _clockAlarmData.postValue(data)
        }) {
            val toJson = Gson().toJson(data)
            val body = toJson.toRequestBody("application/json".toMediaTypeOrNull())
            repo.saveSettingClockConfig(body)
        }
    }

    fun isOperatorNetEnabled(): Boolean {
        // Returns false when the key has never been stored.
        return KvStore.getInstance().getBoolean("enable_operator_net", false)
    }
}
