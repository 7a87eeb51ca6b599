/*
 * Draws a full-size, centred error screen with an image slot, a main message, an optional smaller
 * second message and a fixed-size retry button below them. Text, styles, colours and the image can
 * each be replaced by the caller; the defaults come from MaterialTheme and NoNetIcon. The button
 * colour comes from RefreshIndicatorDefaults. Tapping the button runs the latest onClick.
 */
package com.melranor.compose.statefullayout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.RefreshIndicatorDefaults

@Composable
internal fun NetError(
    modifier: Modifier = Modifier,
    text: String = "加载失败，请稍后重试",
    textStyle: TextStyle = MaterialTheme.typography.body2,
    secondaryText: String? = null,
    secondaryTextStyle: TextStyle = MaterialTheme.typography.body2.copy(fontSize = 12.sp),
    textColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
    secondaryTextColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
    image: @Composable () -> Unit = { NoNetIcon() },
    onClick: (() -> Unit)? = null
) {
    // Keeps the button's click lambda stable while always calling the latest callback
    val clickState = rememberUpdatedState(onClick)
    // The column always fills the maximum size first, and the caller's modifier is chained after
    // that.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .then(modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The image is drawn first, above both texts.
        image()

        Text(
            text = text,
            modifier = Modifier.padding(top = 8.dp),
            color = textColor,
            style = textStyle
        )

        // The second line appears only when secondaryText is non-null. An empty string still adds
        // a Text with its 8dp top padding.
        if (secondaryText != null) {
            Text(
                text = secondaryText,
                modifier = Modifier.padding(top = 8.dp),
                color = secondaryTextColor,
                style = secondaryTextStyle
            )
        }


        // The button is shown even when onClick is null, and tapping it then does nothing. The
        // click reads clickState.value at tap time, so it runs a callback passed in on a later
        // recomposition.
        TextButton(
            onClick = {
                clickState.value?.invoke()
            },
            modifier = Modifier
                .padding(20.dp)
                .width(150.dp)
                .height(46.dp),
            elevation = ButtonDefaults.elevation(2.dp, 4.dp),
            shape = RoundedCornerShape(9.dp),
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = RefreshIndicatorDefaults.retryButtonColor()
            ),
            contentPadding = PaddingValues(5.dp)
        ) {
            // The label is always white and 18sp, whatever the theme.
            Text(
                text = "重试",
                modifier = Modifier.padding(8.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
                fontSize = 18.sp
            )
        }
    }
}
