package com.melranor.user.bloodfat.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Properties are var, so values can be changed after construction.
 */
class BloodFatOcrData(
    @c_2("fileId") var fileId: String,
    @c_2("imageUrl") var imageUrl: String,
    @c_2("tg") var tg: String, //甘油三酯
    @c_2("hdlc") var hdlc: String, //高密度脂蛋白胆固醇
    @c_2("ldlc") var ldlc: String,//低密度脂蛋白胆固醇
    @c_2("tc") var tc: String, //总胆固醇
    @c_2("reportTime") var reportTime: Long//更新日期

)
