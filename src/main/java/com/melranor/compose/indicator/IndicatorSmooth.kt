/*
 * Draws one active page indicator that slides sideways between slots as pages scroll. The
 * fractional position currentPage plus indicatorProgress is clamped to the page range. It is then
 * multiplied by the slot pitch, which is the indicator width plus spacing in pixels.
 */
package com.melranor.compose.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.ranges.coerceIn

@Composable
fun IndicatorSmooth(
    currentPage: Int,
    indicatorProgress: Float,
    pageCount: Int,
    activeIndicatorWidth: Dp,
    activeIndicatorHeight: Dp,
    activeColor: Color,
    indicatorShape: Shape,
    spacingPx: Int
) {
    // Calculate indicator shift progress.
    val activeIndicatorWidthPx = with(LocalDensity.current) {
        activeIndicatorWidth.roundToPx()
    }
    val rawOffset = currentPage + indicatorProgress
    // Clamping keeps the indicator between the first and last slot even when the progress
    // overshoots.
    val indicatorPageOffset = rawOffset.coerceIn(
        0f,
        pageCount - 1f
    )

    Box(
        modifier = Modifier
            // Shift the indicator horizontally based on the current and next page.
            .offset {
                // Example: page 1, progress 0.5, width 20px and spacing 8px give 1.5 × 28 = 42px,
                // truncated by toInt.
                IntOffset((indicatorPageOffset * (activeIndicatorWidthPx + spacingPx)).toInt(), 0)
            }
            .size(activeIndicatorWidth, activeIndicatorHeight)
            .background(activeColor, indicatorShape)
    )
}
