/*
 * Feeds the feedback list to Paging 3 through FeedbackRepository, keyed by 1-based page number.
 * Each load fetches params.loadSize items for the key's page and returns them with the
 * neighbouring keys. Paging stops at the first empty page, and any exception becomes
 * LoadResult.Error instead of escaping.
 */
package com.melranor.user.feedback.repo

import android.util.Log

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.melranor.user.feedback.data.FeedbackEntity

class FeedbackListSource(private val repository: FeedbackRepository) :
    PagingSource<Int, FeedbackEntity>() {
    private val logTag : String = "--FeedbackListSource"
    /**
     * Null makes every refresh restart from page 1 rather than near the current scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, FeedbackEntity>): Int? {
        // 刷新时返回null以重新加载第一页，也可以根据完整性返回中间页码
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FeedbackEntity> {
        return try {
            val currentPage = params.key ?: 1
            val pageSize = params.loadSize
            val tag = logTag
            Log.d(tag, "currentPage: $currentPage")
            // 获取数据
            Log.d(tag, "pageSize: $pageSize")
            val apiResult = repository.getFeedbackList(currentPage, pageSize)
            // A null data payload counts as an empty page, which ends paging below.
            val resultData = apiResult.data?.list() ?: emptyList()
            // 计算下一页的键
            val preKey = if (currentPage == 1) null else currentPage - 1
            // Both branches give currentPage + 1, so page 1 leads to 2 and page 3 leads to 4.
            var nextKey: Int? =  if (currentPage ==1) 2 else currentPage + 1
            Log.d(tag,"currentPage: $currentPage")
            Log.d(tag,"preKey: $preKey")
            Log.d(tag,"nextKey: $nextKey")
            //当数据为空时，不需要再继续请求下一页了.
             nextKey = if (resultData.isEmpty()) null else nextKey
            Log.d(tag,"final nextKey: $nextKey")
            LoadResult.Page(data = resultData, prevKey = preKey, nextKey = nextKey)
        } catch (e: Exception) {
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }

}
