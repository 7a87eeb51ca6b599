/*
 * Wraps a byte array in a ByteBuffer that shares the array rather than copying it.
 */
package fetch

import coil.request.j_2
import java.nio.ByteBuffer

internal class ByteArrayFetcher : Mapper<ByteArray, ByteBuffer> {

    override fun map(data: ByteArray, options: j_2): ByteBuffer {
        return ByteBuffer.wrap(data)
    }
}
