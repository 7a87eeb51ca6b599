/*
 * Maps a page offset to a layer's alpha or scale by linear interpolation. The offset is clamped to
 * 0..1 and inverted, so an offset of 0 or less gives the max and 1 or more gives the min. With the
 * defaults, offset 0.5 gives alpha 0.75 and scale 0.925.
 */
package com.melranor.compose.banner

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp

/**
 * 透明渐变
 * */
fun GraphicsLayerScope.applyAlpha(offset: Float, minAlpha: Float = 0.5f, maxAlpha: Float = 1f) {
    lerp(
        start = minAlpha,
        stop = maxAlpha,
        fraction = 1f - offset.coerceIn(0f, 1f)
    ).also { alpha = it }
}

/**
 * 缩放
 * */
fun GraphicsLayerScope.applyScale(offset: Float, minScale: Float = 0.85f, maxScale: Float = 1f) {
    lerp(
        start = minScale,
        stop = maxScale,
        fraction = 1f - offset.coerceIn(0f, 1f)
    ).also {
        scaleX = it
        scaleY = it
    }
}
