/*
 * Lazily builds the phone binding API service and forwards a caller-built request body to it,
 * running the call inside executeRequest.
 */
package com.melranor.login.repository

import api.PhoneBindApi
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import okhttp3.RequestBody

class PhoneBindRepository : BaseRepository() {
    private val service: PhoneBindApi by lazy {
        NetworkManager.createService(PhoneBindApi::class.java)
    }
    
    
    suspend fun bindPhone(body: RequestBody) = executeRequest {
        service.bindPhone(body)
    }
}
