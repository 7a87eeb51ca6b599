package com.melranor.user.doctor.api

import app.doctor.DoctorInfoData
import app.network.result.ApiResult
import retrofit2.http.GET

/** The suspend form of [MyDoctorApi] that MyDoctorRepository calls, on the same path. */
interface AdvisorApi {

    @GET("blood-lipid/health-advisor/mydoctor")
    suspend fun getMyDoctor(): ApiResult<DoctorInfoData>
}
