package com.melranor.train.api.data

import java.io.Serializable

/*
数据字段:
    条目项的title
    条目项的描述
    条目项需要跳转到的网页地址
* */
data class CourseBeforeQuestion(
    val title: String? = null,
    val content: String? = null,
    val questionnaireUrl: String? = null,
) : Serializable
