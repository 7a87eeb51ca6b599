package com.melranor.user.bloodfat.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each lipid value has a matching Mark field; reportTime is the only numeric field.
 */
class BloodFatItemData(
    @c_2("tg") val tg: String, //甘油三酯
    @c_2("tgMark") val tgMark: String,  //甘油三酯
    @c_2("hdlc") val hdlc: String, //高密度脂蛋白胆固醇
    @c_2("hdlcMark") val hdlcMark: String,  //高密度脂蛋白胆固醇
    @c_2("id") val id: String,
    @c_2("ldlc") val ldlc: String,//低密度脂蛋白胆固醇
    @c_2("ldlcMark") val ldlcMark: String,  //低密度脂蛋白胆固醇
    @c_2("reportTime") val reportTime: Long,//更新日期
    @c_2("tc") val tc: String, //总胆固醇
    @c_2("tcMark") val tcMark: String,  //总胆固醇
)
