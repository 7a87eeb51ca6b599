package beldavo

import com.google.gson.annotations.SerializedName as c_2

/**
 * recordDate and beldavo are private, so only diff is readable outside.
 */
data class BeldavoAddData(
    @c_2("date")
    private val recordDate: String,
    @c_2("value")
    private val beldavo: String,
    @c_2("diff")
    val diff: Double,
)
