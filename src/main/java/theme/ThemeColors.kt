package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The title bar's background: the theme's background colour. */
@Composable
@ReadOnlyComposable
fun defaultBackgroundColor(): Color = MaterialTheme.colors.background

/** The pull-to-refresh indicator's colour: the app's purple (color_7E75D9). */
val indicatorContentColor: Color = Color(0xFF7E75D9)
