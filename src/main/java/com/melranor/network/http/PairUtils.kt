/*
 * Builds Kotlin Pair values for request parameters. Every function here, top-level or in
 * PairUtils, just calls the Pair constructor, so the names are interchangeable.
 */
package com.melranor.network.http

/**
 * Generic form that keeps both element types, unlike the versions below, which fix key to String
 * and value to Any?.
 */
fun <A, B> pair(first: A, second: B): Pair<A, B> {
    return Pair(first, second)
}

/**
 * The other names the modules build request-body pairs by; each is the Pair constructor.
 */
object PairUtils {
    /**
     * These members duplicate the top-level functions; callers can use either.
     */
    fun pairOf(key: String, value: Any?): Pair<String, Any?> = Pair(key, value)

    fun pair(key: String, value: Any?): Pair<String, Any?> = Pair(key, value)

    fun createPair(key: String, value: Any?): Pair<String, Any?> = Pair(key, value)
}

fun pairOf(key: String, value: Any?): Pair<String, Any?> = Pair(key, value)

fun requestParam(key: String, value: Any?): Pair<String, Any?> = Pair(key, value)

fun paramPair(key: String, value: Any?): Pair<String, Any?> = Pair(key, value)

fun jsonPair(key: String, value: Any?): Pair<String, Any?> = Pair(key, value)

fun paramOf(key: String, value: Any?): Pair<String, Any?> = Pair(key, value)

fun param(key: String, value: Any?): Pair<String, Any?> = Pair(key, value)
