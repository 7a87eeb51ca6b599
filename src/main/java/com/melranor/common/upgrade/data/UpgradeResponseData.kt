/*
 * Holds one upgrade-check reply read from JSON by Gson.
 */
package com.melranor.common.upgrade.data

import com.google.gson.annotations.SerializedName

/**
 * Gson matches fields by the SerializedName keys, not the property names, so the JSON key
 * hasUpgrade fills hasUpdate.
 */
class UpgradeResponseData(@SerializedName("hasUpgrade") val hasUpdate: Boolean,//是否需要更新
                          @SerializedName("isIgnorable") val isIgnorable: Boolean,//是否可以忽略
                          @SerializedName("versionCode") val versionCode: Int,//版本号
                          @SerializedName("versionName") val versionName: String,//版本名称
                          @SerializedName("updateLog") val updateLog: String,//更新说明
                          @SerializedName("apkUrl") val apkUrl: String,//更新包地址
                          @SerializedName("md5") val md5: String//md5
)
