/*
 * Gson-mapped record of one doctor, holding department, avatar, id, name and title, each filled
 * from the JSON key given in its @SerializedName.
 */
package com.melranor.user.doctor.data

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys by the annotated names, so the profesionalLevel spelling must stay as it is.
 */
data class DoctorInfoData(
    @SerializedName("dept")
    val dept:String, // 科室名
    @SerializedName("doctorAvatar")
    val doctorAvatar:String, // 医生头像
    @SerializedName("doctorId")
    val doctorId:Int, // 医生id
    @SerializedName("doctorName")
    val doctorName:String, // 医生名
    @SerializedName("profesionalLevel")
    val profesionalLevel:String //职称
)
