/*
 * Routes each of the four action endpoints through the inherited executeRequest and returns
 * whatever ApiResult it produces.
 */
package com.melranor.user.compose

import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import app.network.result.ApiResult

internal class GreetingRepository : BaseRepository() {
    /**
     * Built on first access and then shared by all four methods, so no service exists until a
     * request is made.
     */
    private val service: EvvaLixActionApi by lazy {
        NetworkManager.createService(
            EvvaLixActionApi::class.java
        )
    }

    suspend fun headerPopup(): ApiResult<Any> {
        return executeRequest { service.popup() }
    }

    suspend fun headerRedirect(): ApiResult<Any> {
        return executeRequest { service.redirect() }
    }

    suspend fun headerToast(): ApiResult<Any> {
        return executeRequest { service.toast() }
    }

    suspend fun headerUpgrade(): ApiResult<Any> {
        return executeRequest { service.upgrade() }
    }
}
