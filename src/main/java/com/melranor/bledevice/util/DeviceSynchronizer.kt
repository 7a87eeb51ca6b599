/*
 * Stores a device's do-not-disturb window in the local key-value store and then sends it to a
 * server. saveDoNotDisturbTime writes five entries under keys built from the device name, then
 * calls the private upload. The upload returns at once and makes its network call on an IO
 * coroutine in the global scope. Upload failures are only logged, so the local values stay saved
 * even if the server never receives them.
 */
package com.melranor.bledevice.util

import app.api.health.HealthyLifeApi
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.base.util.KvStore
import com.melranor.bledevice.NotDisturbKeys
import com.melranor.network.http.NetworkManager
import com.melranor.network.http.PairUtils
import com.melranor.network.util.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @Package:        com.melranor.bledevice.util
 * @ClassName:      DeviceSynchronizer
 */
object DeviceSynchronizer {

    /**
     * 上传设备的勿扰时间配置
     */
    private fun uploadDoNotDisturbTimePreference(
        name: String,
        on: Boolean,
        sHour: Int,
        sMin: Int,
        eHour: Int,
        eMin: Int
    ) {
        // Runs outside any lifecycle, so the request can outlive its caller, and nothing awaits or
        // cancels it.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The window becomes a JSON string sent as the value of "content", nested inside a
                // body whose "type" is 1.
                val content = hashMapOf<String, Any>(
                    "name" to name,
                    "status" to if (on) 1 else 0,
                    "startHour" to sHour,
                    "startMin" to sMin,
                    "endHour" to eHour,
                    "endMin" to eMin
                )
                val api = NetworkManager.createService(HealthyLifeApi::class.java)
                val body = arrayOf<Pair<String, Any?>>(
                    PairUtils.pairOf("type", 1),
                    PairUtils.pairOf("content", GsonUtil.toJson(content))
                )
                // 组装 JSON 请求体，列表值转换为 JSON 数组
                val json = JSONObject()
                for (pair in body) {
                    // A List value is turned into a real JSON array; the Int "type" and the String
                    // "content" are put as they are.
                    if (pair.second is List<*>) {
                        json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                    } else {
                        json.put(pair.first, pair.second)
                    }
                }
                val text = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                api.saveSyncConfig(text)
            } catch (e: Exception) {
                BleLogger.log("uploadDoNotDisturbTimePreference err:$e")
            }
        }
    }

    /**
     * 保存本地缓存勿扰设置时间
     */
    fun saveDoNotDisturbTime(
        name: String,
        on: Boolean,
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int
    ) {
        // Each setting gets its own key combined with the device name, so every device keeps a
        // separate window.
        KvStore.instance.putBoolean(
            NotDisturbKeys.combineKeys(
                name,
                "not_disturb_time_enable"
            ), on
        )
        KvStore.instance.putInt(
            NotDisturbKeys.combineKeys(
                name,
                "not_disturb_time_h1"
            ), startHour
        )
        KvStore.instance.putInt(
            NotDisturbKeys.combineKeys(
                name,
                "not_disturb_time_m1"
            ), startMinute
        )
        KvStore.instance.putInt(
            NotDisturbKeys.combineKeys(
                name,
                "not_disturb_time_h2"
            ), endHour
        )
        KvStore.instance.putInt(
            NotDisturbKeys.combineKeys(
                name,
                "not_disturb_time_m2"
            ), endMinute
        )
        uploadDoNotDisturbTimePreference(name, on, startHour, startMinute, endHour, endMinute)
    }
}
