package com.melranor.viaui.utils

/**
 * Start and end values of a translation animation and the property it animates.
 */
internal data class TranslateParam(
    val form: Float,
    val to: Float,
    val translation: String,
)
