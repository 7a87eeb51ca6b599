/*
 * Retrofit endpoint that takes no parameters and returns the week-goal summary wrapped in
 * ApiResult.
 */
package com.melranor.train.course.api

import app.network.result.ApiResult
import com.melranor.train.course.data.WeekGoalSummary
import retrofit2.http.GET

interface WeeklyPerformanceApi {

    @GET("blood-lipid/share/reachWeekGoalSummary")
    suspend fun fetchWeekGoalSummary(): ApiResult<WeekGoalSummary>
}
