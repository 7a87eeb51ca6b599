/*
 * Models a call outcome as either non-null Success data or a ResultException Error.
 */
package com.melranor.network.basedata

import com.melranor.network.exception.ResultException

sealed class ApiResult<out T: Any> {

    data class Success<out T: Any>(val data: T) : ApiResult<T>()

    data class Error(val exception: ResultException): ApiResult<Nothing>()

}
