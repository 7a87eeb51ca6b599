/*
 * Holds paged-list state for a screen: a query map carrying page number and size, and observable
 * results for refreshes and for appended pages. resetPaging must run before loadNextPage, because
 * only resetPaging writes pageSize into queryMap. Each then feeds whatever request the subclass
 * passes to launchRefresh or launchLoadMore. Failures are told apart on exStatus: 0 after a
 * refresh, 1 after a load-more.
 */
package com.melranor.base.viewmodel

import androidx.lifecycle.LiveData
import com.melranor.base.emptypages.Pages
import com.melranor.base.singleEvent.SingleLiveData
import app.network.result.ApiResult
import app.network.result.Resource

@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseListViewModel<T> : BaseViewModel() {

    private val queryMapLazy =
        lazy { HashMap<String, Any>() }

    open var pageNum = 1
    open val pageSize = 20

    private val setListDataLazy = lazy { SingleLiveData<Resource<T>>() }
    val setListData by setListDataLazy
    /**
     * Reading setListData here forces its lazy at construction, so listData and setListData are
     * the same object from the start; addListLiveData and exStatusLiveData below work the same
     * way.
     */
    val listData: LiveData<Resource<T>> = setListData

    private val addListDataLazy = lazy { SingleLiveData<Resource<T>>() }
    val addListData by addListDataLazy
    val addListLiveData: LiveData<Resource<T>> = addListData

    private val exStatusLazy = lazy { SingleLiveData<Int>() }
    val exStatus by exStatusLazy
    val exStatusLiveData: LiveData<Int> = exStatus

    private val loadMoreStatusLazy = lazy { SingleLiveData<Int>() }
    private val loadMoreStatus by loadMoreStatusLazy

    init {
        // 提前创建加载更多状态
        loadMoreStatus
    }

    /**
     * 查询参数
     */
    val queryMap by queryMapLazy

    /**
     * 加载更多数据
     */
    fun launchLoadMore(request: suspend () -> ApiResult<Resource<T>>) {
        // Results go to addListData, and only exStatus is posted on error; pageState is not
        // changed by a load-more.
        launchRequestWithFlow<Resource<T>>(
            liveData = addListData,
            handleEx = {
                exStatus.postValue(1)
            },
            request = request
        )
    }

    /**
     * 刷新数据
     */
    fun launchRefresh(request: suspend () -> ApiResult<Resource<T>>) {
        launchRequestWithFlow<Resource<T>>(
            liveData = setListData,
            success = {
                if (it?.data.isNullOrEmpty()) {
                    pageState.postValue(Pages.EMPTY)
                } else {
                    pageState.postValue(Pages.CONTENT)
                }
            },
            handleEx = {
                pageState.postValue(Pages.NET_ERROR)
                exStatus.postValue(0)
            },
            request = request
        )
    }

    /**
     * 加载下一页
     */
    open fun loadNextPage() {
        setLoading(false)
        // After resetPaging pageNum is 1, and two calls here make it 3, stored under "pageNum".
        pageNum++
        queryMap["pageNum"] = pageNum
    }

    /**
     * 重置分页
     */
    open fun resetPaging() {
        setLoading(true)
        pageNum = 1
        queryMap["pageSize"] = pageSize
        queryMap["pageNum"] = pageNum
    }

    open fun setLoading(noMore: Boolean) {}

    // Paging and its results under the names the list screens use.
    open fun refresh() = resetPaging()

    open fun loadMore() = loadNextPage()

    val refreshResult: LiveData<Resource<T>> get() = listData

    val loadMoreResult: LiveData<Resource<T>> get() = addListLiveData

    val pageError: LiveData<Int> get() = exStatusLiveData
}
