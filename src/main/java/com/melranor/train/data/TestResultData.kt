package com.melranor.train.data

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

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
    @c_2("age") val age: String,
    @c_2("cardioPulmanoryDescritption") val cardioPulmanoryDescritption: String,
    @c_2("cardiopulmonary") val cardiopulmonary: Int,
    @c_2("cardiopulmonaryVO") val cardiopulmonaryVOData: List<CardiopulmonaryVOData>,
    @c_2("estimateTime") val estimateTime: Long,
    @c_2("sex") val sex: String,
    @c_2("stairIndex") val stairIndex: Float,
    @c_2("stairIndexDescritption") val stairIndexDescritption: String,
    @c_2("id") val estimationId: String,
    @c_2("cardiopulmonaryExplain") val cardiopulmonaryExplain: String?,
    @c_2("showGenerateBtn") val showGenerateBtn: Int,
) : Serializable
