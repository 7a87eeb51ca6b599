/*
 * Wraps CourseApi calls for feedback, home data and summary queries, passing each through
 * BaseRepository.executeRequest so callers get an ApiResult.
 */
package com.melranor.train.course.api

import app.network.result.ApiResult
import com.melranor.network.http.BaseRepository
import com.melranor.train.course.data.CourseSummaryData
import com.melranor.train.course.data.HomeDataEntity
import javax.inject.Inject
import okhttp3.RequestBody

class HomeCourseRepository @Inject constructor() : BaseRepository() {

    /**
     * This field is injected. Because it is lateinit, calling any method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var service: CourseApi

    /**
     * 意见反馈
     */
    suspend fun courseSummaryFeedback(body: RequestBody): ApiResult<String> {
        return executeRequest { service.addFeedback(body) }
    }

    /**
     * 课程训练总结
     */
    suspend fun getHomeData(): ApiResult<HomeDataEntity> {
        return executeRequest { service.homeData() }
    }

    suspend fun courseSummaryQuery(courseId: String): ApiResult<CourseSummaryData> {
        return executeRequest { service.querySummary(courseId) }
    }

}
