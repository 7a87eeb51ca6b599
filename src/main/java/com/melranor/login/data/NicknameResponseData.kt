/*
 * Gson-read nickname, null when the key is absent; it cannot be changed from outside.
 */
package com.melranor.login.data

import com.google.gson.annotations.SerializedName

class NicknameResponseData {
    @SerializedName("nickname")
    var nickname: String? = null
        private set
}
