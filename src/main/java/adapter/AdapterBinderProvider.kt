/*
 * Declares a provider that builds an AdapterResult from any BaseQuickAdapter.
 */
package adapter

import com.chad.library.adapter.base.BaseQuickAdapter

interface AdapterBinderProvider {

    fun createBinder(quickAdapter: BaseQuickAdapter<*, *>): AdapterResult
}
