package fetch

import coil.request.j_2
import okhttp3.t_2

internal class HttpUrlMapper : Mapper<t_2, String> {
    /**
     * Output is exactly toString of the input; nothing is normalised here.
     */
    override fun map(data: t_2, options: j_2): String = data.toString()
}
