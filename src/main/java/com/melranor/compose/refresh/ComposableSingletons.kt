/*
 * Keeps composable lambdas as vals of objects, so each one is built once and the same instance is
 * handed to every caller. Together they supply the parts of a swipe-to-refresh list: an empty
 * preview, the pull indicator, a loading item and two retry button bodies. The two button bodies
 * use a RowScope receiver, so they fit a row-based content slot.
 */
package com.melranor.compose.refresh

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import theme.indicatorContentColor

internal object ComposableSingletons {

    object SwipeRefreshListContent {

        val listPreview: @Composable () -> Unit = {
            EmptyContent()
        }

        /**
         * The second Dp argument is passed on as the indicator's refresh trigger distance,
         * whatever name the caller gives it.
         */
        val indicatorContent: @Composable (SwipeRefreshState, indicatorHeight: Dp) -> Unit =
            { state, refreshTriggerDistance ->
                SwipeRefreshIndicator(
                    state = state,
                    refreshTriggerDistance = refreshTriggerDistance,
                    contentColor = indicatorContentColor,
                )
            }

        /**
         * Runs as the content of a single lazy list item and shows a LoadingItem there.
         */
        val itemContent: @Composable LazyItemScope.() -> Unit = {
            LoadingItem()
        }

        /**
         * Shows only a label, unlike refreshButtonContent, which puts an icon before its text.
         */
        val retryButtonText: @Composable RowScope.() -> Unit = {
            Text(
                text = "请重试",
                color = Color.White
            )
        }

        /**
         * The 8.dp end padding on the icon keeps it apart from the label that follows it in the
         * same row.
         */
        val refreshButtonContent: @Composable RowScope.() -> Unit = {
            Icon(
                //重试按钮的图标
                Icons.Default.Refresh,
                "",
                modifier = Modifier.padding(end = 8.dp),
                tint = Color.White
            )
            Text(
                text = "点击重试",
                color = Color.White,
                fontSize = 15.sp
            )
        }
    }
}
