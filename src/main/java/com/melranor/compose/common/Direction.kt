/*
 * A closed set of two orientations, so a when over it needs no else.
 */
package com.melranor.compose.common

sealed class Direction {
    object Vertical : Direction()
    object Horizontal : Direction()
}
