package com.melranor.user.personal.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Serialized names are given explicitly with @SerializedName, so renaming a property keeps its key, and the
 * spelling must match the payload. fromLocal has no @SerializedName, but it is still included in the
 * Parcel.
 */
@Parcelize
data class BodyQuataData(
    @field:SerializedName("cardioPulmanory")
    val cardioPulmanory: String,
    @field:SerializedName("cardioPulmanoryDescritption")
    val cardioPulmanoryDescritption: String,
    @field:SerializedName("cardioPulmanoryDay")
    val cardioPulmanoryDay: Int,
    @field:SerializedName("hdlcJson")
    val hdlcJson: HdlcJson?,
    @field:SerializedName("reportTime")
    val reportTime: String,
    @field:SerializedName("weight")
    val weight: String,
    @field:SerializedName("weightRecordTime")
    val weightRecordTime: String,
    var fromLocal: Boolean
) : Parcelable
