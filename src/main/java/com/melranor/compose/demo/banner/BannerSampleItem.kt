/*
 * Draws one banner page as a Material card. FillBounds stretches the BannerItem's drawable to the
 * card's exact bounds, so the image's aspect ratio is not kept. The caller supplies the page
 * number that is shown and the modifier that is applied to the Card.
 */
package com.melranor.compose.demo.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A banner page card: the item's image filling the card, with the page number in the bottom-end corner.
 */
@Composable
fun BannerSampleItem(
    page: Int,
    data: BannerItem,
    modifier: Modifier = Modifier,
) {
    Card(modifier = modifier) {
        Box(contentAlignment = Alignment.TopStart) {

            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(id = data.imageRes),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            // Modifier order matters here. The outer 16dp padding is applied before the
            // background, so it acts as a margin from the card's corner. sizeIn keeps the rounded
            // box at least 40dp square even for a single digit like "3". The inner 8dp padding
            // keeps longer numbers off the box edge, and wrapContentSize centres the text inside
            // the box.
            Text(
                text = "$page",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp)
                    .background(
                        color = MaterialTheme.colors.surface,
                        shape = RoundedCornerShape(4.dp),
                    )
                    .sizeIn(minWidth = 40.dp, minHeight = 40.dp)
                    .padding(8.dp)
                    .wrapContentSize(Alignment.Center)
            )
        }
    }
}
