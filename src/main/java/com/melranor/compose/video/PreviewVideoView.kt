package com.melranor.compose.video

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.melranor.compose.R

/**
 * Composable that only draws the play icon drawable; it holds no player state.
 */
val previewLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.play_icon_preview),
        contentDescription = "play_icon"
    )
}
