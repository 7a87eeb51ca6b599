/*
 * Passes BannerState page values to BannerScope callers; each getter reads the state on every
 * call, so results follow its current values.
 */
package com.melranor.compose.banner

import com.google.accompanist.pager.ExperimentalPagerApi

@ExperimentalPagerApi
internal class BannerScopeImpl(private val state: BannerState) : BannerScope {
    override fun getCurrentPage(): Int =
        state.currentPage

    override fun getCurrentPageOffset(): Float =
        state.currentPageOffset

    override fun getInitialPage(): Int =
        state.initialPage

    override fun getShowPageCount(): Int =
        state.showPageCount
}
