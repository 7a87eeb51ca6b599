/*
 * Fetches health-doctor data through a Retrofit service for the treatment-plan API and returns it
 * wrapped in BaseData by way of executeRequest.
 */
package com.melranor.train.test.repo

import com.melranor.network.basedata.BaseData
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.RetrofitUtil
import com.melranor.train.data.HealthDoctorData
import com.melranor.train.test.api.CreateTreatmentApi

/**
 *
 * @Description : 创建治疗计划repo
 */
class CreateTreatmentRepository : BaseRepository() {
    /**
     * The Retrofit service is built on the first request, not when the repository is constructed.
     */
    private val service: CreateTreatmentApi by lazy {
        RetrofitUtil.getService(CreateTreatmentApi::class.java)
    }

    suspend fun healthDoctorResult(): BaseData<HealthDoctorData> {
        return executeRequest {
            service.healthDoctorResult()
        }
    }
}
