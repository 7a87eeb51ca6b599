/*
 * Fetches the week-goal summary from WeeklyPerformanceApi through BaseRepository.executeRequest,
 * with the service built lazily from NetworkManager. It also holds a fixed WeekGoalSummary parsed
 * from inline JSON, kept apart from the network path.
 */
package com.melranor.train.course.api

import app.network.result.ApiResult
import com.google.gson.Gson
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.NetworkManager
import com.melranor.train.course.data.WeekGoalSummary

class WeeklyPerformanceRepository : BaseRepository() {

    private val service by lazy {
        NetworkManager.instance.createService(WeeklyPerformanceApi::class.java)
    }

    // Fixed sample summary parsed from inline JSON
    private val _mockData: WeekGoalSummary by lazy {
        // Gson parses the JSON only on the first read of _mockData. It skips keys that have no
        // matching WeekGoalSummary field and leaves unset any field the JSON lacks.
        Gson().fromJson("{\n" +
                "    \"avatar\": \"https://cdn.example/blood_lipid_course/basic_fitness/eba831dca84203fa4a3885940c76e403.png\",\n" +
                "    \"registeredDays\": 36,\n" +
                "    \"date\": \"2022/11/23\",\n" +
                "    \"currentStage\":3,\n" +
                "    \"reachGoalWeekNum\": 3,\n" +
                "    \"currentWeek\": 11,\n" +
                "    \"totalWeeks\": 12,\n" +
                "    \"reachGoalDetailList\": [1,0,1,1,1,1,1,1],\n" +
                "    \"totalEfficientDuration\": 96\n" +
                "}", WeekGoalSummary::class.java)
    }

    /**
     * Returns whatever executeRequest produces for the network call and does not consult the
     * inline sample.
     */
    suspend fun reachWeekGoalSummary(): ApiResult<WeekGoalSummary> {
        return executeRequest { service.fetchWeekGoalSummary() }
    }
}
