/*
 * Supplies a paged flow of collected article items, loaded through a source built on the injected
 * repository and cached in the ViewModel scope so that later collectors reuse the loaded pages.
 */
package com.melranor.health.content.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.health.content.data.ArticleItemEntity
import com.melranor.health.content.repo.ContentCollectListSource
import com.melranor.health.content.repo.ContentRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class ContentCollectViewModel @Inject constructor() : BaseViewModel() {

    @Inject
    lateinit var repository: ContentRepository

    /**
     * This lambda runs each time a source is created while the flow is collected, so repository
     * must be injected before the first collection.
     */
    val contents: Flow<PagingData<ArticleItemEntity>> =
        Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 5,
                initialLoadSize = 20
            ),
            pagingSourceFactory = { ContentCollectListSource(repository) }
        ).flow.cachedIn(viewModelScope)

}
