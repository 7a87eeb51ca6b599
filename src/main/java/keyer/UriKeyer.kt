/*
 * Keys a Uri by its full string; android.resource URIs also get '-' plus i_2.l of the current
 * resources configuration.
 */
package keyer

import android.content.ContentResolver
import android.net.Uri
import coil.request.j_2
import coil.util.i_2

internal class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: j_2): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${i_2.l(options.g().resources.configuration)}"
        } else {
            data.toString()
        }
    }
}
