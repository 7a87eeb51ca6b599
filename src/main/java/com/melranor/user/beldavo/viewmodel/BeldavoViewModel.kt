/*
 * Feeds a paged list of records into the base list view model: refresh and loadMore each call
 * their base implementation, then run the repository's list query with the current queryMap.
 */
package com.melranor.user.beldavo.viewmodel

import com.melranor.base.viewmodel.BaseListViewModel
import com.melranor.user.beldavo.repo.BeldavoRepository
import com.melranor.user.beldavo.data.BeldavoData as WeightRecord

class BeldavoViewModel : BaseListViewModel<WeightRecord>() {

    override fun loadMore() {
        super.loadMore()
        launchLoadMore {
            val map = queryMap
            BeldavoRepository.instance.beldavoList(map)
        }
    }

    override fun refresh() {
        super.refresh()
        launchRefresh {
            val map = queryMap
            BeldavoRepository.instance.beldavoList(map)
        }
    }
}
