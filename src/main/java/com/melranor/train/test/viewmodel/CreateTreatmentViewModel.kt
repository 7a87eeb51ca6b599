/*
 * Restores a treatment plan, and the code for where it came from, out of saved state.
 */
package com.melranor.train.test.viewmodel

import android.os.Bundle

import com.google.gson.Gson
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.train.data.TrainSolutionData

class CreateTreatmentViewModel : BaseViewModel() {

    var treatmentData: TrainSolutionData? = null
        private set

    var treatmentFrom = 0
        private set

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        // A missing key gives null. A non-empty JSON string under treatment_data_json then
        // replaces that value, and if parsing throws, the Serializable value stays.
        treatmentData = savedInstanceState?.getSerializable("treatment_data") as TrainSolutionData?
        savedInstanceState?.takeIf { !it.getString("treatment_data_json").isNullOrEmpty() }?.let {
            try {
                treatmentData = Gson().fromJson(it.getString("treatment_data_json"), TrainSolutionData::class.java)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
        // A missing bundle or key gives 0, and isTestTreatmentFrom is true only for 3.
        treatmentFrom = savedInstanceState?.getInt("test_treatment_from", 0) ?: 0
    }

    fun isTestTreatmentFrom() = treatmentFrom==3
}
