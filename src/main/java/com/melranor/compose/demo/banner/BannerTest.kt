/*
 * Builds a demo screen in which a five-item Banner, a line-style Indicator and a row of paging
 * buttons share one BannerState, so moving the pager by swipe or by button also moves the
 * indicator. Sliders and a switch keep content padding, item spacing and the loop flag in
 * remembered state. Each change recomposes the screen and passes the new values into Banner, and
 * the loop flag also changes which buttons ActionsRow enables. Button clicks reach the pager only
 * through coroutines launched inside ActionsRow.
 */
package com.melranor.compose.demo.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FirstPage
import androidx.compose.material.icons.filled.LastPage
import androidx.compose.material.icons.rounded.NavigateBefore
import androidx.compose.material.icons.rounded.NavigateNext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melranor.compose.banner.Banner
import com.melranor.compose.banner.BannerState
import com.melranor.compose.banner.mod
import com.melranor.compose.banner.rememberBannerState
import com.melranor.compose.indicator.Indicator
import com.melranor.compose.indicator.IndicatorStyle
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Takes no parameters; every setting lives in state remembered here, so it survives recomposition
 * but resets when the composable leaves the composition.
 */
@Composable
fun BannerTest() {
    // Content padding in dp, set by the first slider in the range 0 to 100; it starts at 0, so the
    // banner first shows no padding.
    var padding by remember { mutableStateOf(0f) }
    // Item spacing in dp, set by a slider whose range of -50 to 50 lets the spacing go negative;
    // it starts at 0.
    var spaceBy by remember { mutableStateOf(0f) }

    // Read both by Banner's loop argument and by ActionsRow, so one switch changes how the pager
    // wraps and which buttons are enabled.
    var useInfiniteLoop by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Created once and handed to Banner, Indicator and ActionsRow, which keeps all three
        // reading and moving the same page position.
        val bannerState = rememberBannerState()

        Box(
            modifier = Modifier
                .height(300.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The item count of 5 must match indicatorCount and the modulus of 5 passed to
            // mod for the indicator below. mod keeps that index in 0..4 even when
            // the pager's page minus the start page is negative, so -1 maps to 4.
            Banner(
                modifier = Modifier.matchParentSize(),
                count = 5,
                loop = useInfiniteLoop,
                contentPadding = PaddingValues(padding.dp),
                itemSpacing = spaceBy.dp,
                state = bannerState,
                verticalAlignment = Alignment.Top
                ) {
                // Each item is a fixed 300 by 300 dp red box inside a Banner that is 300 dp high,
                // labelled with the lambda argument it.
                Box(
                    modifier = Modifier
                        .background(Color.Red, shape = RoundedCornerShape(6.dp))
                        .width(300.dp)
                        .height(300.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "$it",
                        textAlign = TextAlign.Center,
                        fontSize = 30.sp
                    )
                }
            }
        }

        // 指示器
        Indicator(
            indicatorCount = 5,
            indicatorIndex =  (bannerState.pageState.currentPage - bannerState.page).mod(5),
            pageOffset = bannerState.pageOffset,
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(16.dp),
            indicatorStyle = IndicatorStyle.LineStyle
        )


        Column {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the value rounded to a whole number, so 37.6 appears as 38 dp, while
                // Banner still receives the unrounded float.
                Text(
                    text = "内容Padding:" + padding.roundToInt() + " dp",
                    modifier = Modifier.width(150.dp)
                )
                Spacer(modifier = Modifier.width(5.dp))

                // Each drag writes the new value into padding, which recomposes the screen and
                // rebuilds one PaddingValues applied to all four sides of Banner.
                Slider(
                    value = padding,
                    onValueChange = { padding = it },
                    valueRange = 0f..100f
                )
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Also uses roundToInt, so a negative spacing such as -12.4 appears as -12 dp.
                Text(
                    text = "内容间距:" + spaceBy.roundToInt() + " dp",
                    modifier = Modifier.width(150.dp)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Slider(
                    value = spaceBy,
                    onValueChange = { spaceBy = it },
                    valueRange = -50f..50f
                )
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "是否循环",
                    modifier = Modifier.width(150.dp)
                )
                Spacer(modifier = Modifier.width(5.dp))
                // Toggling sets useInfiniteLoop, and the changed enabled rules in ActionsRow take
                // effect on the next recomposition.
                Switch(
                    checked = useInfiniteLoop,
                    onCheckedChange = { useInfiniteLoop = it }
                )
            }
        }
        // Receives the same bannerState as Banner, so its buttons scroll the pager that is on
        // screen.
        ActionsRow(
            bannerState = bannerState,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            infiniteLoop = useInfiniteLoop
        )


    }
}

/**
 * Draws buttons that move the pager to the first, previous, next or last page. With infiniteLoop
 * false, each button is enabled only when its move stays inside 0 to pageCount - 1. With it true,
 * the first and last buttons are always disabled and the previous and next buttons are always
 * enabled.
 */
@Composable
fun ActionsRow(
    bannerState: BannerState,
    modifier: Modifier = Modifier,
    infiniteLoop: Boolean = false
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Tied to this composition, so a scroll that is still running is cancelled if ActionsRow
        // leaves the screen.
        val coroutineScope = rememberCoroutineScope()
        IconButton(
            onClick = {
                coroutineScope.launch {
                    bannerState.scrollToPage(0)
                }
            },
            enabled = !infiniteLoop && bannerState.pageState.currentPage > 0
        ) {
            Icon(
                imageVector = Icons.Filled.FirstPage,
                contentDescription = "first page",
                modifier = Modifier
                    .fillMaxSize()
            )
        }

        IconButton(
            onClick = {
                coroutineScope.launch {
                    // The target comes from currentPage at click time; with the loop off this
                    // button is disabled at page 0, so it is not offered a target of -1 in that
                    // mode.
                    bannerState.scrollToPage(bannerState.pageState.currentPage - 1)
                }
            },
            enabled = infiniteLoop || bannerState.pageState.currentPage > 0
        ) {
            Icon(
                Icons.Rounded.NavigateBefore, "previous page", modifier = Modifier
                    .fillMaxSize()
            )
        }

        IconButton(
            onClick = {
                coroutineScope.launch {
                    // Example with pageCount 5 and the loop off: at page 3 the target is 4, and at
                    // page 4 the button is disabled because 4 is not below 4.
                    bannerState.scrollToPage(bannerState.pageState.currentPage + 1)
                }
            },
            enabled = infiniteLoop || bannerState.pageState.currentPage < bannerState.pageCount - 1
        ) {
            Icon(
                Icons.Rounded.NavigateNext, "next page", modifier = Modifier
                    .fillMaxSize()
            )
        }

        IconButton(
            onClick = {
                coroutineScope.launch {
                    // Targets the last index, pageCount - 1, for example 4 when pageCount is 5.
                    bannerState.scrollToPage(bannerState.pageCount - 1)
                }

            },
            enabled = !infiniteLoop && bannerState.pageState.currentPage < bannerState.pageCount - 1
        ) {
            // Unlike the other three icons, this one has no fillMaxSize modifier, so it keeps the
            // Icon's default size.
            Icon(
                Icons.Default.LastPage, "last page"
            )
        }
    }
}
