/*
 * Wraps a pager state for the banner. The Banner composable binds pageState, stores its start
 * index in page and the real page count in currentPage. The pageCount, pageOffset and settledPage
 * getters read through the bound pager, so reading them before binding throws. Only page is saved
 * and restored, via Saver.
 */
package com.melranor.compose.banner

import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import com.google.accompanist.pager.PagerState

/**
 * @param initialPage The pager to be displayed right at the beginning.
 * */
class BannerState(@IntRange(from = 0) val initialPage: Int = 0) {
    var page:Int = initialPage

    /**
     * The pager state bound to this banner.
     */
    lateinit var pageState: PagerState
        internal set

    /**
     * Held in Compose state, so composables that read currentPage recompose when it changes.
     */
    private val currentPageState = mutableStateOf(0)

    private var pageValue: Int
        get() = currentPageState.value
        set(value) {
            currentPageState.value = value
        }

    @get:IntRange(from = 0)
    var currentPage: Int
        get() = pageValue
        internal set(value) {
            // An equal value is not written, so no state change is recorded.
            if (value != pageValue) {
                pageValue = value
            }
        }

    val pageCount: Int get() = pageState.pageCount

    val pageOffset: Float get() = pageState.currentPageOffset

    val currentPageOffset: Float get() = pageOffset

    /**
     * Banner keeps the real page count in currentPage.
     */
    val showPageCount: Int get() = currentPage


    val settledPage: Int
        get() = pageState.targetPage

    suspend fun scrollToPage(@IntRange(from = 0) page: Int, @FloatRange(from = 0.0, to = 1.0) pageOffset: Float = 0f) {
        pageState.scrollToPage(page, pageOffset)
    }

    companion object {
        val Saver: Saver<BannerState, *> = Saver(save = { it.page }, restore = {
            BannerState(it as Int)
        })
    }

}
