/*
 * Holds the nested hdlcJson object of BodyQuataData, read by Gson and carried through Parcels. Its
 * four nullable value fields each pair with a non-null Mark string, alongside an Int day.
 */
package com.melranor.user.personal.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class HdlcJson(
    @field:SerializedName("tg")
    val tg: String?,
    @field:SerializedName("tgMark")
    val tgMark: String,
    @field:SerializedName("hdlc")
    val hdlc: String?,
    @field:SerializedName("hdlcMark")
    val hdlcMark: String,
    @field:SerializedName("ldlc")
    val ldlc: String?,
    @field:SerializedName("ldlcMark")
    val ldlcMark: String,
    @field:SerializedName("tc")
    val tc: String?,
    @field:SerializedName("tcMark")
    val tcMark: String,
    @field:SerializedName("day")
    val day: Int
) : Parcelable
