package com.melranor.user.weight.viewmodel

import com.melranor.base.viewmodel.BaseListViewModel
import com.melranor.user.weight.repo.WeightRepository
import model.WeightItem

class WeightViewModel : BaseListViewModel<WeightItem>() {

    /**
     * Load-more and refresh send the same request; queryMap is read when the launched block runs.
     */
    override fun loadNextPage() {
        super.loadNextPage()
        launchLoadMore() {
            WeightRepository.getInstance().getWeightList(queryMap)
        }
    }

    override fun resetPaging() {
        super.resetPaging()
        launchRefresh() {
            WeightRepository.getInstance().getWeightList(queryMap)
        }
    }

}
