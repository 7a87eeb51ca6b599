/*
 * Retrofit service with one parameterless GET that returns DoctorInfoData wrapped in BaseData,
 * delivered through the Continuation of a suspend call.
 */
package com.melranor.user.doctor.api;

import com.melranor.network.basedata.BaseData;
import com.melranor.user.doctor.data.DoctorInfoData;

import retrofit2.http.GET;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MyDoctorApi {

    @GET("blood-lipid/health-advisor/mydoctor")
    @Nullable
    Object doctorInfo(@NotNull Continuation<? super BaseData<DoctorInfoData>> continuation);
}
