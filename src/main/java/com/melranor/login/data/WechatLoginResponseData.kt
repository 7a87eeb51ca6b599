/*
 * WeChat login result filled from JSON by Gson. The setters are private, and absent keys leave "",
 * false and 0. equals, hashCode and toString cover all three fields, in the way a data class
 * would.
 */
package com.melranor.login.data

import com.google.gson.annotations.SerializedName

class WechatLoginResponseData {
    @SerializedName("sessionId")
    var sessionId: String = ""
        private set

    @SerializedName("unbound")
    var unbound: Boolean = false
        private set

    @SerializedName("userId")
    var userId: Long = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WechatLoginResponseData) return false
        if (sessionId != other.sessionId) return false
        if (unbound != other.unbound) return false
        return userId == other.userId
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        // For example, sessionId "" hashes to 0; unbound true gives 31*0+1 = 1; userId 5 then
        // gives 31*1+5 = 36.
        result = 31 * result + if (unbound) 1 else 0
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String {
        return "WechatLoginResponseData(sessionId=$sessionId, unbound=$unbound, userId=$userId)"
    }
}
