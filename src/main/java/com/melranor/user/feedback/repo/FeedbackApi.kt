/*
 * Declares the Retrofit endpoints for user feedback: list the feedback types, fetch one page of
 * feedback or a single item by id, and post a new item. Each call suspends and wraps its payload
 * in ApiResult, and the list call wraps it again in Resource, whose list() yields that page's
 * items.
 */
package com.melranor.user.feedback.repo

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.melranor.user.feedback.data.FeedbackEntity
import com.melranor.user.feedback.data.FeedbackTypeData

import app.network.result.ApiResult
import app.network.result.Resource

import okhttp3.RequestBody

/**
 * Paths have no leading slash, so they resolve under the Retrofit base URL.
 */
interface FeedbackApi {

    /**
     * 获取反馈类型列表
     */
    @GET("blood-lipid/user/feedback/type")
    suspend fun getFeedbackTypes(): ApiResult<List<FeedbackTypeData>>

    /**
     * 获取反馈列表
     */
    @GET("blood-lipid/user/feedback")
    suspend fun getFeedbackList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResult<Resource<FeedbackEntity>>

    /**
     * 获取反馈详情
     */
    @GET("blood-lipid/user/feedback/detail/{id}")
    suspend fun getFeedbackDetail(
        @Path("id") id: Int
    ): ApiResult<FeedbackEntity>

    /**
     * 提交反馈
     */
    @POST("blood-lipid/user/feedback")
    suspend fun commitFeedback(
        @Body body: RequestBody
    ): ApiResult<FeedbackEntity>

}
