/*
 * Holds one patient task entry's display fields, each defaulting to null or zero, as a
 * ContentCenterEntity constructed with 1.
 */
package com.melranor.health.content.data

import com.melranor.health.consultant.entity.ContentCenterEntity

data class PatientTaskData(
    val coverUrl: String? = null,
    val title: String? = null,
    val articleId: String? = null,
    val articleDetailPageUrl: String? = null,
    val isOnlyVideo: Int = 0,
    val learningStatus: Int = 0,
) : ContentCenterEntity(1)
