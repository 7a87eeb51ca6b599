/*
 * BaseListViewModel is subclassed with String items, and launchRefresh or launchLoadMore gets
 * lambdas that return canned ApiResults. The tests then read pageState, refreshResult, pageError
 * and the pageNum in queryMap. Results arrive asynchronously, so settle pumps the main looper
 * before each check.
 */
package com.melranor.base.viewmodel

import android.app.Application
import app.network.result.ApiResult
import app.network.result.Resource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melranor.base.emptypages.Pages
import com.melranor.network.basedata.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The paging rules every list screen rests on: a page as the backend sends it, empty/content/error states. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseListViewModelTest {

    private class Records : BaseListViewModel<String>()

    /**
     * The TypeToken subclass keeps the generic Resource<String> type for Gson.
     */
    private fun page(json: String): Resource<String> =
        Gson().fromJson(json, object : TypeToken<Resource<String>>() {}.type)

    /**
     * 50 rounds of idling with 10 ms sleeps, about half a second, give background work time to
     * post its result back to the main thread.
     */
    private fun settle() {
        repeat(50) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun refreshShowsContentOrEmptyAndKeepsThePageNumbers() {
        val vm = Records()
        // refresh sets pageNum to 1, and loadMore below raises it to 2.
        vm.refresh()
        assertEquals(1, vm.queryMap["pageNum"])
        vm.launchRefresh { ApiResult(0, "ok", page("""{"current":1,"pages":3,"total":25,"size":10,"records":["a","b"]}"""), state = State.Success) }
        settle()
        assertEquals(Pages.CONTENT, vm.pageState.value)
        val first = vm.refreshResult.value!!
        assertEquals(listOf("a", "b"), first.items())
        assertEquals(1, first.currentPage())
        assertEquals(3, first.totalPage())
        assertEquals(25, first.total())

        vm.loadMore()
        assertEquals(2, vm.queryMap["pageNum"])

        val empty = Records()
        // Zero total and no records give EMPTY rather than CONTENT.
        empty.launchRefresh { ApiResult(0, "ok", page("""{"current":1,"pages":0,"total":0,"records":[]}"""), state = State.Success) }
        settle()
        assertEquals(Pages.EMPTY, empty.pageState.value)
    }

    @Test
    fun failedRefreshShowsTheNetworkErrorAndAFailedLoadMoreOnlyReportsIt() {
        val vm = Records()
        vm.launchRefresh { ApiResult(500, "服务异常", null, state = State.Error) }
        settle()
        assertEquals(Pages.NET_ERROR, vm.pageState.value)
        // pageError tells the failures apart: 0 for a refresh, 1 for a load-more.
        assertEquals(0, vm.pageError.value)

        val more = Records()
        more.launchLoadMore { ApiResult(500, "服务异常", null, state = State.Error) }
        settle()
        // A failed load-more leaves pageState unset, so the page already shown is not replaced by
        // an error page.
        assertNull(more.pageState.value)
        assertEquals(1, more.pageError.value)
    }
}
