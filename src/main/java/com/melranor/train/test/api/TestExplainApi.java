package com.melranor.train.test.api;

import com.melranor.network.basedata.BaseData;

import j4.f_2;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.g_2;
import org.jetbrains.annotations.h_2;

/**
 * The order number comes back as a plain String wrapped in BaseData.
 */
public interface TestExplainApi {

    /**
     * 获取测试需要的订单编号
     */
    @f_2("blood-lipid/order/orderNo")
    @h_2
    Object orderNo(@g_2 Continuation<? super BaseData<String>> continuation);
}
