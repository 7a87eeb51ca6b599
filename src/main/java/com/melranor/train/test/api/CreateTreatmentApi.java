/*
 * Retrofit interface with one argument-free coroutine GET to blood-lipid/health-advisor/advisor.
 */
package com.melranor.train.test.api;

import com.melranor.network.basedata.BaseData;
import com.melranor.train.data.HealthDoctorData;

import retrofit2.http.GET;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 判断是否需要定制化训练方案
 */
public interface CreateTreatmentApi {

    /**
     * The Continuation receives BaseData wrapping HealthDoctorData, and the method returns Object.
     */
    @GET("blood-lipid/health-advisor/advisor")
    @Nullable
    Object healthDoctorResult(@NotNull Continuation<? super BaseData<HealthDoctorData>> continuation);

}
