@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.codec

import okio.ByteString.Companion.encodeUtf8

/** Decode base64 string to ByteArray, return null if the string is not valid base64 */
fun String.decodeBase64(): ByteArray? {
    // Only trailing padding and whitespace are stripped; an '=' anywhere before them returns null.
    // An empty string yields an empty array.
    var limit = length
    while (limit > 0) {
        val c = this[limit - 1]
        if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
            break
        } else {
            limit--
        }
    }

    // Long math keeps limit * 6 from overflowing on huge input. Whitespace inside the string still
    // counts toward limit, so this can be oversized, and the final copy trims it. "TWE=" gives
    // limit 3 and size 2.
    val out = ByteArray((limit * 6L / 8L).toInt())
    var word = 0
    var pos = 0
    var byteCount = 0

    for (i in 0 until limit) {
        val c = this[i]

        val bits: Int
        // Both the standard and the URL-safe alphabets are accepted in the same string.
        when (c) {
            in 'A'..'Z' -> bits = c - 'A'
            in 'a'..'z' -> bits = c - 'a' + 26
            in '0'..'9' -> bits = c - '0' + 52
            '+', '-' -> bits = 62
            '/', '_' -> bits = 63
            '\n', '\r', ' ', '\t' -> continue
            else -> return null
        }

        // Append this char's 6 bits to the word.
        word = word shl 6 or bits

        // This counts sextets, not bytes. Every 4 sextets give 3 bytes.
        byteCount++
        if (byteCount % 4 == 0) {
            // We've accumulated 4 complete sextets. Write 3 bytes to the output.
            out[pos++] = (word shr 16).toByte()
            out[pos++] = (word shr 8).toByte()
            out[pos++] = word.toByte()
        }
    }

    // "TWE=" leaves 3 sextets here, which emit 2 bytes.
    val lastWordChars = byteCount % 4
    when (lastWordChars) {
        1 -> {
            // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
            return null
        }
        2 -> {
            // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
            word = word shl 12
            out[pos++] = (word shr 16).toByte()
        }
        3 -> {
            // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
            word = word shl 6
            out[pos++] = (word shr 16).toByte()
            out[pos++] = (word shr 8).toByte()
        }
    }

    // If we sized our out array perfectly, we're done.
    if (pos == out.size) return out

    // Copy the decoded bytes to a new, right-sized array.
    return out.copyOf(pos)
}

private val BASE64_MAP = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().data

fun ByteArray.encode(map: ByteArray = BASE64_MAP): String {
    // Output length is 4 * ceil(n / 3). For example, 5 bytes give 8 chars.
    val result = ByteArray(4 * ((this.size + 2) / 3))
    // For 5 bytes this is 3, leaving 2 bytes for the padded tail.
    val finalIndex = this.size - (this.size % 3)

    var index = 0
    var outputIndex = 0

    while (index < finalIndex) {
        // toInt() sign-extends, so each byte is masked with 0xff before a right shift.
        val byte0 = this[index++].toInt()
        val byte1 = this[index++].toInt()
        val byte2 = this[index++].toInt()

        // The first 6 bits come from the upper 6 bits of the first byte.
        result[outputIndex++] = map[(byte0 and 0xff) shr 2]
        // The next 6 bits comprise the lower 2 bits of the first byte and the higher 4 bits of the
        // second byte.
        result[outputIndex++] = map[((byte0 and 3) shl 4) or ((byte1 and 0xff) shr 4)]
        // The next 6 bits comprise the lower 4 bits of the second byte and the higher two bits of the
        // third byte.
        result[outputIndex++] = map[((byte1 and 0xf) shl 2) or ((byte2 and 0xff) shr 6)]
        // The final 6 bits comprise the lowest 6 bits of the third byte.
        result[outputIndex++] = map[0x3f and byte2]
    }

    // Padding is always '=', even with base64UrlMap.
    val remaining = this.size - finalIndex
    when (remaining) {
        1 -> {
            val byte0 = this[index].toInt()
            result[outputIndex++] = map[(byte0 and 0xff) shr 2]
            result[outputIndex++] = map[(byte0 and 3) shl 4]
            result[outputIndex++] = '='.code.toByte()
            result[outputIndex++] = '='.code.toByte()
        }
        2 -> {
            val byte0 = this[index++].toInt()
            val byte1 = this[index].toInt()
            result[outputIndex++] = map[(byte0 and 0xff) shr 2]
            result[outputIndex++] = map[((byte0 and 3) shl 4) or ((byte1 and 0xff) shr 4)]
            result[outputIndex++] = map[(byte1 and 0xf) shl 2]
            result[outputIndex++] = '='.code.toByte()
        }
    }

    return String(result, Charsets.UTF_8)
}

val base64UrlMap: ByteArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8().data
