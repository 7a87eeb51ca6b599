package app.medical.liver

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a value that is never set stays null rather
 * than 0.0.
 */
class LiverLabs {
    /** Alanine aminotransferase */
    @SerializedName("alt")
    val alt: Double? = null

    /** Aspartate aminotransferase */
    @SerializedName("ast")
    val ast: Double? = null

    /** Total bilirubin */
    @SerializedName("bilirubin")
    val bilirubin: Double? = null

    /** Direct bilirubin */
    @SerializedName("dbil")
    val dbil: Double? = null

    /** Gamma-glutamyl transferase */
    @SerializedName("ggt")
    val ggt: Double? = null

    /** Indirect bilirubin */
    @SerializedName("ibil")
    val ibil: Double? = null

    /** Total bile acid */
    @SerializedName("tba")
    val tba: Double? = null

    /** Liver stiffness */
    @SerializedName("liverStiffness")
    val liverStiffness: Double? = null

    /** Attenuation parameter */
    @SerializedName("att")
    val att: Double? = null
}
