package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Colours of the refresh and retry parts of lists and placeholders. */
object RefreshIndicatorDefaults {
    val contentColor: Color = indicatorContentColor

    val buttonBackground: Color = indicatorContentColor

    @Composable
    fun retryButtonColor(): Color = buttonBackground

    /** The app's accent: the indicator's purple. */
    @Composable
    fun accentColor(): Color = indicatorContentColor

    /** Secondary text: the grey of descriptions and times. */
    @Composable
    fun secondaryTextColor(): Color = Color(0xFF868990)

    /** Text on a share poster's header: the title text's near-black. */
    @Composable
    fun headerTextColor(): Color = Color(0xFF121924)
}
