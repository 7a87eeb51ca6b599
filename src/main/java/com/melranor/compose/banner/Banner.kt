package com.melranor.compose.banner

import androidx.annotation.IntRange
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import direction.Direction

/**
 * @param count real page count
 * @param loop Set to true to support infinite scroll loop.
 * @param direction PageContent scroll direction; only Horizontal is rendered.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun Banner(
    modifier: Modifier = Modifier,
    count: Int,
    loop: Boolean = false,
    direction: Direction = Direction.Horizontal,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp),
    itemSpacing: Dp = 0.dp,
    reverseLayout: Boolean = false,
    state: BannerState = rememberBannerState(),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    content: @Composable PageInfo.(page: Int) -> Unit
) {
    // 如果开启了循环滚动,创建一个非常多页面
    val targetCount = if (loop) Int.MAX_VALUE else count
    // 如果开启了循环滚动,为保证能向左或者向右滚动,初始滚动index为中间页
    val startIndex =
        if (loop) Int.MAX_VALUE / 2 else state.page
    // 获取PagerState
    val pagerState = rememberPagerState(startIndex)
    // 绑定BannerState并创建PageInfo
    val bannerScope = remember(state, startIndex, count) {
        // pageState is lateinit, so it must be bound here before BannerStateInfo reads pageCount
        // or pageOffset through it; reading it earlier throws.
        state.pageState = pagerState
        // currentPage stores the real page count, not an index; offsetOf uses it as the wrap
        // divisor.
        state.currentPage = count
        // With loop on, page becomes Int.MAX_VALUE / 2 = 1073741823, and that is the value the
        // Saver keeps.
        state.page = startIndex
        BannerStateInfo(state)
    }
    // Keyed on loop only, so a change of count alone does not scroll again.
    LaunchedEffect(loop) {
        // 初始滚动到目标页面
        pagerState.scrollToPage(startIndex)
    }
    // Only Horizontal renders; any other direction emits nothing.
    when (direction) {
        is Direction.Horizontal ->
            HorizontalPager(
                count = targetCount,
                modifier = modifier,
                state = pagerState,
                reverseLayout = reverseLayout,
                itemSpacing = itemSpacing,
                contentPadding = contentPadding,
                verticalAlignment = verticalAlignment
            ) { page ->
                bannerScope.content(if (loop) (page - startIndex).mod(count) else page)
            }
        else -> {}
    }
}

/**
 * Distance of [page] from the pager's current page, plus the current page offset. With loop on
 * (the pager holds Int.MAX_VALUE pages) the current page is wrapped by [PageInfo.currentPage]
 * and the nearer copy of [page] is taken.
 */
fun PageInfo.offsetOf(page: Int): Float =
    (if (pageCount != Int.MAX_VALUE) pagerPage - page
    else (pagerPage - this.page - page).mod(currentPage).let { if (it > currentPage / 2) it - currentPage else it }) + pageOffset

/**
 * Floor modulo; returns the value itself when [other] is 0.
 */
fun Int.mod(other: Int): Int {
    // A zero divisor returns the value unchanged instead of throwing ArithmeticException.
    if (other == 0) return this
    var quotient = this / other
    // Kotlin division truncates toward zero, so this step lowers the quotient when the signs
    // differ. For example, -7 mod 3 gives quotient -3 and result 2, so one swipe left of
    // startIndex maps to page count - 1.
    if ((this xor other) < 0 && quotient * other != this) quotient--
    return this - quotient * other
}

/**
 * Only page survives saving; pageState is bound again by Banner.
 */
@Composable
fun rememberBannerState(@IntRange(from = 0) initialPage: Int = 0): BannerState =
    rememberSaveable(saver = BannerState.Saver) {
        BannerState(initialPage)
    }

/**
 * Every getter reads the state live and keeps no copy.
 */
private class BannerStateInfo(private val state: BannerState) : PageInfo {
    override val pageCount
        get() = state.pageCount
    override val pageOffset
        get() = state.pageOffset
    override val page
        get() = state.page
    override val currentPage
        get() = state.currentPage
    override val pagerPage
        get() = state.pageState.currentPage
}
