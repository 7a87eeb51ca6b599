package com.melranor.user.personal.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Each value may be null but its Mark field may not, so a missing value still needs a mark.
 */
@Parcelize
data class HdlcJson(
    @field:c_2("tg")
    val tg: String?,
    @field:c_2("tgMark")
    val tgMark: String,
    @field:c_2("hdlc")
    val hdlc: String?,
    @field:c_2("hdlcMark")
    val hdlcMark: String,
    @field:c_2("ldlc")
    val ldlc: String?,
    @field:c_2("ldlcMark")
    val ldlcMark: String,
    @field:c_2("tc")
    val tc: String?,
    @field:c_2("tcMark")
    val tcMark: String,
    @field:c_2("day")
    val day: Int
) : Parcelable
