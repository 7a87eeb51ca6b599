/*
 * Compose pieces for a list of saved articles: ContentItem draws one tappable row, and
 * EmptyContent fills the screen when there is nothing to list. ContentItem lays out a text column
 * that shares the row with a fixed-width cover image, then draws a hairline divider below. Taps on
 * a row go only to the caller through the optional onclick lambda. The two composables share no
 * state, and the empty-state button starts a HeartRateApi request by itself instead of calling
 * back to the caller.
 */
package com.melranor.health.content.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import api.HeartRateApi
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.melranor.base.util.DensityUtils
import com.melranor.base.util.UrlUtils
import com.melranor.health.R
import theme.RefreshIndicatorDefaults

/**
 * Every parameter defaults to null, so callers pass only what they have. A null title renders as
 * an empty string, and a null onclick makes a tap do nothing.
 */
@Composable
fun ContentItem(
    cover: String? = null,
    title: String? = null,
    tag: String? = null,
    url: String? = null,
    index: Int? = null,
    onclick: (() -> Unit)? = null
) {
    // The fixed 102dp height caps every row. The clickable covers the whole column, so a tap on
    // the divider area also fires onclick.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(102.dp)
            .clickable {
                onclick?.invoke()
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            // weight(1f) gives the text whatever width remains after the image, which takes 90dp
            // plus 15dp padding on each side, 120dp in total.
            Column(
                modifier = Modifier
                    .padding(
                        start = 15.dp,
                        top = 15.dp
                    )
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Giving the title weight(1f) stretches it over the free height, which pushes the
                // tag chip to the bottom. Text past two lines is cut off with an ellipsis.
                Text(
                    text = title ?: "",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF121924),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // The chip appears only for a non-null tag. An empty string still draws the grey
                // rounded box with its padding.
                tag?.let {
                    Box(
                        modifier = Modifier
                            .padding(
                                top = 8.dp,
                                bottom = 15.dp
                            )
                            .background(
                                Color(0xFFF5F7FA),
                                shape = RoundedCornerShape(3.dp)
                            )
                    ) {
                        Text(
                            text = it,
                            color = Color(0xFF909399),
                            fontSize = 11.sp,
                            modifier = Modifier.padding(
                                horizontal = 6.dp,
                                vertical = 2.dp
                            )
                        )
                    }
                }
            }
            // The cover URL goes through resizeImageUrl with 400 first, and a null result becomes
            // an empty string. Decoding is limited to 90×72dp in pixels, so at density 3 that is
            // 270×216px. Crop fills the 90dp-wide clipped box.
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current).data(
                        UrlUtils.resizeImageUrl(400, cover) ?: ""
                    ).size(
                        DensityUtils.dp2px(LocalContext.current, 90.0f),
                        DensityUtils.dp2px(LocalContext.current, 72.0f)
                    ).build()
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(15.dp)
                    .width(90.dp)
                    .clip(shape = RoundedCornerShape(9.dp)),
                contentScale = ContentScale.Crop
            )
        }
        // Divider line under the item
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .height(0.5.dp)
        ) {
            // strokeWidth 0f draws a hairline, which is one pixel wide at any density, across the
            // padded width of the 0.5dp-high canvas.
            drawLine(
                color = Color(0xFFEBEBEB),
                start = Offset.Zero,
                end = Offset(size.width, 0F),
                strokeWidth = 0f
            )
        }
    }
}

/**
 * The tip text can be overridden. The default is the Chinese "no favourites yet" message.
 */
@Composable
fun EmptyContent(tip: String = "暂无收藏，去看看健康知识吧") {
    // Children are centred vertically, but the 80dp top padding on the image moves the whole group
    // below true centre.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.health_icon_collect_empty),
            contentDescription = null,
            modifier = Modifier.padding(top = 80.dp)
        )
        Text(
            text = tip,
            color = Color(0xFF747A86),
        )
        // Each tap builds and starts a new HeartRateApi request with type 2. The composable keeps
        // no reference to it.
        TextButton(
            onClick = {
                HeartRateApi.getInstance().setType(2)
                    .build().start()
            },
            modifier = Modifier
                .padding(20.dp)
                .width(85.dp)
                .height(35.dp),
            shape = RoundedCornerShape(9.dp),
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = RefreshIndicatorDefaults.accentColor()
            ),
            contentPadding = PaddingValues(
                start = 5.dp,
                top = 5.dp,
                end = 5.dp,
                bottom = 5.dp
            ),
            elevation = ButtonDefaults.elevation(2.dp, 4.dp),
        ) {
            // White label drawn on the accent background that is set in the button colours above.
            Text(
                text = "立即查看",
                color = Color(0xFFFFFFFF),
                fontSize = 12.sp
            )
        }
    }
}
