/*
 * List fragment base that closes a SmartRefreshLayout's refresh or load-more animation after a
 * page request and decides whether to mark the list as having no more data.
 */
package com.melranor.base.fragment

import androidx.viewbinding.ViewBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.melranor.base.viewmodel.BaseViewModel
import app.network.result.Resource

/**
 * 描述 lazy 的 ListFragment基类
 */
abstract class BaseLazyListVMFragment<VB : ViewBinding, VM : BaseViewModel> :
    BaseLazyFragment<VB, VM>() {

    fun executePage(
        smartRefreshLayout: SmartRefreshLayout,
        resource: Resource<*>?,
        isRefresh: Boolean = true,
        enable: Boolean = true,
    ) {
        // After a refresh, the earlier no-more-data state is reset so that loading more is
        // possible again.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh(enable)
            smartRefreshLayout.resetNoMoreData()
            return
        }
        smartRefreshLayout.finishLoadMore(enable)
        // A null resource only finishes the load-more animation and leaves the no-more-data state
        // unchanged.
        resource?.run {
            // 列表不为空且已加载数量达到总数时直接返回
            if (!list().isNullOrEmpty() && (list()?.size ?: 0) >= (total() ?: 0)) {
                return
            }
            smartRefreshLayout.setNoMoreData(true)
        }
    }

}
