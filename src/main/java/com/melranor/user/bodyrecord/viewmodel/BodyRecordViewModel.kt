/*
 * Drives the body record screen: loadBodyInfo starts two independent requests, one for body info
 * delivered through bodyInfo and one refreshing the photo list four items at a time. The body
 * record can also be saved locally and read back on the IO dispatcher. A locally found record is
 * posted to the same bodyInfo stream as the remote one, so observers receive both the same way.
 */
package com.melranor.user.bodyrecord.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseListViewModel
import com.melranor.user.bodyrecord.data.BodyRecordData
import com.melranor.user.bodyrecord.repo.BodyRecordRepository
import app.network.result.Resource as PageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.melranor.user.bodyrecord.data.BodyPhotoData as BodyPhotoItem

/**
 * 身体记录Model
 */
class BodyRecordViewModel : BaseListViewModel<BodyPhotoItem>() {

    private val bodyInfoEvent by lazy { SingleLiveData<BodyRecordData>() }
    val bodyInfo: LiveData<BodyRecordData> = bodyInfoEvent

    fun loadBodyInfo() {

        launchRequestWithFlow(
            liveData = bodyInfoEvent
        ) {
            BodyRecordRepository.instance.fetchBodyInfo()
        }

        //每次拉取4条数据
        queryMap["pageNum"] = pageNum
        // The page size is written into the shared queryMap, so it stays there for any later
        // request built from that map.
        queryMap["pageSize"] = 4
        launchRefresh {
            BodyRecordRepository.instance.fetchBodyPhotoList(queryMap)
        }
    }

    /**
     * 从返回的数据中提取[BodyPhotoItem]
     */

    fun extractItems(data: PageData<BodyPhotoItem>?): List<BodyPhotoItem> {
        val result = mutableListOf<BodyPhotoItem>()
        data?.let {
            // Null data, null records and an empty list all give an empty result; the returned
            // list is always a new mutable list, not the response's own.
            if (it.records?.isNotEmpty() == true) {
                result.addAll(data.records!!)
            }
        }
        return result
    }


    /**
     * 保存身体记录数据
     */

    fun saveBodyRecordData(bodyRecordData: BodyRecordData?) {
        // A null record is ignored without launching a coroutine.
        bodyRecordData?.let {
            viewModelScope.launch(Dispatchers.IO) {
                BodyRecordRepository.instance.saveBodyRecord(it)
            }
        }
    }

    /**
     * 查找本地身体记录数据
     */

    fun searchLocalBodyRecordData() {
        viewModelScope.launch(Dispatchers.IO) {
            val bodyRecordData = BodyRecordRepository.instance.loadBodyRecord()
            // When nothing is stored, nothing is posted, so observers keep their last value;
            // postValue is used because this runs on an IO thread.
            bodyRecordData?.let {
                bodyInfoEvent.postValue(it)
            }


        }
    }
}
