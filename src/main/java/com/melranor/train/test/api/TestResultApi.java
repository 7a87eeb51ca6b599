package com.melranor.train.test.api;

import com.melranor.network.basedata.BaseData;
import com.melranor.train.data.EstimationIdData;
import com.melranor.train.data.TestResultData;
import com.melranor.train.data.TrainSolutionData;

import j4.a_2;
import j4.f_2;
import j4.o_2;
import j4.s_2;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.g_2;
import org.jetbrains.annotations.h_2;

/**
 * @Description 检测结果页-相关api
 */
public interface TestResultApi {

    /**
     * 保存检测数据
     */
    @o_2("blood-lipid/estimation/onboardEstimationRecord")
    @h_2
    Object assessmentResult(@a_2 @g_2 RequestBody requestBody, @g_2 Continuation<? super BaseData<TestResultData>> continuation);

    /**
     * 保存检测数据
     */
    @o_2("blood-lipid/estimation/estimationRecord")
    @h_2
    Object assessmentResultForUser(@a_2 @g_2 RequestBody requestBody, @g_2 Continuation<? super BaseData<TestResultData>> continuation);

    /**
     * 获取检验结果
     */
    @f_2("blood-lipid/estimation/estimationRecord/{recordId}")
    @h_2
    Object getEstimationResult(@s_2("recordId") @g_2 String recordId, @g_2 Continuation<? super BaseData<TestResultData>> continuation);

    /**
     *  训练方案生成
     */
    @o_2("blood-lipid/solution/generate")
    @h_2
    Object generateSolution(@a_2 @g_2 RequestBody requestBody, @g_2 Continuation<? super BaseData<TrainSolutionData>> continuation);

    /**
     * 获取估值id
     */
    @f_2("blood-lipid/onboard/getEstimationId")
    @h_2
    Object getEstimationId(@g_2 Continuation<? super BaseData<EstimationIdData>> continuation);
}
