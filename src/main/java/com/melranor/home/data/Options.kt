/*
 * One answer choice. isAnswer and isSelected can be changed after construction.
 */
package com.melranor.home.data

import androidx.annotation.Keep

@Keep
data class Options(
    val optionKey: String = "",
    val optionValue: String = "",
    var isAnswer: Boolean = false,
    var isSelected: Boolean = false,
)
