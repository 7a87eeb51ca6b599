package app.network.result

import com.melranor.network.basedata.State
import com.google.gson.annotations.SerializedName as c_2

class ApiResult<T>(
    @c_2("code")
    val code: Int = -1,
    @c_2("msg")
    val msg: String? = null,
    @c_2("data")
    val data: T? = null,
    timestamp: Long = 0L, // not stored
    state: State = State.Error
) {

    /**
     * Unlike the other fields, state can be changed after construction. It defaults to
     * State.Error.
     */
    var state: State = state

}
