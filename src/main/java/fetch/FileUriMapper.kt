/*
 * Turns URIs with a file scheme, or with no scheme and an absolute path, into File objects. It
 * returns null for every other Uri, so a null result means the input was not accepted.
 */
package fetch

import android.content.ContentResolver
import android.net.Uri
import coil.request.j_2
import coil.util.i_2
import java.io.File

internal class FileUriMapper : Mapper<Uri, File> {

    override fun map(data: Uri, options: j_2): File? {
        if (!isFileUri(data)) {
            return null
        }

        // With no scheme the whole string is the path, e.g. "/data/x.png" becomes
        // File("/data/x.png").
        return if (data.scheme != null) {
            // Only the decoded path part forms the File.
            data.path?.let(::File)
        } else {
            File(data.toString())
        }
    }

    private fun isFileUri(data: Uri): Boolean {
        // Requires a path starting with '/' and both i_2 checks to pass on the Uri.
        return !i_2.r(data) &&
            (data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE) &&
            data.path.orEmpty().startsWith('/') &&
            i_2.i(data) != null
    }
}
