/*
 * One quiz question with its options and correct key. Every field has a default, so a no-argument
 * constructor exists.
 */
package com.melranor.home.data

import androidx.annotation.Keep

@Keep
data class MissionQuestionData(
    val serialNumber: String = "",
    val title: String = "",
    val options: MutableList<Options> = mutableListOf(),
    val correctOption: String = "",
    val incorrectExplain: String = "",
    var answerCount: Int = 0
)
