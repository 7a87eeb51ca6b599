package com.melranor.train.course.data.uistate

import com.melranor.train.api.data.ProviderTaskEntity

/**
 * 涉及到课程列表的数据
 */
data class CourseTasksUIState(
    val courses: List<ProviderTaskEntity>? = null
)
