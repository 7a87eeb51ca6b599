/*
 * Gson model pairing an uploaded file id and image URL with four lipid values and a report time.
 * All fields are var, so they can be edited after parsing.
 */
package com.melranor.user.bloodfat.data

import com.google.gson.annotations.SerializedName

class BloodFatOcrData(
    @SerializedName("fileId") var fileId: String,
    @SerializedName("imageUrl") var imageUrl: String,
    @SerializedName("tg") var tg: String, //甘油三酯
    @SerializedName("hdlc") var hdlc: String, //高密度脂蛋白胆固醇
    @SerializedName("ldlc") var ldlc: String,//低密度脂蛋白胆固醇
    @SerializedName("tc") var tc: String, //总胆固醇
    @SerializedName("reportTime") var reportTime: Long//更新日期

)
