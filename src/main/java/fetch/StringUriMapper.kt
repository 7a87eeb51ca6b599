/*
 * Parses every string into a Uri with Uri.parse, so map never returns null.
 */
package fetch

import android.net.Uri
import coil.request.j_2

internal class StringUriMapper : Mapper<String, Uri> {
    override fun map(data: String, options: j_2): Uri = Uri.parse(data)
}
