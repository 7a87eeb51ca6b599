/*
 * Wraps the WeChat login API. Most methods turn plain arguments into a JSON request body through
 * the private jsonRequestBody helper, while bindWechat takes a ready body. Only bindWechat and
 * oneClickBind run through executeRequest; the other methods return the bare service call result
 * to the caller. The service is created the first time any method runs.
 */
package com.melranor.login.repository

import api.WechatLoginApi
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.base.extension.trimOrDefault
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.network.http.requestParam
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class WechatLoginRepository : BaseRepository() {
    private val service: WechatLoginApi by lazy {
        NetworkManager.createService(WechatLoginApi::class.java)
    }
    
    
    suspend fun loginWithWxCode(wxCode: String) =
        service.loginWithWxCode(jsonRequestBody(requestParam("wxCode", wxCode)))
    
    suspend fun bindWechat(body: RequestBody) = executeRequest {
        service.bindWechat(body)
    }
    
    
    /**
     * sessionId passes through trimOrDefault before sending, and site defaults to 2. Both end up
     * as fields of one JSON object.
     */
    suspend fun fetchLoginToken(sessionId: String, site: Int = 2) =
        service.fetchLoginToken(
            jsonRequestBody(
                requestParam("sessionId", sessionId.trimOrDefault()),
                requestParam("site", site),
            )
        )
    
    suspend fun checkSession(sessionId: String) =
        service.checkSession(
            jsonRequestBody(
                requestParam("sessionId", sessionId.trimOrDefault()),
            )
        )
    
    suspend fun oneClickBind(sessionId: String, token: String, site: Int = 2) = executeRequest {
        service.oneClickBind(
            jsonRequestBody(
                requestParam("sessionId", sessionId.trimOrDefault()),
                requestParam("token", token),
                requestParam("site", site),
            )
        )
    }
    
    suspend fun isBound() = service.isBound()
    
    suspend fun fetchWechatInfo() = service.fetchWechatInfo()
}

/**
 * Puts each pair into one JSON object, where a repeated key overwrites the earlier value, then
 * sends it as a UTF-8 JSON body.
 */
private fun jsonRequestBody(vararg pairs: Pair<String, Any?>): RequestBody {
    val json = JSONObject()
    for (pair in pairs) {
        // List values are re-parsed into JSON arrays
        if (pair.second is List<*>) {
            // Serializing and then parsing back turns list elements, such as data objects, into
            // JSON values instead of storing the Kotlin list as it is.
            json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
        } else {
            json.put(pair.first, pair.second)
        }
    }
    return json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
}
