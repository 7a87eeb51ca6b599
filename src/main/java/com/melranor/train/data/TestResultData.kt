package com.melranor.train.data

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * 测试结果数据
 * @param age 年龄
 * @param cardioPulmanoryDescritption 心肺身体状况描述
 * @param cardiopulmonary 心肺功能等级
 * @param cardiopulmonaryVOData 心肺功能描述数据
 * @param estimateTime 测量时间
 * @param sex 性别
 * @param stairIndex 台阶指数
 * @param stairIndexDescritption 台阶指数描述
 * @param estimationId 估算 id
 * @param cardiopulmonaryExplain 心肺功能解释
 * @param showGenerateBtn 是否显示生成按钮
 */
data class TestResultData(
    @SerializedName("age") val age: String,
    @SerializedName("cardioPulmanoryDescritption") val cardioPulmanoryDescritption: String,
    @SerializedName("cardiopulmonary") val cardiopulmonary: Int,
    @SerializedName("cardiopulmonaryVO") val cardiopulmonaryVOData: List<CardiopulmonaryVOData>,
    @SerializedName("estimateTime") val estimateTime: Long,
    @SerializedName("sex") val sex: String,
    @SerializedName("stairIndex") val stairIndex: Float,
    @SerializedName("stairIndexDescritption") val stairIndexDescritption: String,
    @SerializedName("id") val estimationId: String,
    @SerializedName("cardiopulmonaryExplain") val cardiopulmonaryExplain: String?,
    @SerializedName("showGenerateBtn") val showGenerateBtn: Int,
) : Serializable
