/*
 * Holds five values read from an argument Bundle: a valid duration, a total week count, two URL
 * strings and a list of week counts per stage. onRestoreState copies each value only when its key
 * is present, so a missing key keeps the defaults of 0, an empty string or an empty list. All
 * values are exposed as read-only StateFlows, except the QR URL, which is exposed as a
 * MutableLiveData.
 */
package com.melranor.train.treatment

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.train.data.TrainPhaseDetailVO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TreatmentShareViewModel : BaseViewModel() {

    private val _validTrainDurationStateFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    val validDuration: StateFlow<Int> = _validTrainDurationStateFlow.asStateFlow()

    private val _trainTotalWeekStateFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    val totalWeek: StateFlow<Int> = _trainTotalWeekStateFlow.asStateFlow()

    private val _doctorAgreementUrlStateFlow = MutableStateFlow("")
    val doctorUrl: StateFlow<String> = _doctorAgreementUrlStateFlow.asStateFlow()

    private val _qrUrlLiveData = MutableLiveData<String>()
    val qrUrl: MutableLiveData<String> = _qrUrlLiveData

    private val _stageWeeksFlow = MutableStateFlow(mutableListOf<Int>())//各阶段时长集合
    val stageWeeks: StateFlow<List<Int>> = _stageWeeksFlow.asStateFlow()

    override fun onRestoreState(args: Bundle?) {
        super.onRestoreState(args)
        args?.apply {
            if (containsKey("valid_train_duration"))
                _validTrainDurationStateFlow.value = getInt("valid_train_duration")
            if (containsKey("total_week"))
                _trainTotalWeekStateFlow.value = getInt("total_week")
            if (containsKey("param_doctor_url"))
                // A key that is present but holds a null string becomes an empty string.
                _doctorAgreementUrlStateFlow.value = getString("param_doctor_url") ?: ""
            if (containsKey("param_qr_url"))
                _qrUrlLiveData.value = getString("param_qr_url") ?: ""
            if(containsKey("stage_list")){
                //各阶段时长集合
                val phaseList: ArrayList<TrainPhaseDetailVO>? =
                    getSerializable("stage_list")
                                as ArrayList<TrainPhaseDetailVO>?
                phaseList?.forEach {
                    // Each stage counts its weeks inclusively, so startWeek 1 and endWeek 4 give
                    // 4. The count is appended to the list the flow already holds rather than
                    // replacing that list.
                    _stageWeeksFlow.value.add(it.endWeek - it.startWeek + 1)
                }

            }
        }
    }
}
