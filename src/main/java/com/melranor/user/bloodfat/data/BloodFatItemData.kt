/*
 * Gson model of a blood-lipid record, used read-only. It holds four values (tg, hdlc, ldlc, tc) as
 * strings, each paired with its own Mark string, plus an id and a numeric reportTime.
 */
package com.melranor.user.bloodfat.data

import com.google.gson.annotations.SerializedName

class BloodFatItemData(
    @SerializedName("tg") val tg: String, //甘油三酯
    @SerializedName("tgMark") val tgMark: String,  //甘油三酯
    @SerializedName("hdlc") val hdlc: String, //高密度脂蛋白胆固醇
    @SerializedName("hdlcMark") val hdlcMark: String,  //高密度脂蛋白胆固醇
    @SerializedName("id") val id: String,
    @SerializedName("ldlc") val ldlc: String,//低密度脂蛋白胆固醇
    @SerializedName("ldlcMark") val ldlcMark: String,  //低密度脂蛋白胆固醇
    @SerializedName("reportTime") val reportTime: Long,//更新日期
    @SerializedName("tc") val tc: String, //总胆固醇
    @SerializedName("tcMark") val tcMark: String,  //总胆固醇
)
