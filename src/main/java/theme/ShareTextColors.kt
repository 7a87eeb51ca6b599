package theme

import androidx.compose.ui.graphics.Color

// The share posters' text greys, each named by its red level, and the dotted divider's grey.
val colorText63: Color = Color(0xFF3F444D)
val colorText74: Color = Color(0xFF4A4A4A)
val colorText145: Color = Color(0xFF91939A)
val colorText155: Color = Color(0xFF9B9B9B)
val colorDotted: Color = Color(0xFFDCDFE6)
