/*
 * Carries one startup image record with every field nullable; @Keep stops code shrinking from
 * renaming or removing it.
 */
package com.melranor.patient.startup.bean

import androidx.annotation.Keep

@Keep
data class StartupImage(
    val config: String?,
    val createdAt: String?,
    val creatorId: Long?,
    val id: Int?,
    val modifiedAt: String?,
    val status: Int?,
    val url: String?,
    val name: String?
)
