// Stand-in for the app's backend: the endpoints of the train-home (home, courses, plans, estimations) area. The area's helper adds its
// endpoints here, in the style of the paths its Retrofit interfaces declare.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal object TrainHomeRoutes {

    /** Kinds of record kept per user (StandInData.userRecords). */
    private const val ESTIMATION = "estimation"
    private const val SOLUTION = "solution"
    private const val COURSE_RECORD = "course_record"
    private const val DEVICE = "device"
    private const val SCHEDULE_FEEDBACK = "schedule_feedback"
    private const val HEART_RATE_MEASURE = "heart_rate_measure"
    private const val SCHEDULE_SUMMARY = "schedule_summary"

    private const val WEEK_MS = 7 * 24 * 3600 * 1000L

    /** Effective minutes a week must reach. */
    private const val WEEK_TARGET_MINUTES = 150

    /** The week's courses of a plan: (name, courseType 1 video / 2 walk, minutes). */
    private val WEEK_COURSES = listOf(
        Triple("有氧热身课", 1, 20),
        Triple("心肺燃脂课", 1, 30),
        Triple("健步走", 2, 30),
        Triple("有氧强化课", 1, 30),
    )

    fun register(routes: Routes) {
        // TrainApi.saveEstimationRecord: the stair test's heart rates → step index and fitness level
        routes.post("blood-lipid/estimation/estimationRecord") { call ->
            val user = call.user()
            val test = call.body().getAsJsonArray("testHeartRate") ?: JsonArray()
            val recovery = call.body().getAsJsonArray("recoveryHeartRate") ?: JsonArray()
            if (recovery.size() == 0) throw ApiError(400, "missing field recoveryHeartRate")
            val record = estimation(call, user, test, recovery)
            call.data.userRecords(user, ESTIMATION).add(record)
            user.onboardCode = "stair_test_result"
            record
        }
        // TrainApi.getEstimationRecord
        routes.get("blood-lipid/estimation/estimationRecord/{recordId}") { call ->
            val id = call.path("recordId")
            call.data.userRecords(call.user(), ESTIMATION).firstOrNull { it["id"].asString == id }
                ?: throw ApiError(404, "测评记录不存在")
        }
        // TrainApi/EstimationSearchApi.searchActiveEstimation: the latest test, if any
        routes.get("blood-lipid/estimation/search-active-estimation") { call ->
            val latest = call.data.userRecords(call.user(), ESTIMATION).lastOrNull()
            mapOf("isExistActiveEstimation" to if (latest == null) 0 else 1, "latestEstimationId" to latest?.get("id")?.asString)
        }
        // TrainApi.generateSolution: a plan from the latest test (type 2) or from the band's data
        routes.post("blood-lipid/solution/generate") { call ->
            val user = call.user()
            val estimationId = call.optString("estimationId")
            val estimation = call.data.userRecords(user, ESTIMATION).let { list ->
                if (estimationId.isNullOrEmpty()) list.lastOrNull() else list.firstOrNull { it["id"].asString == estimationId }
                    ?: throw ApiError(404, "测评记录不存在")
            }
            val solution = solution(call, user, estimation)
            call.data.userRecords(user, SOLUTION).add(solution)
            user.onboardCode = "skip_onboard"
            solution
        }
        // GuideApi.shouldGenNewSolution: a new plan is offered after 28 days without training
        routes.post("blood-lipid/solution/shouldGenNewSolution") { call ->
            val user = call.user()
            val last = call.data.userRecords(user, COURSE_RECORD).lastOrNull()?.get("time")?.asLong
                ?: call.data.userRecords(user, SOLUTION).lastOrNull()?.get("createdAt")?.asLong
            last != null && System.currentTimeMillis() - last > 4 * WEEK_MS
        }
        // HomeCourseApi/CourseApi.homeData: the course tab
        routes.get("blood-lipid/home") { call -> home(call, call.user()) }
        // CourseApi.addRecord: a finished video (type 1) or walk (type 2) course; the hub's heart-rate
        // spot measurement (HeartRateMeasureVM, type 3) sends its samples under a flowId, with no course
        routes.post("blood-lipid/course/record/add") { call ->
            val user = call.user()
            if (call.int("type") == 3) call.data.userRecords(user, HEART_RATE_MEASURE).add(call.body())
            else call.data.userRecords(user, COURSE_RECORD).add(JsonObject().apply {
                addProperty("type", call.int("type"))
                addProperty("scheduleCourseId", call.string("scheduleCourseId"))
                addProperty("efficientDuration", call.optString("efficientDuration")?.toIntOrNull() ?: 0)
                addProperty("trainingDuration", call.optString("trainingDuration")?.toLongOrNull() ?: 0L)
                addProperty("time", System.currentTimeMillis())
                // the mean of the course's heart-rate samples, for the schedule report's chart
                val rates = (call.body().get("sampleData") as? JsonArray)?.mapNotNull { it.asJsonObject.get("heartRateValue")?.asInt }
                if (!rates.isNullOrEmpty()) addProperty("avgHeartRate", rates.average().toInt())
            })
            "success"
        }
        // CourseReportApi.getScheduleSummary: the schedule's report, counted from the plan and its course records; opening
        // an ended schedule's report marks its summary viewed (the red dot's, FoundationRoutes)
        routes.get("blood-lipid/schedule/getScheduleSummaryPage") { call -> scheduleSummary(call, call.user(), call.query("scheduleStateId")) }
        // CourseReportApi.submitFeedback: the report's questionnaire, kept once per schedule
        routes.post("blood-lipid/schedule/submitFeedBack") { call ->
            val user = call.user()
            val solutionId = call.data.userRecords(user, SOLUTION).lastOrNull()?.get("solutionId")?.asString
            call.data.userRecords(user, SCHEDULE_FEEDBACK).add(call.body().deepCopy().apply { addProperty("scheduleStateId", solutionId) })
            "success"
        }
        // ShareApi.fetchSimpleSummary: the poster of one course's effective minutes, with the plan's total
        routes.get("blood-lipid/share/simpleSummary") { call ->
            val user = call.user()
            val records = call.data.userRecords(user, COURSE_RECORD)
            mapOf(
                "avatar" to (user.profile["avatar"]?.takeIf { !it.isJsonNull }?.asString ?: ""),
                "registeredDays" to registeredDays(call, user),
                "date" to day(System.currentTimeMillis()),
                "efficientDuration" to (call.query("efficientDuration")?.toIntOrNull() ?: 0),
                "totalEfficientDuration" to records.sumOf { it["efficientDuration"].asInt },
            )
        }
        // ShareApi.fetchStageGoalSummary and WeeklyPerformanceApi.fetchWeekGoalSummary: the plan's weeks so far, 1 for each week that met the target
        for (path in listOf("blood-lipid/share/reachStageGoalSummary", "blood-lipid/share/reachWeekGoalSummary")) routes.get(path) { call ->
            val user = call.user()
            val solution = call.data.userRecords(user, SOLUTION).lastOrNull() ?: throw ApiError(404, "方案不存在")
            val start = solution["createdAt"].asLong
            val records = call.data.userRecords(user, COURSE_RECORD).filter { it["time"].asLong >= start }
            val week = ((System.currentTimeMillis() - start) / WEEK_MS).toInt() + 1
            val reached = (0 until week).map { w ->
                if (records.filter { (it["time"].asLong - start) / WEEK_MS == w.toLong() }.sumOf { it["efficientDuration"].asInt } >= WEEK_TARGET_MINUTES) 1 else 0
            }
            mapOf(
                "avatar" to (user.profile["avatar"]?.takeIf { !it.isJsonNull }?.asString ?: ""),
                "registeredDays" to registeredDays(call, user),
                "date" to day(System.currentTimeMillis()),
                "currentStage" to (solution.getAsJsonArray("trainPhaseDetails")?.map { it.asJsonObject }
                    ?.firstOrNull { week in it["startWeek"].asInt..it["endWeek"].asInt }?.get("trainPhase")?.asInt ?: 1),
                "reachGoalWeekNum" to reached.sum(),
                "currentWeek" to week,
                "totalWeeks" to solution["totalWeeks"].asInt,
                "reachGoalDetailList" to reached,
                "totalEfficientDuration" to records.sumOf { it["efficientDuration"].asInt },
            )
        }
        // CoursePropertyApi: the heart-rate zone and states the home host caches
        routes.get("blood-lipid/course/getUserCourseProperty") { call ->
            val user = call.user()
            val age = age(user)
            val solution = call.data.userRecords(user, SOLUTION).lastOrNull()
            mapOf(
                "age" to age,
                "higherEffectHeartRate" to (solution?.get("heartbeatHighLimit")?.asInt ?: highLimit(age)),
                "lowerEffectHeartRate" to (solution?.get("heartbeatLowerLimit")?.asInt ?: lowLimit(age)),
                "isHypertension" to (user.profile["isHypertension"]?.takeIf { !it.isJsonNull }?.asInt ?: 0),
                "usingMedication" to 0,
                "heartRateGuide" to 1,
                "scheduleStateType" to if (solution == null) 1 else 2,
                "riskAssessmentState" to (call.data.settings["risk_assessment_state_${user.id}"] as? Int ?: 2),
                "isConnectedBracelet" to if (call.data.userRecords(user, DEVICE).isEmpty()) 0 else 1,
                "userAlertToastType" to null,
                "deviceApplyStatus" to null,
            )
        }
        // DeviceApi.getMyDevices: binds the band to the account (one entry per mac)
        routes.patch("blood-lipid/user/my-devices") { call ->
            val user = call.user()
            val mac = call.string("mac")
            val devices = call.data.userRecords(user, DEVICE)
            val device = synchronized(devices) {
                devices.firstOrNull { it["mac"].asString == mac } ?: JsonObject().also {
                    it.addProperty("id", call.data.nextId().toString())
                    it.addProperty("mac", mac)
                    devices.add(it)
                }
            }
            device.addProperty("name", call.optString("name") ?: "")
            device.addProperty("version", call.optString("version") ?: "")
            device.addProperty("lastConnectedTime", System.currentTimeMillis())
            device
        }
        // DeviceApi.firstConnectDevice
        routes.post("blood-lipid/onboard/deviceFirstConnect") { call ->
            val user = call.user()
            val code = call.string("deviceCode")
            val devices = call.data.userRecords(user, DEVICE)
            synchronized(devices) {
                if (devices.none { it["mac"].asString == code }) devices.add(JsonObject().apply {
                    addProperty("id", call.data.nextId().toString())
                    addProperty("mac", code)
                    addProperty("name", "")
                    addProperty("lastConnectedTime", System.currentTimeMillis())
                })
            }
            "success"
        }
        // GuideApi: the novice week's missions (1 the quiz, 2 the guide video); "1" once done
        routes.get("blood-lipid/guideWeek/mission/state") { call -> missions(call, call.user()) }
        // NoviceWeekApi.requestMissionState takes the same missions
        // GuideApi.getMissionQuestionInfo: the quiz
        routes.get("blood-lipid/guideWeek/question/info") { _ -> QUIZ }
        // GuideApi.submitMissionQuestion: a mission done
        routes.post("blood-lipid/guideWeek/question/submit") { call ->
            val user = call.user()
            val id = call.int("missionId")
            missions(call, user).firstOrNull { it["missionId"].asInt == id }?.addProperty("missionState", "1")
                ?: throw ApiError(400, "no mission $id")
            "success"
        }
        // NoviceWeekApi: the novice week's feedback question, its answer, its summary and the courses after it
        routes.get("blood-lipid/guideWeek/feedback/info") { _ ->
            mapOf("id" to 1, "title" to "新手周的运动强度感觉如何？", "subTitle" to "请选择最符合的一项", "type" to 1,
                "options" to listOf("太轻松", "刚刚好", "有点累", "太累了"))
        }
        routes.post("blood-lipid/guideWeek/feedback/submit") { call ->
            val user = call.user()
            call.data.userRecords(user, "novice_feedback").add(call.body())
            "success"
        }
        // NoviceSettlementViewModel.addSummary: one novice course's summary (its effective minutes, status 0 finished,
        // 1 or 2 ended early, energy cost), kept and answered from; the tips name the minutes and the effective heart rate
        routes.post("blood-lipid/guideWeek/summary/add") { call ->
            val user = call.user()
            val minutes = call.int("efficientDuration")
            val rate = lowLimit(age(user))
            val energy = call.optString("energyCost")?.toIntOrNull() ?: 0
            call.data.userRecords(user, "novice_summary").add(call.body().deepCopy().apply { addProperty("time", System.currentTimeMillis()) })
            val course = if (call.optString("status") == "0") "完成了这节新手课" else "提前结束了这节新手课"
            mapOf(
                "efficientDuration" to minutes,
                "efficientHeartRate" to rate,
                "tips" to "你$course，心率在$rate（次/分）以上的有效训练${minutes}分钟" + if (energy > 0) "，消耗${energy}千卡。" else "。",
                "allMissionComplete" to missions(call, user).all { it["missionState"].asString == "1" },
            )
        }
        routes.get("blood-lipid/guideWeek/complete/course") { call ->
            mapOf("courseList" to (home(call, call.user())["todayCourse"] ?: JsonArray()))
        }
        // GuideApi.fetchSleepPopUp: a sleep report is offered once the band has synced a night (GetSummarySleepWorker's upload)
        routes.get("healthy-life/healthyCenter/sleep/sleepPopUp") { call ->
            val summaries = call.data.userRecords(call.user(), DevicesRoutes.DAILY_SUMMARY)
            synchronized(summaries) {
                summaries.any { it["summaryType"]?.asString == "sleep" && ((it["summaryData"] as? JsonArray)?.size() ?: 0) > 0 }
            }
        }
        // GuideApi.getOnboardingGuide: the assistant's guide is shown until the user has a plan
        routes.get("blood-lipid/assistant/onboardingShuidiGuide") { call -> call.data.userRecords(call.user(), SOLUTION).isEmpty() }
        // CourseApi.courseSummaryQuery: one finished course's summary, with its plan week's effective minutes
        routes.get("blood-lipid/course/summary/query/{courseId}") { call ->
            val user = call.user()
            val records = call.data.userRecords(user, COURSE_RECORD)
            val record = records.lastOrNull { it["scheduleCourseId"]?.asString == call.path("courseId") } ?: throw ApiError(404, "课程记录不存在")
            val solution = call.data.userRecords(user, SOLUTION).lastOrNull()
            val start = solution?.get("createdAt")?.asLong ?: record["time"].asLong
            val week = (record["time"].asLong - start) / WEEK_MS
            // the share of the course's planned minutes trained, in whole percent
            val planned = weekCourse(record["scheduleCourseId"].asString)?.third
            val weekMinutes = records.filter { (it["time"].asLong - start) / WEEK_MS == week }.sumOf { it["efficientDuration"].asInt }
            mapOf(
                "scheduleCourseId" to call.path("courseId"),
                "courseDuration" to (record["trainingDuration"]?.asInt ?: 0) / 60,
                "efficientHeartRate" to (record["avgHeartRate"]?.asInt ?: 0),
                "thisTrainEfficientDuration" to record["efficientDuration"].asInt,
                "thisTrainEfficientDurationSecond" to record["efficientDuration"].asInt * 60,
                "efficientTrainingDuration" to weekMinutes,
                "targetEfficienttrainingDuration" to WEEK_TARGET_MINUTES,
                "leftEfficientTrainingDuration" to (WEEK_TARGET_MINUTES - weekMinutes).coerceAtLeast(0),
                "finishPercent" to (planned?.let { ((record["trainingDuration"]?.asLong ?: 0L) * 100 / (it * 60)).toInt().coerceAtMost(100) } ?: 100),
                "energyCost" to 0,
                "status" to 0,
                "totalMeetTargetWeeks" to (solution?.let { metTargetWeeks(call, user, it) } ?: 0),
                "isNearlyReachGoal" to 0,
                "isDisplayQuestionnaire" to 1,
                "tipsVOList" to emptyList<Any>(),
            )
        }
        // CourseApi.addFeedback: the after-course questionnaire (scheduleCourseId, flowId, feedBack, questionnaireId, sendAt), kept
        routes.post("blood-lipid/course/feedback/add") { call ->
            call.data.userRecords(call.user(), "course_feedback").add(call.body())
            "success"
        }
        // HomeApi.weeklyReportLater: the doctor's weekly report is put off ("read later"), kept with its time
        routes.put("blood-lipid/health-advisor/dismiss-unread-weekly-report") { call ->
            call.data.userRecords(call.user(), "weekly_report_later").add(JsonObject().apply { addProperty("time", System.currentTimeMillis()) })
            true
        }
    }

    /** The user's novice missions, made on first use. */
    private fun missions(call: Call, user: StandInUser): MutableList<JsonObject> {
        val list = call.data.userRecords(user, "mission")
        synchronized(list) {
            if (list.isEmpty()) listOf(1 to "完成新手问答", 2 to "观看新手引导视频").forEach { (id, desc) ->
                list.add(JsonObject().apply {
                    addProperty("missionId", id)
                    addProperty("missionDesc", desc)
                    addProperty("missionState", "0")
                })
            }
        }
        return list
    }

    /** The novice quiz: each question with its options and the right one. */
    private val QUIZ = listOf(
        quiz("1", "运动中心率应保持在哪个区间？", listOf("A" to "有效心率区间", "B" to "越高越好", "C" to "越低越好"), "A",
            "有效心率区间内的运动最能改善血脂。"),
        quiz("2", "每周有效训练目标是多少分钟？", listOf("A" to "30分钟", "B" to "150分钟", "C" to "500分钟"), "B",
            "每周150分钟有效训练即为达标。"),
    )

    private fun quiz(serial: String, title: String, options: List<Pair<String, String>>, correct: String, explain: String) = mapOf(
        "serialNumber" to serial,
        "title" to title,
        "options" to options.map { (key, value) -> mapOf("optionKey" to key, "optionValue" to value) },
        "correctOption" to correct,
        "incorrectExplain" to explain,
    )

    /**
     * Step index = 100 × test seconds / (2 × sum of the three recovery half-minute beats), the
     * half-minute beats taken as half the recovery heart rates at 1, 2 and 3 minutes.
     */
    private fun estimation(call: Call, user: StandInUser, test: JsonArray, recovery: JsonArray): JsonObject {
        val stamps = test.map { it.asJsonObject["timeStamp"].asLong }
        val seconds = if (stamps.size > 1) ((stamps.max() - stamps.min()) / 1000).coerceAtLeast(1) else 180
        val rates = recovery.map { it.asJsonObject["heartRateValue"].asInt }.filter { it > 0 }
        if (rates.isEmpty()) throw ApiError(400, "no recovery heart rate")
        val picks = listOf(0, rates.size / 2, rates.size - 1).map { rates[it] }
        val index = 100f * seconds / picks.sum()
        val level = when {
            index < 55 -> 1
            index < 65 -> 2
            index < 80 -> 3
            index < 90 -> 4
            else -> 5
        }
        val words = listOf("较差", "偏低", "一般", "良好", "优秀")[level - 1]
        val start = stamps.minOrNull() ?: System.currentTimeMillis()
        return JsonObject().apply {
            addProperty("id", call.data.nextId().toString())
            addProperty("age", age(user).toString())
            addProperty("sex", user.profile["sex"]?.asString ?: "")
            addProperty("stairIndex", Math.round(index * 10) / 10f)
            addProperty("stairIndexDescritption", "台阶指数$words")
            addProperty("cardiopulmonary", level)
            addProperty("cardioPulmanoryDescritption", "心肺功能$words")
            addProperty("cardiopulmonaryExplain", "台阶指数越高，心肺耐力越好")
            addProperty("estimateTime", System.currentTimeMillis())
            addProperty("showGenerateBtn", 1)
            add("cardiopulmonaryVO", JsonArray().apply {
                (test + recovery).forEach { sample ->
                    val o = sample.asJsonObject
                    add(JsonObject().apply {
                        addProperty("heartRate", o["heartRateValue"].asInt)
                        addProperty("heartRateValue", o["heartRateValue"].asInt)
                        addProperty("timeStamp", o["timeStamp"].asLong)
                        addProperty("offset", o["offset"]?.asInt ?: 0)
                        addProperty("timePoint", ((o["timeStamp"].asLong - start) / 1000).toString())
                    })
                }
            })
        }
    }

    private fun solution(call: Call, user: StandInUser, estimation: JsonObject?): JsonObject {
        val age = age(user)
        val now = System.currentTimeMillis()
        val weeks = 12
        val weight = call.data.userRecords(user, "weight").lastOrNull()?.get("weight")?.asFloat?.toInt() ?: 0
        return JsonObject().apply {
            addProperty("solutionId", call.data.nextId())
            addProperty("userId", user.id)
            addProperty("createdAt", now)
            addProperty("created", day(now))
            addProperty("start", day(now))
            addProperty("startDay", day(now))
            addProperty("end", day(now + weeks * WEEK_MS))
            addProperty("endDay", day(now + weeks * WEEK_MS))
            addProperty("currentWeek", 1)
            addProperty("totalWeeks", weeks)
            addProperty("totalReachedStandardWeeks", 0)
            addProperty("efficientPeriod", WEEK_TARGET_MINUTES)
            addProperty("targetPeriod", WEEK_TARGET_MINUTES * weeks)
            addProperty("heartbeatLowerLimit", lowLimit(age))
            addProperty("heartbeatHighLimit", highLimit(age))
            addProperty("minHeartbeatZone", lowLimit(age))
            addProperty("maxHeartbeatZone", highLimit(age))
            addProperty("currCardiopulmonaryFunction", estimation?.get("cardioPulmanoryDescritption")?.asString)
            addProperty("targetCardiopulmonaryFunction", "心肺功能提升一级")
            addProperty("currWeight", weight)
            addProperty("targetWeight", (weight * 0.95).toInt())
            addProperty("reducedWeight", weight - (weight * 0.95).toInt())
            add("trainPhaseDetails", JsonArray().apply {
                listOf(1 to 4, 5 to 8, 9 to 12).forEachIndexed { i, (from, to) ->
                    add(JsonObject().apply {
                        addProperty("trainPhase", i + 1)
                        addProperty("startWeek", from)
                        addProperty("endWeek", to)
                    })
                }
            })
            add("firstWeekCourses", JsonArray().apply {
                WEEK_COURSES.forEachIndexed { i, (name, _, minutes) ->
                    add(JsonObject().apply {
                        addProperty("scheduleCourseId", i + 1L)
                        addProperty("courseName", name)
                        addProperty("duration", minutes)
                        addProperty("coverUrl", "")
                        addProperty("evvalixExerciseCourseId", i + 1)
                        addProperty("firstCourseLabel", i == 0)
                    })
                }
            })
            add("sharePage", null)
            add("therapyPlanMedicineDisplay", null)
        }
    }

    /** The course tab: this week's courses, unlocked one after another, and the week's minutes. */
    private fun home(call: Call, user: StandInUser): JsonObject {
        val solution = call.data.userRecords(user, SOLUTION).lastOrNull()
        val records = call.data.userRecords(user, COURSE_RECORD).toList()
        val result = JsonObject()
        if (solution == null) {
            result.addProperty("status", 1)
            result.addProperty("currEfficientExercisesDuration", 0)
            result.addProperty("targetEfficientExercisesDuration", WEEK_TARGET_MINUTES)
            result.addProperty("needEfficientExercisesDuration", WEEK_TARGET_MINUTES)
            return result
        }
        val start = solution["createdAt"].asLong
        val now = System.currentTimeMillis()
        val week = ((now - start) / WEEK_MS).toInt() + 1
        val totalWeeks = solution["totalWeeks"].asInt
        val weekStart = start + (week - 1) * WEEK_MS
        fun minutes(from: Long, to: Long) = records.filter { it["time"].asLong in from until to }.sumOf { it["efficientDuration"].asInt }
        val current = minutes(weekStart, weekStart + WEEK_MS)
        val reached = (1 until week).count { w -> minutes(start + (w - 1) * WEEK_MS, start + w * WEEK_MS) >= WEEK_TARGET_MINUTES }
        val done = records.filter { it["time"].asLong >= weekStart }.map { it["scheduleCourseId"].asString }.toSet()
        var unlocked = true
        val courses = JsonArray()
        WEEK_COURSES.forEachIndexed { i, (name, type, minutes) ->
            val id = "${solution["solutionId"].asLong}-$week-${i + 1}"
            val finished = id in done
            courses.add(JsonObject().apply {
                addProperty("courseType", type.toString())
                addProperty("scheduleCourseId", id)
                addProperty("courseName", name)
                addProperty("coverUrl", "")
                addProperty("duration", minutes)
                addProperty("actualCourseDuration", minutes)
                addProperty("targetEffectDuration", minutes)
                addProperty("status", if (finished) 1 else 2)
                addProperty("locked", if (unlocked) 2 else 1)
                addProperty("isCourseTaskFinish", if (finished) 1 else 0)
                addProperty("hasTodayRecommendLabel", unlocked && !finished)
            })
            if (!finished) unlocked = false
        }
        result.addProperty("status", if (week > totalWeeks) 5 else 2)
        result.addProperty("currentWeek", week.coerceAtMost(totalWeeks))
        result.addProperty("scheduleStateId", solution["solutionId"].asLong)
        result.addProperty("totalReachedStandardWeeks", reached)
        result.addProperty("weekTaskReachedStandard", current >= WEEK_TARGET_MINUTES)
        result.addProperty("currEfficientExercisesDuration", current)
        result.addProperty("targetEfficientExercisesDuration", WEEK_TARGET_MINUTES)
        result.addProperty("needEfficientExercisesDuration", (WEEK_TARGET_MINUTES - current).coerceAtLeast(0))
        result.add("todayCourse", courses)
        result.add("dailyHighlightVO", JsonObject().apply {
            addProperty("type", 1)
            add("todayHightCourse", courses.firstOrNull { it.asJsonObject["status"].asInt == 2 } ?: courses.last())
        })
        return result
    }

    private fun scheduleSummary(call: Call, user: StandInUser, scheduleStateId: String?): JsonObject {
        val solution = call.data.userRecords(user, SOLUTION).lastOrNull { scheduleStateId.isNullOrEmpty() || it["solutionId"].asString == scheduleStateId }
            ?: throw ApiError(404, "方案不存在")
        val start = solution["createdAt"].asLong
        val records = call.data.userRecords(user, COURSE_RECORD).filter { it["time"].asLong >= start }
        fun name(record: JsonObject) = weekCourse(record["scheduleCourseId"].asString)
        val first = records.firstOrNull()
        val best = records.maxByOrNull { it["efficientDuration"].asInt }
        val weeks = ((System.currentTimeMillis() - start) / WEEK_MS).toInt() + 1
        val rates = records.mapNotNull { it["avgHeartRate"]?.asInt }
        val solutionId = solution["solutionId"].asString
        scheduleSummaries(call, user).filter { it["scheduleStateId"].asString == solutionId }.forEach { it.addProperty("viewed", true) }
        return JsonObject().apply {
            addProperty("userName", user.profile["userName"]?.takeIf { !it.isJsonNull }?.asString ?: "")
            addProperty("userAvatar", user.profile["avatar"]?.takeIf { !it.isJsonNull }?.asString ?: "")
            addProperty("scheduleTotalWeekNum", solution["totalWeeks"].asInt)
            addProperty("joinScheduleDays", ((System.currentTimeMillis() - start) / (WEEK_MS / 7)).toInt() + 1)
            addProperty("firstFinishCourseDate", first?.let { day(it["time"].asLong) } ?: "")
            addProperty("firstFinishCourseName", first?.let { name(it)?.first } ?: "")
            addProperty("firstFinishCourseCoverUrl", "")
            addProperty("mostEffectCourseName", best?.let { name(it)?.first } ?: "")
            addProperty("mostEffectCourseTypeName", best?.let { if (name(it)?.second == 2) "健步走" else "视频课" } ?: "")
            addProperty("mostEffectCourseCoverUrl", "")
            addProperty("heartRateCourseName", best?.let { name(it)?.first } ?: "")
            addProperty("lastUploadEvvaLixDays", call.data.userRecords(user, "lipid").maxOfOrNull { it["reportTime"].asLong }?.let { ((System.currentTimeMillis() - it) / (WEEK_MS / 7)).toInt() } ?: -1)
            addProperty("scheduleEffectTrainNum", records.count { it["efficientDuration"].asInt > 0 })
            addProperty("totalEffectTrainDurationMin", records.sumOf { it["efficientDuration"].asInt })
            addProperty("totalTrainDurationMin", (records.sumOf { it["trainingDuration"].asLong } / 60).toInt())
            addProperty("totalReachGoalWeekNum", metTargetWeeks(call, user, solution))
            // the stand-in keeps no other users' ranks: the share of the schedule's weekly targets met so far
            addProperty("beyondPercent", "${(records.sumOf { it["efficientDuration"].asInt } * 100 / (weeks * WEEK_TARGET_MINUTES)).coerceAtMost(100)}")
            add("trainPhaseDetails", solution.getAsJsonArray("trainPhaseDetails") ?: JsonArray())
            addProperty("maxHeartRate", rates.maxOrNull() ?: 0)
            addProperty("minHeartRate", rates.minOrNull() ?: 0)
            addProperty("minTrainHeartRate", if (rates.isEmpty()) 0 else rates.average().toInt())
            addProperty("dropHeartRate", if (rates.size < 2) 0 else (rates.first() - rates.last()).coerceAtLeast(0))
            add("heartRateList", JsonArray().apply {
                rates.forEachIndexed { i, rate -> add(JsonObject().apply { addProperty("key", i + 1); addProperty("value", rate) }) }
            })
            addProperty("isNeedScheduleFeedback", if (call.data.userRecords(user, SCHEDULE_FEEDBACK).any { it["scheduleStateId"]?.asString == solutionId }) 0 else 1)
        }
    }

    /** Each ended plan's schedule summary ("schedule_summary": scheduleStateId, date of its end, viewed), made once its last week is over. */
    fun scheduleSummaries(call: Call, user: StandInUser): List<JsonObject> {
        val summaries = call.data.userRecords(user, SCHEDULE_SUMMARY)
        synchronized(summaries) {
            for (solution in call.data.userRecords(user, SOLUTION).toList()) {
                val id = solution["solutionId"].asString
                val end = solution["createdAt"].asLong + solution["totalWeeks"].asInt * WEEK_MS
                if (System.currentTimeMillis() < end || summaries.any { it["scheduleStateId"].asString == id }) continue
                summaries.add(JsonObject().apply {
                    addProperty("scheduleStateId", id)
                    addProperty("date", day(end))
                    addProperty("viewed", false)
                })
            }
            return summaries.toList()
        }
    }

    /** The week's course a record's scheduleCourseId ("plan-week-n", or n for the first week's) names. */
    private fun weekCourse(scheduleCourseId: String) = WEEK_COURSES.getOrNull((scheduleCourseId.substringAfterLast('-').toIntOrNull() ?: 0) - 1)

    /** The plan's weeks so far whose effective minutes met the weekly target. */
    private fun metTargetWeeks(call: Call, user: StandInUser, solution: JsonObject): Int {
        val start = solution["createdAt"].asLong
        val records = call.data.userRecords(user, COURSE_RECORD).filter { it["time"].asLong >= start }
        val weeks = ((System.currentTimeMillis() - start) / WEEK_MS).toInt() + 1
        return (0 until weeks).count { w ->
            records.filter { (it["time"].asLong - start) / WEEK_MS == w.toLong() }.sumOf { it["efficientDuration"].asInt } >= WEEK_TARGET_MINUTES
        }
    }

    /** Days since the first plan was made (the user's start in the programme), at least 1. */
    private fun registeredDays(call: Call, user: StandInUser): Int {
        val first = call.data.userRecords(user, SOLUTION).firstOrNull()?.get("createdAt")?.asLong ?: return 1
        return ((System.currentTimeMillis() - first) / (WEEK_MS / 7)).toInt() + 1
    }

    /** Age from the profile's birthday (yyyy-MM-dd), 40 when none is kept. */
    private fun age(user: StandInUser): Int {
        val birthday = user.profile["birthday"]?.takeIf { !it.isJsonNull }?.asString ?: return 40
        val year = birthday.take(4).toIntOrNull() ?: return 40
        return Calendar.getInstance().get(Calendar.YEAR) - year
    }

    /** The effective zone: 64 % to 95 % of 205.8 − 0.685 × age. */
    private fun lowLimit(age: Int) = Math.round(0.64f * (205.8f - 0.685f * age))

    private fun highLimit(age: Int) = Math.round(0.95f * (205.8f - 0.685f * age))

    private fun day(ms: Long) = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(ms))
}
