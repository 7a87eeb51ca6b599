package app.mission.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so missionId -1 and state "1" apply when a value is missing.
 */
data class MissionDetail(
    @c_2("missionId") val missionId: Int = -1,
    @c_2("missionDesc") val missionDesc: String = "",
    @c_2("missionState") val missionState: String = "1",
)
