/*
 * Serializable holder for a course start time and a tips string, both optional.
 */
package com.melranor.train.course.data

import java.io.Serializable

data class CoursePrepared(
    /**
     * long
     * 课程开始时间
     */
    val beginDate: Long? = null,
    /**
     * string
     * 小贴士内容，key为tips
     */
    val tips: String? = null,
) : Serializable
