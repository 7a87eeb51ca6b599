/*
 * Provides the personal-profile data layer: network calls go through a lazily created
 * UserAccountApi service, and the base class's executeRequest wraps each one into an ApiResult.
 * The body quota data is also cached locally in KvStore. Cache reads and writes share one
 * read/write lock, so several loads may overlap but a save excludes them. The SMS send and verify
 * calls build a JSON body from name/value pairs and add the session id stored under
 * "wechat_session_id". The menu entries are fixed in code, and the companion object holds a lazily
 * created shared instance.
 */
package com.melranor.user.personal.repo

import app.network.result.ApiResult
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.melranor.base.util.KvStore
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.network.http.paramPair
import com.melranor.user.R
import com.melranor.user.personal.data.BodyQuataData
import app.user.api.UserAccountApi
import com.melranor.user.personal.data.VerifyCodeData as CaptchaResult
import com.melranor.user.personal.data.PersonalUserInfoData as PersonalInfoData
import com.melranor.user.data.PersonalMenuData as MenuItem
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.locks.ReentrantReadWriteLock

class PersonalRepository : BaseRepository() {
    /**
     * Guards the cached body quota entry. The lock belongs to each instance, so it only orders
     * callers that share the same repository object.
     */
    private val rwLock = ReentrantReadWriteLock()
    private val readLock = rwLock.readLock()
    private val writeLock = rwLock.writeLock()

    /**
     * The service is created on first use, so constructing the repository does no network setup.
     */
    private val service: UserAccountApi by lazy {
        NetworkManager.createService(UserAccountApi::class.java)
    }

    suspend fun fetchPersonalInfo(): ApiResult<PersonalInfoData> = executeRequest {
        service.getMessage()
    }

    suspend fun fetchBodyQuotaData(): ApiResult<BodyQuataData> = executeRequest {
        service.getHealthSummary()
    }

    /**
     * 修改个人资料。
     */
    suspend fun editInfo(body: RequestBody): ApiResult<String> = executeRequest {
        service.updateMessage(body)
    }

    suspend fun saveBodyQuotaData(data: BodyQuataData) {
        try {
            writeLock.lock()
            // This sets the flag on the caller's own object before serializing it. Both the stored
            // JSON and the passed instance then carry fromLocal = true.
            data.fromLocal = true
            KvStore.instance.putString(
                "key_body_quata_data",
                Gson().toJson(data)
            )
        } finally {
            writeLock.unlock()
        }
    }

    suspend fun loadBodyQuotaData(): BodyQuataData? {
        try {
            readLock.lock()
            return Gson().fromJson(
                KvStore.instance.getString("key_body_quata_data"),
                BodyQuataData::class.java
            )
        } catch (e: Exception) {
            // Any failure while reading or parsing the cached JSON returns null, the same result
            // as having no usable cache.
            return null
        } finally {
            readLock.unlock()
        }
    }

    suspend fun sendVerifyCode(phone: String, purpose: Int, captcha: Any?): ApiResult<CaptchaResult> =
        executeRequest {
            // The session id is read from KvStore at call time, so it is whatever value was stored
            // last.
            val pairs = arrayOf(
                paramPair("phone", phone),
                paramPair("sessionId", KvStore.instance.getString("wechat_session_id")),
                paramPair("site", 2),
                paramPair("purpose", purpose),
                paramPair("captcha", captcha)
            )
            val json = JSONObject()
            for (pair in pairs) {
                // 列表值先转成 fastjson 数组再放入
                if (pair.second is List<*>) {
                    // Serializing and then reparsing turns a Kotlin list into a fastjson
                    // JSONArray, so the list is written as a JSON array in the body.
                    json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                } else {
                    json.put(pair.first, pair.second)
                }
            }
            // The JSON text is sent as the request body with a UTF-8 JSON media type.
            service.sendSms(
                json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            )
        }

    /**
     * Builds its body the same way as sendVerifyCode, from the code, phone, stored session id and
     * msgId.
     */
    suspend fun checkVerifyCode(verifyCode: String, msgId: String, phone: String): ApiResult<Any> =
        executeRequest {
            val pairs = arrayOf(
                paramPair("verifyCode", verifyCode),
                paramPair("phone", phone),
                paramPair("sessionId", KvStore.instance.getString("wechat_session_id")),
                paramPair("msgId", msgId)
            )
            val json = JSONObject()
            for (pair in pairs) {
                // 列表值先转成 fastjson 数组再放入
                if (pair.second is List<*>) {
                    json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                } else {
                    json.put(pair.first, pair.second)
                }
            }
            service.verifySms(
                json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            )
        }

    /**
     * Each call returns a new fixed list, with entries in the order written here.
     */
    fun getMenuItems(): List<MenuItem> {
        return listOf(
            MenuItem(R.drawable.user_icon_collect, "我的收藏"),
            MenuItem(R.drawable.user_icon_my_device, "我的设备"),
            MenuItem(R.drawable.user_icon_setting, "系统设置"),
            MenuItem(R.drawable.user_icon_feedback, "联系我们"),
            MenuItem(R.drawable.user_icon_about_via, "关于钥健康"),
        )
    }

    /**
     * Like getMenuItems, this returns a new fixed list in written order.
     */
    fun getHealthMenuItems(): List<MenuItem> {
        return listOf(
            MenuItem(R.drawable.user_icon_health_record, "健康档案"),
            MenuItem(R.drawable.user_icon_train_record, "训练记录"),
            MenuItem(R.drawable.user_icon_ascvd, "ASCVD评估"),
            MenuItem(R.drawable.user_icon_diet, "饮食管理"),
            MenuItem(R.drawable.user_icon_sleep, "睡眠管理"),
        )
    }


    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first accesses all get one
         * shared instance.
         */
        val instance: PersonalRepository by lazy { PersonalRepository() }
    }

}
