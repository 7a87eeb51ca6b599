/*
 * Holds doctor details that Gson fills from JSON, with equals, hashCode and toString written out
 * over all five fields, doctorId included even though it is private. The JSON key
 * "profesionalLevel" is mapped onto professionalLevel.
 */
package app.doctor

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class DoctorInfoData(
    @SerializedName("dept")
    val dept: String,

    @SerializedName("doctorAvatar")
    val doctorAvatar: String,

    @SerializedName("doctorId")
    private val doctorId: Int,

    @SerializedName("doctorName")
    val doctorName: String,

    @SerializedName("profesionalLevel")
    val professionalLevel: String
) {

    /**
     * Two instances are equal only when all five fields match, with the strings compared by
     * content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DoctorInfoData) return false
        if (dept != other.dept) return false
        if (doctorAvatar != other.doctorAvatar) return false
        if (doctorId != other.doctorId) return false
        if (doctorName != other.doctorName) return false
        if (professionalLevel != other.professionalLevel) return false
        return true
    }

    /**
     * Uses the same fields as equals so equal instances hash alike; each step multiplies by 31
     * before adding, so swapping two field values changes the result.
     */
    override fun hashCode(): Int {
        var result = dept.hashCode()
        result = 31 * result + doctorAvatar.hashCode()
        result = 31 * result + doctorId
        result = 31 * result + doctorName.hashCode()
        result = 31 * result + professionalLevel.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the level under the JSON key's spelling rather than the property name.
        return "DoctorInfoData(dept=$dept, doctorAvatar=$doctorAvatar, doctorId=$doctorId, doctorName=$doctorName, profesionalLevel=$professionalLevel)"
    }
}
