/*
 * Stores arbitrary key/value pairs in a Bundle by choosing a typed put method from each value's
 * runtime type, and reads keys from a possibly null Bundle. The read helpers first check the key
 * through the null-tolerant containsKey, then read it, and fall back to a default when the bundle
 * is null or the key is absent.
 */
package com.melranor.base.extension

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * 描述 Bundle 扩展类
 */

/**
 * 将键值对按值的类型批量存入 bundle
 */
inline fun Bundle.putPairs(vararg params: Pair<String, Any?>): Bundle {
    params.forEach {
        val key = it.first
        // Branches are tried in order and the first match wins, so arrays are matched before the
        // Serializable and Parcelable branches; a null value, or any type no branch names, is
        // skipped without storing the key.
        when (val value = it.second) {
            is Int -> this.putInt(key, value)
            is IntArray -> this.putIntArray(key, value)
            is Long -> this.putLong(key, value)
            is LongArray -> this.putLongArray(key, value)
            is CharSequence -> this.putCharSequence(key, value)
            is String -> this.putString(key, value)
            is Float -> this.putFloat(key, value)
            is FloatArray -> this.putFloatArray(key, value)
            is Double -> this.putDouble(key, value)
            is DoubleArray -> this.putDoubleArray(key, value)
            is Char -> this.putChar(key, value)
            is CharArray -> this.putCharArray(key, value)
            is Short -> this.putShort(key, value)
            is ShortArray -> this.putShortArray(key, value)
            is Boolean -> this.putBoolean(key, value)
            is BooleanArray -> this.putBooleanArray(key, value)
            is Bundle -> this.putAll(value)
            is Array<*> -> {
                // isArrayOf checks the runtime element type, so Parcelable-typed arrays are stored
                // as a parcelable array; any other array is stored as serializable.
                if (value.isArrayOf<Parcelable>())
                    // The cast is unchecked, but the isArrayOf check above means the runtime
                    // element type is Parcelable.
                    this.putParcelableArray(key, value as Array<out Parcelable>)
                else
                    this.putSerializable(key, value as Serializable)
            }
            is Serializable -> this.putSerializable(key, value)
            is Parcelable -> this.putParcelable(key, value)
        }
    }
    // Returns the same bundle so calls can be chained.
    return this
}

/**
 * A null receiver has no keys, so the answer is false instead of a NullPointerException.
 */
fun Bundle?.containsKey(key: String): Boolean {
    val bundle = this ?: return false
    return bundle.containsKey(key)
}

fun Bundle?.getIntOr(key: String, default: Int): Int {
    // The !! cannot throw here, because containsKey returns true only for a non-null bundle.
    return if (this.containsKey(key)) this!!.getInt(key, default) else default
}

fun Bundle?.getStringOr(key: String, defaultValue: String = ""): String {
    // Bundle.getString also returns defaultValue when the key is present but holds null.
    return if (this.containsKey(key)) this!!.getString(key, defaultValue) else defaultValue
}
