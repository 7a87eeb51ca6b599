/*
 * Turns image files into unwrapped Base64 text and Base64 text back into bitmaps, answering null
 * for missing files, bad Base64 or undecodable bytes.
 */
package codec

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.File

/**
 * Images as the web bridge passes them: Base64 text, with or without a "data:image/...;base64,"
 * prefix.
 */
object ImageCodec {

    fun encodeFileToBase64(path: String?): String? {
        val file = path?.let { File(it) } ?: return null
        if (!file.isFile) return null
        return Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
    }

    fun decodeBase64ToBitmap(base64: String?): Bitmap? {
        if (base64.isNullOrEmpty()) return null
        val bytes = try {
            // Anything up to and including "base64," is dropped, and text without that marker is
            // decoded whole.
            Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return null
        }
        // Null when the bytes aren't an image the platform can decode.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
