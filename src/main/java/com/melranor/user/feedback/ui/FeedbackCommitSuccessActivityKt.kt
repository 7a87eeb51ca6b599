package com.melranor.user.feedback.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melranor.compose.titlebar.CenterTopAppBar

/**
 * Title bar where only the back icon calls onClick; the title text is not clickable.
 */
@Composable
private fun HeadContent(
    onClick: () -> Unit
) {
    val titleText = "关闭"

    CenterTopAppBar(
        title = {
            Text(
                text = titleText,
                style = TextStyle(
                    fontWeight = FontWeight.SemiBold
                )
            )
        },
        navigationIcon = {
            IconButton(
                onClick = { onClick() },
                content = {
                    androidx.compose.material.Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "Back",
                        tint = Color(0xFF080808)
                    )
                }
            )
        }
    )
}

/**
 * Full-width bar that calls onClick when tapped, with no pressed-state visual feedback.
 */
@Composable
private fun Submit(
    onClick: () -> Unit
) {
    // Same text as the title in HeadContent.
    val buttonText = "关闭"

    // Padding comes before height and clip, so it stays outside the rounded colored area: the
    // button is 53dp tall, and the whole box is 78dp (11 + 53 + 14).
    Box(
        modifier = Modifier
            .padding(start = 14.dp, top = 11.dp, end = 14.dp, bottom = 14.dp)
            .fillMaxWidth()
            .height(53.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(Color(0xFF316CF5), Color(0xFF316CF5))
                )
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() }
            )
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = buttonText,
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
