package com.melranor.user.api.data

import androidx.annotation.Keep

/**
 * UserInfoData - 用户信息
 */
@Keep
class UserInfoData(
    val nickname: String, //用户昵称
    val avatar: String, //用户头像
    val consultantId: String, //顾问UID
    val mobile: String //手机号
) {
}
