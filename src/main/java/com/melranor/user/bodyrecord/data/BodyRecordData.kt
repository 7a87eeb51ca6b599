package com.melranor.user.bodyrecord.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * lumbar and fromLocal have no c_2 name, unlike the other fields; fromLocal is false unless set.
 */
@Keep
data class BodyRecordData(
    //心肺数据
    @c_2(value = "cardioPulmanory")
    val cardioPulmanory: String,
    //心肺数据说明
    @c_2(value = "cardioPulmanoryDescritption")
    val cardioPulmanoryDescritption: String,
    //正面照片
    @c_2(value = "frontPicture")
    val frontPicture: String,
    //高密度脂蛋白C
    @c_2(value = "hdlc")
    val hdlc: String,
    //身高
    @c_2(value = "height")
    val height: String,
    //侧面照片
    @c_2(value = "profilePicture")
    val profilePicture: String,
    @c_2(value = "updatedAt")
    val updatedAt: String,
    //体重
    @c_2(value = "weight")
    val weight: String,
    //腰围
    var lumbar: String?,
    //是否是本地获取
    var fromLocal: Boolean = false
)
