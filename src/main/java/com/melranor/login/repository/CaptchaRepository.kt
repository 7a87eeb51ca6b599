/*
 * Holds two lazily created API services, one for captcha and one for phone binding, behind suspend
 * methods that pass a caller-built request body through executeRequest. NetworkManager builds each
 * service only when its first call runs, so a caller that only verifies captchas never creates the
 * binding service.
 */
package com.melranor.login.repository

import api.CaptchaApi
import api.PhoneBindApi
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import okhttp3.RequestBody

class CaptchaRepository : BaseRepository() {
    private val service: CaptchaApi by lazy {
        NetworkManager.createService(CaptchaApi::class.java)
    }
    private val servicePhoneBind: PhoneBindApi by lazy {
        NetworkManager.createService(PhoneBindApi::class.java)
    }
    
    
    suspend fun bindPhone(body: RequestBody) = executeRequest {
        servicePhoneBind.bindPhone(body)
    }
    
    suspend fun verifyCaptcha(body: RequestBody) = executeRequest {
        service.verifyCaptcha(body)
    }
}
