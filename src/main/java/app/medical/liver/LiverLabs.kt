package app.medical.liver

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and defaults to null, so a value that is never set stays null rather
 * than 0.0.
 */
class LiverLabs {
    /** Alanine aminotransferase */
    @c_2("alt")
    val alt: Double? = null

    /** Aspartate aminotransferase */
    @c_2("ast")
    val ast: Double? = null

    /** Total bilirubin */
    @c_2("bilirubin")
    val bilirubin: Double? = null

    /** Direct bilirubin */
    @c_2("dbil")
    val dbil: Double? = null

    /** Gamma-glutamyl transferase */
    @c_2("ggt")
    val ggt: Double? = null

    /** Indirect bilirubin */
    @c_2("ibil")
    val ibil: Double? = null

    /** Total bile acid */
    @c_2("tba")
    val tba: Double? = null

    /** Liver stiffness */
    @c_2("liverStiffness")
    val liverStiffness: Double? = null

    /** Attenuation parameter */
    @c_2("att")
    val att: Double? = null
}
