package com.melranor.user.weight.viewmodel

import com.melranor.base.viewmodel.BaseListViewModel
import com.melranor.user.weight.repo.WeightRepository
import com.melranor.user.weight.data.WeightData as WeightItem

class WeightViewModel : BaseListViewModel<WeightItem>() {

    /** The first page of weight logs (chart and list), the next pages, and which load failed (0 first, 1 more). */
    val weightLogFlow = listData
    val weightLogMorData = addListLiveData
    val uploadRefreshFlag = exStatusLiveData

    fun loadWeightData() = resetPaging()

    fun loadWeightLogData() = loadNextPage()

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
