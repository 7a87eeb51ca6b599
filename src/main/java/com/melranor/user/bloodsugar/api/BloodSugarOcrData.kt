/*
 * Bundles nullable glucose, HbA1c, report-time and timestamp values into a Parcelable whose
 * parceling code the Parcelize plugin generates.
 */
package com.melranor.user.bloodsugar.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class BloodSugarOcrData(
    val glucose: String?,
    private val hbA1c: String?,
    private val reportedAt: String?,
    val timestamp: Long?
) : Parcelable
