/*
 * Defines the contract for quality sources: call load, poll isReady, then read the qualities.
 */
package com.melranor.videoplayer.parser

import com.melranor.videoplayer.quality.Quality

interface SourceParser {
    fun load()
    fun isReady(): Boolean
    fun getAvailableQualities(): List<Quality>
    fun hasMultipleQualities(): Boolean
}
