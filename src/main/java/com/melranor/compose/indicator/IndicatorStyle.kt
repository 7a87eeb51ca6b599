/*
 * Two style choices for a page indicator: a line or a dot.
 */
package com.melranor.compose.indicator

sealed class IndicatorStyle {
    object LineStyle : IndicatorStyle()
    object DotStyle : IndicatorStyle()
}
