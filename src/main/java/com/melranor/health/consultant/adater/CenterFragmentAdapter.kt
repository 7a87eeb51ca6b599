/*
 * Multi-type list adapter for content center entities. It registers a single
 * ConsultantMsgProvider, built with the view model and this adapter, and dispatches each row by
 * its contentType.
 */
package com.melranor.health.consultant.adater

import app.consultant.ConsultantMsgProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.melranor.health.consultant.entity.ContentCenterEntity
import com.melranor.health.consultant.viewmodel.ContentListViewModel

class CenterFragmentAdapter(viewModel: ContentListViewModel) :
    BaseProviderMultiAdapter<ContentCenterEntity>() {
    init {
        addItemProvider(ConsultantMsgProvider(viewModel, this))
    }

    override fun getItemType(data: List<ContentCenterEntity>, position: Int): Int =
        data[position].contentType

}
