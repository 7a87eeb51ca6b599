/*
 * Gson model of a user's personal profile. The JSON key userName is read into nickname, and weChat
 * is read into weChatNickname.
 */
package com.melranor.user.personal.data

import com.google.gson.annotations.SerializedName

class PersonalUserInfoData(
    @SerializedName("aerobicLevel")
    val aerobicLevel: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("birthday")
    val birthday: String,
    @SerializedName("height")
    val height: String,
    @SerializedName("impendenceLevel")
    val impendenceLevel: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("sex")
    val sex: String,
    @SerializedName("userName")
    val nickname: String,
    @SerializedName(value = "weChat")
    val weChatNickname: String,
    /** The top of the exercise-level scale that aerobicLevel is read against. */
    @SerializedName("totalLevel")
    val totalLevel: String? = null,
) {
    /**
     * True when weChatNickname holds text. isNullOrEmpty also guards against null, which Gson can
     * store despite the non-null type when the weChat key is missing.
     */
    val isWechatBound: Boolean get() = !weChatNickname.isNullOrEmpty()
}
