/*
 * Feedback data access used by FeedbackListSource. Each method forwards its arguments to the
 * matching FeedbackApi call inside BaseRepository's executeRequest and returns that ApiResult.
 */
package com.melranor.user.feedback.repo

import com.melranor.network.http.BaseRepository
import com.melranor.user.feedback.data.FeedbackEntity
import com.melranor.user.feedback.data.FeedbackTypeData

import app.network.result.ApiResult
import app.network.result.Resource

import javax.inject.Inject

import okhttp3.RequestBody

import retrofit2.http.Body

class FeedbackRepository @Inject constructor(): BaseRepository(){
    /**
     * Field-injected after construction, so calling any method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var service: FeedbackApi

    suspend fun getFeedbackType(): ApiResult<List<FeedbackTypeData>> {
        return executeRequest { service.getFeedbackTypes() }
    }

    /**
     * FeedbackListSource sends pageNum starting at 1, and pageSize is the number of items asked
     * for.
     */
    suspend fun getFeedbackList(pageNum: Int, pageSize: Int): ApiResult<Resource<FeedbackEntity>> {
        return executeRequest { service.getFeedbackList(pageNum, pageSize) }
    }

    suspend fun getFeedbackDetail(id: Int): ApiResult<FeedbackEntity> {
        return executeRequest { service.getFeedbackDetail(id) }
    }

    suspend fun commitFeedback(@Body body: RequestBody): ApiResult<FeedbackEntity> {
        return executeRequest { service.commitFeedback(body) }
    }
}
