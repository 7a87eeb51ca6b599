/*
 * One weekly report: its week id, its date range as strings, and the doctor's name and avatar.
 */
package com.melranor.home.data

import androidx.annotation.Keep

@Keep
data class WeeklyReportData(
    val doctorName: String,
    val doctorAvatar: String,
    val weekId: Int,
    val startDate: String,
    val endDate: String,
) {
}
