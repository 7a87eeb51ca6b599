/*
 * Draws the active dot as a cross-fade between two same-sized shapes on the slots either side of
 * the fractional page position. As the pager moves, the slot being left fades out while the one
 * being entered fades in.
 */
package com.melranor.compose.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.util.lerp
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

@Composable
fun IndicatorColor(
    pageCount: Int,
    currentPage: Int,
    indicatorProgress: Float,
    activeIndicatorWidth: Dp,
    activeIndicatorHeight: Dp,
    activeColor: Color,
    indicatorShape: Shape,
    spacingPx: Int
) {
    // Pixel step from one slot's start to the next, gap plus active width: gap 8 plus 10dp at
    // density 2 gives 28.
    val activeSpacingPx =
        spacingPx + LocalDensity.current.run { activeIndicatorWidth.roundToPx() }
    val indicatorPageCount = pageCount.toFloat()
    // Fractional page the dot sits on, clamped to valid pages; page 2 with progress 0.3 gives 2.3,
    // and with -0.3 gives 1.7.
    val pageFractionCurrentPage =
        (currentPage + indicatorProgress).coerceIn(0f, indicatorPageCount - 1f)
    // Share of the ceil slot: 0.3 stays 0.3, and -0.3 becomes 0.7 because from 1.7 the ceil slot
    // is the current page 2.
    val abs = if (indicatorProgress >= 0) indicatorProgress else (1 - abs(indicatorProgress))
    Box(contentAlignment = Alignment.TopStart) {
        // Floor-slot shape, whose alpha falls as abs grows; at 2.3 it sits on slot 2 with alpha
        // 0.7.
        Box(
            modifier = Modifier
                .offset {
                    IntOffset(
                        x = (floor(pageFractionCurrentPage) * (activeSpacingPx)).toInt(),
                        0
                    )
                }
                .graphicsLayer {
                    val alphaValue =
                        lerp(
                            start = 1f,
                            stop = 0f,
                            fraction = abs.coerceIn(0f, 1f)
                        )
                    alpha = alphaValue
                }
                .size(activeIndicatorWidth, activeIndicatorHeight)
                .background(activeColor, indicatorShape)
        )
        // Ceil-slot shape with the complementary alpha; with zero progress floor and ceil
        // coincide, and this copy is fully transparent.
        Box(
            modifier = Modifier
                .offset {
                    IntOffset(
                        x = (ceil(pageFractionCurrentPage) * (activeSpacingPx)).toInt(),
                        0
                    )
                }
                .graphicsLayer {
                    val alphaValue =
                        lerp(
                            start = 0f,
                            stop = 1f,
                            fraction = abs.coerceIn(0f, 1f)
                        )
                    alpha = alphaValue
                }
                .size(activeIndicatorWidth, activeIndicatorHeight)
                .background(activeColor, indicatorShape)
        )
    }
}
