/*
 * Gson envelope for API replies: code, msg and data map from JSON, while state is a separate
 * mutable field that defaults to Error.
 */
package app.network.result

import com.melranor.network.basedata.State
import com.google.gson.annotations.SerializedName

class ApiResult<T>(
    @SerializedName("code")
    val code: Int = -1,
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("data")
    val data: T? = null,
    timestamp: Long = 0L, // not stored
    state: State = State.Error
) {

    var state: State = state

}
