package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Colours of the refresh and retry parts of lists and placeholders. */
object RefreshIndicatorDefaults {
    val contentColor: Color = indicatorContentColor

    val buttonBackground: Color = indicatorContentColor

    @Composable
    fun retryButtonColor(): Color = buttonBackground
}
