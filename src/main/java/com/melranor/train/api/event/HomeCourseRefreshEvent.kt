package com.melranor.train.api.event

/**
 * desc: 首页训练我的课程
 */
data class HomeCourseRefreshEvent(val key: String = "", val refreshNow: Boolean = true)
