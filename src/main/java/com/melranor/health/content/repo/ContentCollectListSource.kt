/*
 * Pages the favorite-article list from ContentRepository for Paging 3, using 1-based page numbers
 * as keys. Each load requests one page of loadSize items, and any exception becomes
 * LoadResult.Error.
 */
package com.melranor.health.content.repo

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melranor.health.content.data.ArticleItemEntity

class ContentCollectListSource constructor(
	private val repository: ContentRepository
) : PagingSource<Int, ArticleItemEntity>() {

	private val tag = "--CollectListSource"

	override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ArticleItemEntity> {
		try {
			// A null key marks the initial load, which starts at page 1.
			val currentPage = params.key ?: 1
			val pageSize = params.loadSize

			Log.d(tag,"currentPage: $currentPage")
			Log.d(tag,"pageSize: $pageSize")

			val result = repository.getFavoriteArticles(currentPage, pageSize)
			// A missing data body counts as an empty page, which ends paging below.
			val data = result.data?.list() ?: emptyList()

			// Example: page 3 gives prevKey 2 and nextKey 4, while page 1 gives no previous key
			// and nextKey 2.
			val pre = if (currentPage == 1) null else currentPage - 1
			val next = if (currentPage == 1) 2 else currentPage + 1

			Log.d(tag,"currentPage: $currentPage")
			Log.d(tag,"preKey: $pre")
			Log.d(tag,"nextKey: $next")

			// An empty page means there is nothing further to load
			val finalNext = if (data.isEmpty()) null else next
			Log.d(tag,"final nextKey: $finalNext")

			return LoadResult.Page(
				data = data,
				prevKey = pre,
				nextKey = finalNext
			)

		} catch (e: Exception) {

			e.printStackTrace()

			return LoadResult.Error(e)
		}
	}

	/**
	 * Returning null makes a refresh restart from page 1.
	 */
	override fun getRefreshKey(state: PagingState<Int, ArticleItemEntity>): Int? = null

}
