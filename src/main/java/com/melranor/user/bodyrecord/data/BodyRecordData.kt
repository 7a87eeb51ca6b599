package com.melranor.user.bodyrecord.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * lumbar and fromLocal have no @SerializedName, unlike the other fields; fromLocal is false unless set.
 */
@Keep
data class BodyRecordData(
    //心肺数据
    @SerializedName(value = "cardioPulmanory")
    val cardioPulmanory: String,
    //心肺数据说明
    @SerializedName(value = "cardioPulmanoryDescritption")
    val cardioPulmanoryDescritption: String,
    //正面照片
    @SerializedName(value = "frontPicture")
    val frontPicture: String,
    //高密度脂蛋白C
    @SerializedName(value = "hdlc")
    val hdlc: String,
    //身高
    @SerializedName(value = "height")
    val height: String,
    //侧面照片
    @SerializedName(value = "profilePicture")
    val profilePicture: String,
    @SerializedName(value = "updatedAt")
    val updatedAt: String,
    //体重
    @SerializedName(value = "weight")
    val weight: String,
    //腰围
    var lumbar: String?,
    //是否是本地获取
    var fromLocal: Boolean = false
)
