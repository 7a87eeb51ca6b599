package com.melranor.network.http

/**
 * Same as the Pair constructor or the to infix; nothing else is added.
 */
fun <A, B> pair(first: A, second: B): Pair<A, B> {
    return Pair(first, second)
}
