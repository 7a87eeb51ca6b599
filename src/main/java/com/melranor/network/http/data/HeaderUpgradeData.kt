package com.melranor.network.http.data

import java.io.Serializable

import com.google.gson.annotations.SerializedName

// 升级
data class HeaderUpgradeData(
    val version: String,//版本号
    @SerializedName("upgradeType") val type: String,//升级类型
    @SerializedName("appStore") val isStore: Boolean,//是否在应用商店上线，true是上线
    val message: String//升级内容
) : Serializable
