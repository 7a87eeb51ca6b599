/*
 * Exposes feedback records as a paged flow. Each PagingSource comes from FeedbackListSource over
 * the injected repository, and cachedIn keeps loaded pages for as long as viewModelScope lasts.
 */
package com.melranor.user.feedback.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.user.feedback.repo.FeedbackListSource
import com.melranor.user.feedback.repo.FeedbackRepository
import javax.inject.Inject

/**
 * @description: 反馈记录列表
 */
class FeedbackListViewModel @Inject constructor() : BaseViewModel() {
    @Inject
   lateinit var  repository:FeedbackRepository

    /**
     * Loads 20 items first, then 10 per page, and fetches the next page once the list scrolls
     * within 5 items of its loaded end.
     */
    val feedbacks = Pager(
        config = PagingConfig(
            pageSize = 10,
            prefetchDistance = 5,
            initialLoadSize = 20
        ),
        pagingSourceFactory = { FeedbackListSource(repository) }
    ).flow.cachedIn(viewModelScope)
}
