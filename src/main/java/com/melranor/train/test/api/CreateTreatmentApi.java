package com.melranor.train.test.api;

import com.melranor.network.basedata.BaseData;
import com.melranor.train.data.HealthDoctorData;

import j4.f_2;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.g_2;
import org.jetbrains.annotations.h_2;

/**
 * 判断是否需要定制化训练方案
 */
public interface CreateTreatmentApi {

    /**
     * Takes no input besides the Continuation; the advisor result arrives as
     * BaseData<HealthDoctorData>.
     */
    @f_2("blood-lipid/health-advisor/advisor")
    @h_2
    Object healthDoctorResult(@g_2 Continuation<? super BaseData<HealthDoctorData>> continuation);

}
