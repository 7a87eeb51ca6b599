/*
 * Pull-to-refresh list screens driven by a Paging LazyPagingItems source, with reusable
 * composables for the empty, failed, loading and retry states. SwipeRefreshList wraps a LazyColumn
 * in SwipeRefresh, and a swipe calls refresh() on the paging items. It renders the caller's rows
 * first, then appends one footer item chosen from the append and refresh load states. It can also
 * report the visible index range to idleInvoke each time a scroll ends.
 */
package com.melranor.compose.refresh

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.melranor.compose.R
import theme.RefreshIndicatorDefaults
import com.melranor.compose.refresh.ComposableSingletons.SwipeRefreshListContent.indicatorContent
import com.melranor.compose.refresh.ComposableSingletons.SwipeRefreshListContent.refreshButtonContent
import com.melranor.compose.refresh.ComposableSingletons.SwipeRefreshListContent.retryButtonText

/**
 * Full-screen placeholder for a list with no items; the tip text is shown under the image.
 */
@Composable
fun EmptyContent(tip: String = "暂无数据") {
    // The image sits 180dp below the top: 100dp of column padding plus 80dp of image padding.
    Column(
        modifier = Modifier.fillMaxSize().padding(top = 100.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(R.drawable.ic_no_msg),
            contentDescription = null, modifier = Modifier.padding(top = 80.dp)
        )
        Text(text = tip, color = Color.Black)
    }
}

/**
 * Full-screen placeholder for a first load that failed with no items; retry runs when the button
 * is clicked.
 */
@Composable
fun ErrorContent(retry: () -> Unit = {}) {
    Column(
        modifier = Modifier.fillMaxSize().padding(top = 100.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(R.drawable.ic_no_net),
            contentDescription = null, modifier = Modifier.padding(top = 80.dp)
        )
        Text(text = "加载失败，请稍后重试", color = RefreshIndicatorDefaults.contentColor)
        TextButton(
            onClick = { retry() },
            modifier = Modifier.padding(20.dp).width(150.dp).height(46.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 2.dp, pressedElevation = 4.dp),
            shape = RoundedCornerShape(9.dp),
            colors = ButtonDefaults.textButtonColors(backgroundColor = RefreshIndicatorDefaults.buttonBackground),
            contentPadding = PaddingValues(5.dp),
        ) {
            refreshButtonContent()
        }
    }
}

/**
 * Compact retry button used as a list footer, so rows already loaded stay visible.
 */
@Composable
fun ErrorMoreRetryItem(retry: () -> Unit = {}) {

    Box(
        modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center
    ) {
        TextButton(
            onClick = { retry() },
            modifier = Modifier.padding(20.dp).width(80.dp).height(30.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 2.dp, pressedElevation = 4.dp),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.textButtonColors(backgroundColor = RefreshIndicatorDefaults.buttonBackground),
            contentPadding = PaddingValues(3.dp),
        ) {
            retryButtonText()
        }
    }

}

/**
 * Footer row shown while the next page is being appended: a 20dp spinner beside a label, inside a
 * 40dp-high row.
 */
@Composable
fun LoadingItem() {
    Row(
        modifier = Modifier.height(40.dp)
            .fillMaxWidth().padding(5.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = RefreshIndicatorDefaults.contentColor,
            strokeWidth = 2.dp,
        )
        Text(
            text = "加载中...", modifier = Modifier.fillMaxHeight().padding(
                start = 20.dp
            ),
            color = RefreshIndicatorDefaults.contentColor,
            fontSize = 14.sp,
        )
    }
}


/**
 * The default emptyContent reads emptyTip, so emptyTip only takes effect when emptyContent is not
 * overridden. listContent adds the data rows, and the state footer is always placed after them.
 */
@Composable
fun <T : Any> SwipeRefreshList(
    emptyTip: String = "暂无数据",
    emptyContent: @Composable () -> Unit = { EmptyContent(emptyTip) },
    collectAsLazyPagingItems: LazyPagingItems<T>,
    idleInvoke: ((Int, Int) -> Unit)? = null,
    listContent: LazyListScope.() -> Unit,
) {
    // The state starts as not refreshing and is overwritten from the paging refresh state on every
    // recomposition of the content.
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = false)
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = {
            collectAsLazyPagingItems.refresh()
        },
        indicator = { state, refreshTrigger ->
            indicatorContent(state, refreshTrigger)
        }
    ) {
        // Reading loadState here recomposes the content whenever the refresh state changes. This
        // keeps the swipe indicator spinning for the whole Paging refresh, whether it was started
        // by a swipe or by a retry.
        swipeRefreshState.isRefreshing = collectAsLazyPagingItems.loadState.refresh is LoadState.Loading

        val listState = rememberLazyListState()
        // The effect joins the composition when a scroll starts. When scrolling stops, the branch
        // leaves the composition and onDispose runs. It also runs if the whole list leaves the
        // composition during a scroll.
        if (listState.isScrollInProgress) {
            // Reports the visible item range once scrolling stops
            DisposableEffect(key1 = Unit) {
                onDispose {
                    idleInvoke?.invoke(
                        listState.firstVisibleItemIndex,
                        listState.firstVisibleItemIndex + listState.layoutInfo.visibleItemsInfo.size
                    )
                }
            }
        }
        LazyColumn(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            state = listState
        ) {
            listContent()
            // Only the first matching branch adds a footer, and append states are checked first.
            // An append Loading or Error therefore hides any refresh Error or empty state.
            when {
                collectAsLazyPagingItems.loadState.append is LoadState.Loading -> {
                    item { LoadingItem() }
                }

                collectAsLazyPagingItems.loadState.append is LoadState.Error -> {
                    item { ErrorMoreRetryItem {
                        collectAsLazyPagingItems.retry()
                    } }
                }

                collectAsLazyPagingItems.loadState.refresh is LoadState.Error -> {
                    // With no items, the full error screen fills the list. With items already
                    // shown, only a compact retry item is added so those items stay on screen.
                    if (collectAsLazyPagingItems.itemCount <= 0) {
                        item { ErrorContent {
                            collectAsLazyPagingItems.retry()
                        } }
                    } else {
                        item { ErrorMoreRetryItem { collectAsLazyPagingItems.retry() } }
                    }
                }
                // No footer is added during a refresh, because the swipe indicator set above
                // already shows progress.
                collectAsLazyPagingItems.loadState.refresh is LoadState.Loading -> {

                }
                collectAsLazyPagingItems.loadState.refresh is LoadState.NotLoading -> {
                    // The empty placeholder only appears after a refresh completes with zero
                    // items. It never appears during loading or after an error.
                    if (collectAsLazyPagingItems.itemCount == 0) {
                        item { emptyContent() }
                    }
                }
            }
        }
    }
}
