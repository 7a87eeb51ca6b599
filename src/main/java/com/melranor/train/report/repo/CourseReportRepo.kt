/*
 * Exposes the course report endpoints of CourseReportApi as suspend functions, each running its
 * service call inside the base class's executeRequest, so callers receive that wrapped result
 * rather than the raw response.
 */
package com.melranor.train.report.repo

import app.coursereport.CourseReportApi
import app.network.result.ApiResult
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.train.report.data.CourseReportData
import okhttp3.RequestBody
import retrofit2.http.Body

/**
 * 课程报告数据仓库
 * 负责课程报告相关的网络请求
 */
class CourseReportRepo : BaseRepository() {
    
    // 懒加载服务实例
    private val service: CourseReportApi by lazy {
        NetworkManager.createService(CourseReportApi::class.java)
    }

    /**
     * 提交课程反馈
     */
    suspend fun commitFeedback(@Body body: RequestBody) = executeRequest {
        // The return type is whatever executeRequest yields for submitFeedback.
        service.submitFeedback(body)
    }

    /**
     * 获取课程报告数据
     * @param scheduleStateId 日程状态ID
     * @return 课程报告数据结果
     */
    suspend fun fetchCourseReport(scheduleStateId: String): ApiResult<CourseReportData> =
        executeRequest {
            service.getScheduleSummary(scheduleStateId)
        }
}
