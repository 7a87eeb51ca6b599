package com.melranor.train.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * createAt and updateAt are kept as unparsed strings.
 */
data class HealthDoctorData(
	@field:c_2("avatar")
	val avatar: String,

	@field:c_2("createAt")
	val createAt: String,

	@field:c_2("displayName")
	val displayName: String,

	@field:c_2("id")
	val id: Int,

	@field:c_2("qrcode")
	val qrcode: String,

	@field:c_2("updateAt")
	val updateAt: String,

	@field:c_2("userId")
	val userId: Int
)
