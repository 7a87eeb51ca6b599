/*
 * Maps a page's offset to layer alpha or scale, clamping offset to 0..1 so the maximum applies at
 * rest and the minimum at one page away or more.
 */
package com.melranor.compose.banner

import androidx.compose.ui.graphics.GraphicsLayerScope

// 透明度过渡
fun GraphicsLayerScope.alphaInGraphics(
    offset: Float,
    minAlpha: Float = 0.5f,
    maxAlpha: Float = 1.0f
) {
    // Offset 0.4 gives fraction 0.6, so alpha is 0.5 + 0.5 * 0.6 = 0.8; a negative offset clamps
    // to full alpha.
    alpha = androidx.compose.ui.util.lerp(
        start = minAlpha,
        stop = maxAlpha,
        fraction = 1f - offset.coerceIn(0f, 1f)
    )
}

// 缩放过渡
fun GraphicsLayerScope.scaleInGraphics(
    offset: Float,
    minScale: Float = 0.85f,
    maxScale: Float = 1.0f
) {
    val scale = androidx.compose.ui.util.lerp(
        start = minScale,
        stop = maxScale,
        fraction = 1f - offset.coerceIn(0f, 1f)
    )
    scaleX = scale
    scaleY = scale
}
