/*
 * Supplies heart-lung list items to the base list view model. It fetches them from the repository
 * singleton with the inherited queryMap, both when paging forward and when paging is reset.
 */
package com.melranor.user.heartlung.viewmodel

import com.melranor.base.viewmodel.BaseListViewModel
import com.melranor.user.heartlung.repo.HeartLungRepository
import com.melranor.user.heartlung.data.HeartLungData as HeartLungItem

class HeartLungListViewModel : BaseListViewModel<HeartLungItem>() {

    /**
     * Each override runs the base class step first and then launches the fetch.
     */
    override fun loadNextPage() {
        super.loadNextPage()
        launchLoadMore {
            HeartLungRepository.getInstance().getHeartLungList(queryMap)
        }
    }

    override fun resetPaging() {
        super.resetPaging()
        launchRefresh {
            HeartLungRepository.getInstance().getHeartLungList(queryMap)
        }
    }
}
