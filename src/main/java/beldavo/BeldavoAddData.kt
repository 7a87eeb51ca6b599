package beldavo

import com.google.gson.annotations.SerializedName

/**
 * recordDate and beldavo are private, so only diff is readable outside.
 */
data class BeldavoAddData(
    @SerializedName("date")
    private val recordDate: String,
    @SerializedName("value")
    private val beldavo: String,
    @SerializedName("diff")
    val diff: Double,
)
