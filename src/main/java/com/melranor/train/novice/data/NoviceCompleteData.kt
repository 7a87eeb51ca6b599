package com.melranor.train.novice.data

import com.melranor.train.api.data.CourseTask

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * 新手训练 - Entity - 完成页面
 *
 * @param otherCourseList        其他课程列表 List<CourseTask>
 */
data class NoviceCompleteData(
    @SerializedName("courseList")
    val otherCourseList: ArrayList<CourseTask>?,
) : Serializable
