package keyer

import coil.request.j_2

/**
 * A key for a [T].
 */
interface Keyer<in T : Any> {

    /**
     * 键对应[T]。
     */
    fun key(data: T, options: j_2): String
}
