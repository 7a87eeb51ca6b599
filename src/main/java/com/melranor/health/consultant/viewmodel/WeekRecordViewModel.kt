package com.melranor.health.consultant.viewmodel

import androidx.lifecycle.LiveData
import com.melranor.base.emptypages.Pages
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.health.consultant.data.WeekRecordDetailData
import com.melranor.health.consultant.repo.ConsultantRepository

class WeekRecordViewModel: BaseViewModel() {

    private val result by lazy { SingleLiveData<WeekRecordDetailData>()  }

    val weekRecord: LiveData<WeekRecordDetailData> get() = result

    /**
     * Reading result here creates the lazy SingleLiveData when the view model is constructed.
     */
    init {
        result
    }

    /**
     * The week's training record of a plan; without scheduleStateId and weekId the server answers
     * the current week. No record (no plan yet) shows the empty page.
     */
    fun fetchWeekRecord(scheduleStateId: String?, weekId: Int?) {
        launchRequestWithFlow(showLoading = true, liveData = result, success = {
            pageState.postValue(if (it == null) Pages.EMPTY else Pages.CONTENT)
        }) {
            ConsultantRepository.getInstance().checkExerciseWeekly(scheduleStateId, weekId)
        }
    }
}
