package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    /** A time in milliseconds as text in outPattern, in the device's time zone. */
    fun formatDate(time: Long, outPattern: String = "yyyy-MM-dd HH:mm:ss"): String =
        SimpleDateFormat(outPattern, Locale.getDefault()).format(Date(time))
}
