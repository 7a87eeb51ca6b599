/*
 * Base for repositories: runs a request block and stamps the returned ApiResult's state from its
 * code.
 */
package com.melranor.network.http

import app.network.result.ApiResult
import com.melranor.network.basedata.State

open class BaseRepository {

    /**
     * 添加返回状态
     */
    suspend fun <T> executeRequest(block: suspend () -> ApiResult<T>): ApiResult<T> {
        val result = block()
        // Only code 0 counts as success; any other code, such as 401, sets State.Error on the same
        // result object.
        if (result.code == 0) result.state = State.Success else result.state =
            State.Error
        return result
    }
}
