/*
 * Demonstrates the Banner component. A fixed three-item list feeds a banner whose state it shares
 * with a row of four navigation buttons. Each button launches a scroll in the composable's
 * coroutine scope. The page read from that state decides which buttons are enabled and where the
 * previous and next buttons scroll to.
 */
package com.melranor.compose.demo.banner

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melranor.compose.R
import com.melranor.compose.banner.Banner
import com.melranor.compose.banner.rememberBannerState
import kotlinx.coroutines.launch

/** The banner demo's pages: one placeholder image each. */
val dataList = listOf(
    BannerItem(1, "红", R.drawable.compose_demo_banner_1),
    BannerItem(2, "绿", R.drawable.compose_demo_banner_2),
    BannerItem(3, "蓝", R.drawable.compose_demo_banner_3),
)

/**
 * The banner demo: [dataList] as sample cards, with buttons to the first, previous, next and last page.
 */
@Composable
fun BannerSample() {
    // Remembered so that the same state survives recomposition. The Banner is driven by it and the
    // buttons read and scroll it.
    val bannerState = rememberBannerState()
    // scrollToPage suspends, so the click handlers launch it in this scope. The scope is tied to
    // this composable and cancelled when it leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    Column(modifier = Modifier.fillMaxSize()) {
        // count is dataList.size, the same bound the buttons below use, so the banner's pages and
        // the navigation limits stay in step.
        Banner(
            modifier = Modifier.fillMaxWidth().height(200.dp),
            count = dataList.size,
            contentPadding = PaddingValues(horizontal = 32.dp),
            itemSpacing = 8.dp,
            state = bannerState,
            content = BannerTestLambdas.bannerItemLambda
        )
        // Read during composition and captured by the click lambdas. As a result, page - 1 and
        // page + 1 are relative to the page shown when the row last composed.
        val page = bannerState.pageState.currentPage
        Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
            // First and previous are enabled only above page 0. With three items on page 0, both
            // are off, so page - 1 never goes below 0.
            IconButton(onClick = { coroutineScope.launch { bannerState.scrollToPage(0) } }, enabled = page > 0,
                content = BannerTestLambdas.firstPageIconLambda)
            IconButton(onClick = { coroutineScope.launch { bannerState.scrollToPage(page - 1) } }, enabled = page > 0,
                content = BannerTestLambdas.navigateBeforeIconLambda)
            // Next and last need page < dataList.size - 1. With three items on page 2, both are
            // disabled, so page + 1 never passes the last index.
            IconButton(onClick = { coroutineScope.launch { bannerState.scrollToPage(page + 1) } }, enabled = page < dataList.size - 1,
                content = BannerTestLambdas.navigateNextIconLambda)
            IconButton(onClick = { coroutineScope.launch { bannerState.scrollToPage(dataList.size - 1) } }, enabled = page < dataList.size - 1,
                content = BannerTestLambdas.lastPageIconLambda)
        }
    }
}
