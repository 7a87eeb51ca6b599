/*
 * Streams a file as an OkHttp request body in fixed-size chunks, calling the upload callback with
 * a percentage under the given tag before each chunk is written. The media type comes from the
 * content resolver for the file's URI.
 */
package com.melranor.network.upload

import android.net.Uri

import com.melranor.network.http.NetworkManager

import java.io.File

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink

class ProgressRequestBody(
    val file: File,
    val tag: String,
    private val uploadCallback: UploadCallback,
    private val eachBufferSize: Int = 1024,
    private val fileLength: Int = 1,
) : RequestBody() {

    override fun contentType(): MediaType? {
        return NetworkManager.mContext
            .contentResolver
            .getType(Uri.fromFile(file))?.toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {
        val fileSize = file.length()
        val bytes = ByteArray(eachBufferSize)
        val inputStream = file.inputStream()

        try {
            var uploaded: Long = 0
            var read: Int
            while (true) {
                read = inputStream.read(bytes)
                if (read == -1) {
                    break
                }
                // The percentage is taken before this chunk is added, so a 2048-byte file with
                // 1024-byte buffers reports 0 then 50. An empty file hits -1 before any division.
                uploadCallback.onProgress(tag, (100 * uploaded / fileSize).toInt())
                uploaded += read.toLong()
                sink.write(bytes, 0, read)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrows after logging so OkHttp still sees the write fail; the finally block closes
            // the stream either way.
            throw e
        } finally {
            inputStream.close()
        }
    }
}
