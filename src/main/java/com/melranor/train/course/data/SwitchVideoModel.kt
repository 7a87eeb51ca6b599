/*
 * Holds a name string paired with a URL string.
 */
package com.melranor.train.course.data

data class SwitchVideoModel(
    val name: String,
    val url: String
)
