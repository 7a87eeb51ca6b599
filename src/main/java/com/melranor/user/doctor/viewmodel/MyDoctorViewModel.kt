/*
 * Holds the doctor info for MyDoctorActivity: loadDoctorInfo runs the repository request, and
 * getDoctorInfo hands the activity a read-only view of the same data.
 */
package com.melranor.user.doctor.viewmodel

import androidx.lifecycle.LiveData
import app.doctor.DoctorInfoData
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.user.doctor.repo.MyDoctorRepository

class MyDoctorViewModel : BaseViewModel() {

    private val info by lazy {
        SingleLiveData<DoctorInfoData>()
    }

    /**
     * Typed as LiveData so the activity can observe values but cannot post them.
     */
    private val doctorInfo: LiveData<DoctorInfoData> = info

    fun loadDoctorInfo() {
        // info is passed as the target, the same object that getDoctorInfo exposes.
        launchRequestWithFlow(
            liveData = info,
            request = {
                MyDoctorRepository.getInstance().fetchDoctorInfo()
            }
        )
    }

    fun getDoctorInfo(): LiveData<DoctorInfoData> {
        return doctorInfo
    }
}
