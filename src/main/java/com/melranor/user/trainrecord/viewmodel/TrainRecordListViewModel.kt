/*
 * Loads train records and a weekly summary with two requests, publishing each through its own
 * single-event LiveData and setting the shared page state to empty or content. loadData starts
 * both, and the summary's callback reads a flag that the records' callback sets. updateExpanding
 * marks the current-week record as expanded and stores its position in expandedIndex.
 */
package com.melranor.user.trainrecord.viewmodel

import androidx.lifecycle.LiveData
import com.melranor.base.emptypages.Pages
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.user.trainrecord.data.TrainRecordData
import com.melranor.user.trainrecord.repo.TrainRecordRepository
import com.melranor.user.trainrecord.data.ReachTrainRecordData as WeekSummary

class TrainRecordListViewModel : BaseViewModel() {
    /**
     * -1 means no record is expanded; updateExpanding resets it before each scan.
     */
    var expandedIndex = -1

    private val trainDataSource by lazy {
        SingleLiveData<List<TrainRecordData>>()
    }

    private fun getTrainSource(): SingleLiveData<List<TrainRecordData>> {
        return trainDataSource
    }

    /**
     * Exposed as read-only LiveData so only this view model posts values.
     */
    val trainData: LiveData<List<TrainRecordData>> = getTrainSource()

    private val reachStandardDataSource by lazy {
        SingleLiveData<WeekSummary>()
    }

    private fun getReachStandardSource(): SingleLiveData<WeekSummary> {
        return reachStandardDataSource
    }

    val reachStandardData: LiveData<WeekSummary> = getReachStandardSource()

    /**
     * Written by the train-list success callback and read by the summary success callback.
     */
    @Volatile
    private var hasTrainRecords = false

    // Expands the record of the current week and remembers its position.
    fun updateExpanding(list: List<TrainRecordData>?) {
        // Reset first so that a null list, or one with no current-week record, leaves the index at
        // -1.
        expandedIndex = -1
        list?.forEachIndexed { index, trainRecordData ->
            trainRecordData.expanding = trainRecordData.isCurrentWeek
            // If several records are the current week, the last one's index wins; with none,
            // expandedIndex stays -1.
            if (trainRecordData.expanding == true) {
                expandedIndex = index
            }


        }
    }

    fun loadData() {
        launchRequestWithFlow(true, getTrainSource(), {
            // Null and empty both count as no records; for example, an empty list sets false and
            // posts EMPTY.
            hasTrainRecords = !it.isNullOrEmpty()
            if (it.isNullOrEmpty()) {
                pageState.postValue(Pages.EMPTY)
            } else {
                pageState.postValue(Pages.CONTENT)
            }
        }, request = {
            TrainRecordRepository.instance.trainList()
        })
        // Both requests post pageState; the weekly summary shows the empty page only when no
        // train records have been loaded.
        launchRequestWithFlow(liveData = getReachStandardSource(), success = {
            if ((it?.sportsRecordList ?: listOf()).isEmpty() && !hasTrainRecords) {
                pageState.postValue(Pages.EMPTY)
            } else {
                pageState.postValue(Pages.CONTENT)
            }
        }, request = {
            TrainRecordRepository.instance.reachStandard()
        })
    }
}
