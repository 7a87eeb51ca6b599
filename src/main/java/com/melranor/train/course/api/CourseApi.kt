/*
 * Declares Retrofit suspend endpoints for course summary, feedback, home data and training
 * records, each wrapped in ApiResult.
 */
package com.melranor.train.course.api

import app.network.result.ApiResult
import com.melranor.train.course.data.CourseSummaryData
import com.melranor.train.course.data.HomeDataEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CourseApi {

    /**
     * 查询课程训练总结数据
     */
    @GET("blood-lipid/course/summary/query/{courseId}")
    suspend fun querySummary(@Path("courseId") courseId: String): ApiResult<CourseSummaryData>

    /**
     * 课程训练意见反馈
     */
    @POST("blood-lipid/course/feedback/add")
    suspend fun addFeedback(@Body body: RequestBody): ApiResult<String>

    /**
     * 添加课程训练记录
     */
    @GET("blood-lipid/home")
    suspend fun homeData(): ApiResult<HomeDataEntity>

    /**
     * As with addFeedback, callers build the RequestBody themselves and choose its encoding.
     */
    @POST("blood-lipid/course/record/add")
    suspend fun addRecord(@Body body: RequestBody): ApiResult<String>

}
