/*
 * Holds a video URL, a preload byte count defaulting to 600,000, and proxyUrl fixed at
 * construction.
 */
package com.melranor.train.player.cache

import com.melranor.train.TrainInitializer

data class VideoPreLoadModel(
    val originUrl: String?,
    val preloadBytes: Long = 600 * 1000
) {
    val proxyUrl: String = TrainInitializer.proxy.j(originUrl)
}
