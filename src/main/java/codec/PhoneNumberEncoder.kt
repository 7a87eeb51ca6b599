package codec

/**
 * The number as the backend takes it: the input shows it in groups ("138 0013 8000"), which are
 * joined again.
 */
object PhoneNumberEncoder {
    fun encode(phone: String): String = phone.replace("\\s".toRegex(), "")
}
