package com.melranor.train.test.api;

import com.melranor.network.basedata.BaseData;
import com.melranor.train.data.EstimationIdData;
import com.melranor.train.data.TestResultData;
import com.melranor.train.data.TrainSolutionData;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description 检测结果页-相关api
 */
public interface TestResultApi {

    /**
     * 保存检测数据
     */
    @POST("blood-lipid/estimation/onboardEstimationRecord")
    @Nullable
    Object assessmentResult(@Body @NotNull RequestBody requestBody, @NotNull Continuation<? super BaseData<TestResultData>> continuation);

    /**
     * 保存检测数据
     */
    @POST("blood-lipid/estimation/estimationRecord")
    @Nullable
    Object assessmentResultForUser(@Body @NotNull RequestBody requestBody, @NotNull Continuation<? super BaseData<TestResultData>> continuation);

    /**
     * 获取检验结果
     */
    @GET("blood-lipid/estimation/estimationRecord/{recordId}")
    @Nullable
    Object getEstimationResult(@Path("recordId") @NotNull String recordId, @NotNull Continuation<? super BaseData<TestResultData>> continuation);

    /**
     *  训练方案生成
     */
    @POST("blood-lipid/solution/generate")
    @Nullable
    Object generateSolution(@Body @NotNull RequestBody requestBody, @NotNull Continuation<? super BaseData<TrainSolutionData>> continuation);

    /**
     * 获取估值id
     */
    @GET("blood-lipid/onboard/getEstimationId")
    @Nullable
    Object getEstimationId(@NotNull Continuation<? super BaseData<EstimationIdData>> continuation);
}
