/*
 * Checks the nickname that a caller has put in the public nickname field, then submits it as a
 * JSON body to the repository's editInfo. Checks run in order, empty first and then too long, and
 * each posts a toast and stops before any request is made. Request results are sent to one
 * SingleLiveData, which is exposed read-only as successLiveData.
 */
package com.melranor.user.personal.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.base.extension.lengthOrZero
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.network.http.jsonPair
import com.melranor.user.personal.repo.PersonalRepository
import androidx.lifecycle.LiveData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class ChangeNicknameViewModel: BaseViewModel() {

    /**
     * 昵称
     */
    var nickname = ""

    private val successSource by lazy {
        SingleLiveData<String>()
    }

    private fun createSuccessSource(): SingleLiveData<String> {
        return successSource
    }

    val successLiveData: LiveData<String> = createSuccessSource()

    /**
     * 修改昵称
     */
    fun changeNickname() {
        // An empty nickname stops here, so no request is sent with a blank name.
        if (nickname.lengthOrZero() == 0) {
            toastMessage.postValue("姓名不能为空")
            return
        }

        // The limit is inclusive: 32 characters pass and 33 are rejected.
        if (nickname.lengthOrZero() > 32) {
            toastMessage.postValue("姓名不能超过32字符")
            return
        }

        launchRequestWithFlow(liveData = createSuccessSource()) {
            val repository = PersonalRepository.instance
            // 组装 JSON 请求体，列表类型的值转为 JSON 数组
            val pairs = arrayOf(jsonPair("userName", nickname))
            val json = JSONObject()
            for (pair in pairs) {
                // List values are turned into JSON text and parsed back into a fastjson array so
                // they are nested as arrays, while other values are put in as they are.
                if (pair.second is List<*>) {
                    json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                } else {
                    json.put(pair.first, pair.second)
                }
            }
            // The body is the object's JSON text sent as UTF-8 JSON, for example
            // {"userName":"Tom"} for the nickname Tom.
            repository.editInfo(json.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
        }
    }
}
