package com.melranor.compose.banner

import com.google.accompanist.pager.ExperimentalPagerApi

/**
 * Each property is read from state on every access, so values always track it.
 */
@ExperimentalPagerApi
internal class BannerScopeImpl(private val state: BannerState) : BannerScope {
    override val currentPage: Int
        get() = state.currentPage

    override val currentPageOffset: Float
        get() = state.currentPageOffset

    override val initialPage: Int
        get() = state.initialPage

    override val showPageCount: Int
        get() = state.showPageCount
}
