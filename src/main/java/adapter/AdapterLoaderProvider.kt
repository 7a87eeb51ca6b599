/*
 * Declares a provider that builds an AdapterLoader from any BaseQuickAdapter.
 */
package adapter

import com.chad.library.adapter.base.BaseQuickAdapter

interface AdapterLoaderProvider {

    fun createLoader(quickAdapter: BaseQuickAdapter<*, *>): AdapterLoader
}
