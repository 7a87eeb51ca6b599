package com.melranor.train.novice.data

import java.io.Serializable

/**
 * 新手训练 - Entity - 答题问题
 *
 * @param id 问题id
 * @param title 问题详情
 * @param subTitle 问题副标题
 * @param type 选项类型
 * @param options 选项列表 List<String>
 */
data class NoviceQuestionData(
    val id: Int,
    val title: String,
    val subTitle: String,
    val type: Int,
    val options: ArrayList<String>?,
) : Serializable
