package com.melranor.compose.banner

import androidx.compose.runtime.Stable

/**
 * Stable lets Compose skip callers that receive the same instance.
 */
@Stable
interface PageInfo {
    val pageCount: Int
    val pageOffset: Float
    val page: Int
    /**
     * The banner implementation puts the real page count here.
     */
    val currentPage: Int
    /**
     * The pager's current page, an index of the pager as [page] is.
     */
    val pagerPage: Int
}
