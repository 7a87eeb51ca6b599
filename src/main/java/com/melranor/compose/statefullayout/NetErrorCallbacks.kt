/*
 * Holds three optional retry callbacks with value-style equality. Two instances are equal when
 * each pair of callbacks is equal under the lambdas' own equals.
 */
package com.melranor.compose.statefullayout

// 网络异常重试回调

class NetErrorCallbacks(
    val onLocationRetry: (() -> Unit)? = null,
    val onNetRetry: (() -> Unit)? = null,
    val onErrorRetry: (() -> Unit)? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NetErrorCallbacks) return false

        if (onLocationRetry != other.onLocationRetry) return false
        if (onNetRetry != other.onNetRetry) return false
        if (onErrorRetry != other.onErrorRetry) return false

        return true
    }

    override fun hashCode(): Int {
        // Null callbacks count as 0, and each step multiplies by 31, so hashCode matches equals.
        var result = onLocationRetry?.hashCode() ?: 0
        result = 31 * result + (onNetRetry?.hashCode() ?: 0)
        result = 31 * result + (onErrorRetry?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text is labelled "Event", not the class name.
        return "Event(onLocationRetry=$onLocationRetry, onNetRetry=$onNetRetry, onErrorRetry=$onErrorRetry)"
    }
}
