/*
 * Keys a File by its path, optionally followed by ':' and lastModified, e.g. "/a.png:1234", so the
 * key changes when the file changes.
 */
package keyer

import coil.request.j_2
import java.io.File

internal class FileKeyer(
    private val addLastModifiedToFileCacheKey: Boolean,
) : Keyer<File> {

    override fun key(data: File, options: j_2): String {
        return if (addLastModifiedToFileCacheKey) "${data.path}:${data.lastModified()}" else data.path
    }
}
