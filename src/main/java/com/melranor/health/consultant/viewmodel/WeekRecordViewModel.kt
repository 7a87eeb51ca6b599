package com.melranor.health.consultant.viewmodel

import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseViewModel

class WeekRecordViewModel: BaseViewModel() {

    private val result by lazy { SingleLiveData<Any>()  }

    /**
     * Reading result here creates the lazy SingleLiveData when the view model is constructed.
     */
    init {
        result
    }
}
