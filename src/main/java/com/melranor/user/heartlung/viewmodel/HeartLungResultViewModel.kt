/*
 * Holds the result stream for HeartLungResultActivity: heartLungResult() runs the repository
 * request through launchRequestWithFlow, targeting the same live data that getResult() exposes.
 */
package com.melranor.user.heartlung.viewmodel

import androidx.lifecycle.LiveData
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.user.heartlung.repo.HeartLungRepository
import com.melranor.user.heartlung.data.HeartLungResultData as HeartLungResult

class HeartLungResultViewModel : BaseViewModel() {

    private val _resultData: Lazy<SingleLiveData<HeartLungResult>> = lazy {
        SingleLiveData<HeartLungResult>()
    }
    /**
     * Reading the lazy here creates it during construction, so the exposed result and the request
     * target are one instance.
     */
    private val result: LiveData<HeartLungResult> = getResultData()

    fun getResult(): LiveData<HeartLungResult> {
        return result
    }

    private fun getResultData() = _resultData.value

    fun heartLungResult(resultId: String) {
        launchRequestWithFlow(
            liveData = getResultData()
        ) { HeartLungRepository.getInstance().getHeartLungResult(resultId) }
    }
}
