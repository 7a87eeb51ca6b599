/*
 * Fetches doctor info through AdvisorApi.getMyDoctor, with executeRequest wrapping the call so
 * callers receive an ApiResult instead of a raw response.
 */
package com.melranor.user.doctor.repo

import com.melranor.user.doctor.api.AdvisorApi
import app.doctor.DoctorInfoData
import app.network.result.ApiResult
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager

class MyDoctorRepository : BaseRepository() {

    companion object {

        /**
         * Each call returns the same repository, created on first use.
         */
        fun getInstance() = repository

        private val repository by lazy {
            MyDoctorRepository()
        }
    }

    /**
     * The Retrofit-style service is created on the first request rather than when the repository
     * is constructed.
     */
    private val service by lazy {
        NetworkManager.createService(AdvisorApi::class.java)
    }

    suspend fun fetchDoctorInfo(): ApiResult<DoctorInfoData> {
       return executeRequest {
            service.getMyDoctor()
       }
    }

}
