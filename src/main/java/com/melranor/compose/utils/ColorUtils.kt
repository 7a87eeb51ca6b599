package com.melranor.compose.utils

import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import kotlin.math.ln

/**
 * The tint a surface of this colour gets at this elevation: its content colour, more opaque the
 * higher the surface (Material's elevation overlay: 1dp gives 5%, 8dp 12%).
 */
@Composable
fun calculateForegroundColor(backgroundColor: Color, elevation: Dp): Color {
    val alpha = ((4.5f * ln(elevation.value + 1)) + 2f) / 100f
    return contentColorFor(backgroundColor).copy(alpha = alpha)
}
