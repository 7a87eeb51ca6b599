/*
 * Drives a paged list of blood-fat records. A refresh and a next-page load both send the same
 * repository query built from queryMap, after the base class's own paging step. A delete posts its
 * result to _deleteData and, on success, reloads from the first page.
 */
package com.melranor.user.bloodfat.viewmodel

import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseListViewModel
import com.melranor.user.bloodfat.data.BloodFatItemData
import com.melranor.user.bloodfat.repo.BloodFatRepository

class BloodFatListViewModel: BaseListViewModel<BloodFatItemData>() {

    /**
     * Created on first use, so no instance exists until a delete is requested.
     */
    private val _deleteData by lazy { SingleLiveData<String>() }

    override fun resetPaging() {
        // The base paging step runs first, so any paging state it sets is in place before queryMap
        // is read by the request.
        super.resetPaging()
        launchRefresh { BloodFatRepository.getInstance().bloodFatList(queryMap) }
    }

    override fun loadNextPage() {
        super.loadNextPage()
        launchLoadMore { BloodFatRepository.getInstance().bloodFatList(queryMap) }
    }

    /** Deletes one record, then reloads the list from its first page. */
    fun deleteRecord(id: String) {
        launchRequestWithFlow(liveData = _deleteData, success = { resetPaging() }) {
            BloodFatRepository.getInstance().deleteBloodFat(id)
        }
    }

}
