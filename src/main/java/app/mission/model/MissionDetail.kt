/*
 * Gson model for one weekly mission; a missing field leaves its default of id -1, an empty
 * description or state "1".
 */
package app.mission.model

import com.google.gson.annotations.SerializedName

data class MissionDetail(
    @SerializedName("missionId") val missionId: Int = -1,
    @SerializedName("missionDesc") val missionDesc: String = "",
    @SerializedName("missionState") val missionState: String = "1",
)
