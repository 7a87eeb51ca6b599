/*
 * Declares a provider that builds an AdapterFactory from any BaseQuickAdapter.
 */
package adapter

import com.chad.library.adapter.base.BaseQuickAdapter

interface AdapterFactoryProvider {

    fun createFactory(quickAdapter: BaseQuickAdapter<*, *>): AdapterFactory
}
