package com.melranor.login.data

import u7.c_2

/**
 * nickname stays null until set; code outside this class cannot assign it.
 */
class NicknameResponseData {
    @c_2("nickname")
    var nickname: String? = null
        private set
}
