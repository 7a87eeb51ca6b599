/*
 * Holds one doctor record read by Gson, each field bound to its JSON key; timestamps stay strings
 * while id and userId are integers.
 */
package com.melranor.train.data

import com.google.gson.annotations.SerializedName

data class HealthDoctorData(
	@field:SerializedName("avatar")
	val avatar: String,

	@field:SerializedName("createAt")
	val createAt: String,

	@field:SerializedName("displayName")
	val displayName: String,

	@field:SerializedName("id")
	val id: Int,

	@field:SerializedName("qrcode")
	val qrcode: String,

	@field:SerializedName("updateAt")
	val updateAt: String,

	@field:SerializedName("userId")
	val userId: Int
)
