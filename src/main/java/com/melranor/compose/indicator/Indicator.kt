/*
 * Draws page indicators in two layers inside one Box. The first layer is a row of light grey
 * marks, one for each page. Over it, IndicatorSmooth paints the active mark in dark grey and
 * places it from the page index and offset. Both layers use the size, shape and spacing chosen
 * here, so the active mark lines up with the grey ones.
 */
package com.melranor.compose.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * A row of [indicatorCount] marks (lines or dots by [indicatorStyle]); the active one slides with
 * [pageOffset] from [indicatorIndex] towards the next page.
 */
@Composable
fun Indicator(
    indicatorCount: Int,
    indicatorIndex: Int,
    pageOffset: Float,
    modifier: Modifier = Modifier,
    indicatorStyle: IndicatorStyle,
) {
    // LineStyle gives 16 by 3dp rounded bars; any other style gives 8dp circles.
    val (width, height) = if (indicatorStyle == IndicatorStyle.LineStyle) 16.dp to 3.dp else 8.dp to 8.dp
    val shape = if (indicatorStyle == IndicatorStyle.LineStyle) RoundedCornerShape(2.dp) else CircleShape
    // Used as the Row's gap and, converted to pixels, by IndicatorSmooth, so both layers keep the
    // same pitch between marks.
    val spacing = 6.dp
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        Row(horizontalArrangement = Arrangement.spacedBy(spacing)) {
            repeat(indicatorCount) {
                Box(modifier = Modifier.size(width, height).background(Color.LightGray, shape))
            }
        }
        // With zero pages the grey row is empty, and this check keeps IndicatorSmooth from being
        // asked to place a mark among none.
        if (indicatorCount > 0) {
            // spacingPx is rounded with the current density; for example, 6dp at density 2 gives
            // 12px.
            IndicatorSmooth(
                currentPage = indicatorIndex,
                indicatorProgress = pageOffset,
                pageCount = indicatorCount,
                activeIndicatorWidth = width,
                activeIndicatorHeight = height,
                activeColor = Color.DarkGray,
                indicatorShape = shape,
                spacingPx = with(LocalDensity.current) { spacing.roundToPx() }
            )
        }
    }
}
