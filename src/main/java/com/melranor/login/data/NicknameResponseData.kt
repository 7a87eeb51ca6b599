package com.melranor.login.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * nickname stays null until set; code outside this class cannot assign it.
 */
class NicknameResponseData {
    @c_2("nickname")
    var nickname: String? = null
        private set
}
