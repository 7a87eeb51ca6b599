package com.melranor.user.personal.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Serialized names are given explicitly with c_2, so renaming a property keeps its key, and the
 * spelling must match the payload. fromLocal has no c_2 name, but it is still included in the
 * Parcel.
 */
@Parcelize
data class BodyQuataData(
    @field:c_2("cardioPulmanory")
    val cardioPulmanory: String,
    @field:c_2("cardioPulmanoryDescritption")
    val cardioPulmanoryDescritption: String,
    @field:c_2("cardioPulmanoryDay")
    val cardioPulmanoryDay: Int,
    @field:c_2("hdlcJson")
    val hdlcJson: HdlcJson?,
    @field:c_2("reportTime")
    val reportTime: String,
    @field:c_2("weight")
    val weight: String,
    @field:c_2("weightRecordTime")
    val weightRecordTime: String,
    var fromLocal: Boolean
) : Parcelable
