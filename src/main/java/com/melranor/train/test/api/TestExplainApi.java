/*
 * Retrofit interface with one coroutine GET to blood-lipid/order/orderNo.
 */
package com.melranor.train.test.api;

import com.melranor.network.basedata.BaseData;

import retrofit2.http.GET;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The payload inside BaseData is a plain String, delivered through the Continuation.
 */
public interface TestExplainApi {

    /**
     * 获取测试需要的订单编号
     */
    @GET("blood-lipid/order/orderNo")
    @Nullable
    Object orderNo(@NotNull Continuation<? super BaseData<String>> continuation);
}
