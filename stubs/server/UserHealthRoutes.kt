// Stand-in for the app's backend: the endpoints of the user-health (profile pages, feedback, weight, blood, body and training records) area. The area's helper adds its
// endpoints here, in the style of the paths its Retrofit interfaces declare.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object UserHealthRoutes {

    /** Kinds of record kept per user (StandInData.userRecords). */
    private const val WEIGHT = "weight"
    private const val WAIST = "waist"
    private const val LIPID = "lipid"
    private const val SUGAR = "blood_sugar"
    private const val URIC_ACID = "uric_acid"
    private const val PRESSURE = "blood_pressure"
    private const val FATTY_LIVER = "fatty_liver"
    private const val BODY_PHOTO = "body_photo"
    private const val FEEDBACK = "feedback"
    private const val PHONE_STEPS = "phone_steps"
    private const val DOCTOR = "doctor"

    /** Kept by TrainHomeRoutes: the stair tests and the bands bound by the course pages. */
    private const val ESTIMATION = "estimation"
    private const val DEVICE = "device"

    /** The feedback types the feedback page offers. */
    private val FEEDBACK_TYPES = listOf("功能异常", "产品建议", "其他问题")

    fun register(routes: Routes) {
        // WeightService.uploadWeight / BodyPhotoApi.addRecord: type 1 is a weight, type 2 a pair of posture photos
        routes.post("blood-lipid/record/add") { call ->
            when (call.int("type")) {
                1 -> {
                    // The reply is the change against the latest weight before this one ("0" for a first one).
                    val last = newestFirst(call, WEIGHT, "date").firstOrNull()
                    val weight = positive(call, "weight")
                    add(call, WEIGHT, JsonObject().apply {
                        addProperty("date", day(call.string("recordDate")))
                        addProperty("weight", weight)
                    })
                    val diff = if (last == null) 0.0 else weight.toDouble() - last["weight"].asString.toDouble()
                    return@post (Math.round(diff * 10) / 10.0).toString()
                }
                2 -> {
                    val ids = call.body().getAsJsonArray("photoIds") ?: throw ApiError(400, "missing field photoIds")
                    if (ids.size() != 2) throw ApiError(400, "two photos are needed")
                    add(call, BODY_PHOTO, JsonObject().apply {
                        addProperty("frontPicture", ids[0].asString)
                        addProperty("profilePicture", ids[1].asString)
                        addProperty("updatedAt", now())
                    })
                }
                else -> throw ApiError(400, "bad type")
            }
            ""
        }

        // WeightService.getWeightList: newest first
        routes.get("blood-lipid/weight/weight") { call -> call.page(newestFirst(call, WEIGHT, "date")) }

        // BeldavoService: waist records, and the change against the last one on saving
        routes.post("blood-lipid/record/selectLumbarPage") { call -> call.page(newestFirst(call, WAIST, "date")) }
        routes.post("blood-lipid/record/addLumbarRecord") { call ->
            val value = positive(call, "value")
            val date = day(call.string("date"))
            val last = newestFirst(call, WAIST, "date").firstOrNull()
            add(call, WAIST, JsonObject().apply {
                addProperty("date", date)
                addProperty("weight", value)
            })
            val diff = if (last == null) 0.0 else value.toDouble() - last["weight"].asString.toDouble()
            mapOf("date" to date, "value" to value, "diff" to Math.round(diff * 10) / 10.0)
        }

        // EvvaLixApi / BloodFatService: lipid reports, listed newest report first
        routes.post("blood-lipid/lipid/evvaLix") { call ->
            add(call, LIPID, JsonObject().apply {
                for (key in listOf("tc", "tg", "hdlc", "ldlc")) {
                    addProperty(key, positive(call, key))
                    addProperty(key + "Mark", "")
                }
                addProperty("reportTime", reportTime(call.string("reportTime")))
                add("photoIds", call.body().get("photoIds") ?: JsonArray())
            })
            ""
        }
        routes.get("blood-lipid/lipid/evvaLix") { call -> call.page(newestFirst(call, LIPID, "reportTime")) }
        routes.delete("blood-lipid/lipid/evvaLix/{id}") { call -> remove(call, LIPID, call.path("id")) }
        // No image recognition here: the values are read from the text the uploaded report carries
        // ("TC 5.2", "HDL-C 1.1", a yyyy-MM-dd date); a value not found stays empty, for the page to ask by hand
        routes.get("blood-lipid/lipid/evvaLix/ocr") { call ->
            call.user()
            val fileId = call.string("fileId")
            val text = String(call.data.objects[fileId] ?: ByteArray(0), Charsets.UTF_8)
            fun value(label: String) = Regex("\\b$label\\b\\D{0,6}?(\\d+(\\.\\d+)?)").find(text)?.groupValues?.get(1) ?: ""
            val date = Regex("\\d{4}-\\d{2}-\\d{2}").find(text)?.value
            mapOf("fileId" to fileId, "imageUrl" to fileId, "tg" to value("TG"), "hdlc" to value("HDL-?C"), "ldlc" to value("LDL-?C"),
                "tc" to value("TC"), "reportTime" to (date?.let { reportTime(it) } ?: 0L))
        }

        // The health-data records of blood sugar, uric acid, blood pressure and fatty liver
        routes.post("healthy-life/health-data/blood-sugar-record/single-submit") { call ->
            add(call, SUGAR, copy(call, "glucose", "timeType", "timeStamp", "fileId")); ""
        }
        routes.get("healthy-life/health-data/blood-sugar-record/list") { call -> call.page(newestFirst(call, SUGAR, "timeStamp")) }
        routes.post("healthy-life/health-data/uric-acid-record/single-submit") { call ->
            add(call, URIC_ACID, copy(call, "bloodUricAcid", "timeStamp")); ""
        }
        routes.get("healthy-life/health-data/uric-acid-record/list") { call -> call.page(newestFirst(call, URIC_ACID, "timeStamp")) }
        routes.post("healthy-life/health-data/blood-pressure-record/single-submit") { call ->
            add(call, PRESSURE, copy(call, "systolicBloodPressure", "diastolicBloodPressure", "pulse", "timeStamp", "fileId")); ""
        }
        routes.get("healthy-life/health-data/blood-pressure-record/list") { call -> call.page(newestFirst(call, PRESSURE, "timeStamp")) }
        routes.post("healthy-life/health-data/fatty-liver-record/single-submit") { call ->
            // The form sends only the values entered (any lab value, or stiffness with att), the report time and image ids
            val body = call.body()
            val kept = copy(call, "reportedAt", "imgIds")
            for (name in listOf("alt", "ast", "bilirubin", "dbil", "ggt", "ibil", "tba", "liverStiffness", "att")) body.get(name)?.let { kept.add(name, it) }
            kept.add("timeStamp", kept["reportedAt"])
            add(call, FATTY_LIVER, kept); ""
        }
        routes.get("healthy-life/health-data/fatty-liver-record/list") { call -> call.page(newestFirst(call, FATTY_LIVER, "timeStamp")) }
        for (ocr in listOf("blood-lipid/medical_report/fatty-liver/ocr", "blood-lipid/medical_report/blood-sugar/ocr")) {
            routes.get(ocr) { call -> call.user(); mapOf("fileId" to call.string("fileId")) }
        }
        routes.post("blood-lipid/medical_report/blood-pressure/ocr") { call -> call.user(); mapOf("fileId" to call.string("fileId")) }

        // BodyPhotoApi: the posture photos and the body archive built from the latest records
        routes.get("blood-lipid/user/body-photo") { call -> call.page(newestFirst(call, BODY_PHOTO, "id")) }
        routes.delete("blood-lipid/user/body-photo/{id}") { call -> remove(call, BODY_PHOTO, call.path("id")) }
        routes.get("blood-lipid/user/body") { call ->
            val photo = newestFirst(call, BODY_PHOTO, "id").firstOrNull()
            val test = newestFirst(call, ESTIMATION, "estimateTime").firstOrNull()
            mapOf(
                "cardioPulmanory" to text(test, "cardiopulmonary"), "cardioPulmanoryDescritption" to text(test, "cardioPulmanoryDescritption"),
                "frontPicture" to (photo?.get("frontPicture")?.asString ?: ""),
                "profilePicture" to (photo?.get("profilePicture")?.asString ?: ""),
                "hdlc" to (newestFirst(call, LIPID, "reportTime").firstOrNull()?.get("hdlc")?.asString ?: ""),
                "height" to (call.user().profile.get("height")?.asString ?: ""),
                "weight" to (newestFirst(call, WEIGHT, "date").firstOrNull()?.get("weight")?.asString ?: ""),
                "lumbar" to newestFirst(call, WAIST, "date").firstOrNull()?.get("weight")?.asString,
                "updatedAt" to (photo?.get("updatedAt")?.asString ?: "")
            )
        }

        // UserAccountApi.getHealthSummary: the "me" tab's board, from the latest weight, lipid report and stair test;
        // each "day" counts down to the next one due (RECHECK_DAYS after it, 0 when due or none is kept)
        routes.get("blood-lipid/user/health-summary") { call ->
            val weight = newestFirst(call, WEIGHT, "date").firstOrNull()
            val lipid = newestFirst(call, LIPID, "reportTime").firstOrNull()
            val test = newestFirst(call, ESTIMATION, "estimateTime").firstOrNull()
            mapOf(
                "cardioPulmanory" to text(test, "cardiopulmonary"), "cardioPulmanoryDescritption" to text(test, "cardioPulmanoryDescritption"),
                "cardioPulmanoryDay" to (test?.let { RECHECK_DAYS - ((System.currentTimeMillis() - it["estimateTime"].asLong) / DAY_MS).toInt() } ?: 0),
                "weight" to (weight?.get("weight")?.asString ?: ""),
                "weightRecordTime" to (weight?.get("date")?.asString ?: ""),
                "reportTime" to (lipid?.get("reportTime")?.asLong?.let { day(it) } ?: ""),
                "hdlcJson" to lipid?.let {
                    mapOf(
                        "tc" to it["tc"].asString, "tg" to it["tg"].asString, "hdlc" to it["hdlc"].asString,
                        "ldlc" to it["ldlc"].asString, "tcMark" to "", "tgMark" to "", "hdlcMark" to "", "ldlcMark" to "",
                        "day" to RECHECK_DAYS - ((System.currentTimeMillis() - it["reportTime"].asLong) / DAY_MS).toInt()
                    )
                }
            )
        }

        // AlarmApi: the training reminder (weekdays, on/off, hour and minute)
        routes.get("blood-lipid/exercise-alarm/config") { call ->
            call.data.settings["alarm_" + call.user().id] ?: mapOf("dayOfWeekList" to emptyList<Int>(), "enable" to 0, "exeHour" to 20, "exeMinute" to 0)
        }
        routes.post("blood-lipid/exercise-alarm/save-config") { call ->
            val hour = call.int("exeHour")
            val minute = call.int("exeMinute")
            if (hour !in 0..23 || minute !in 0..59) throw ApiError(400, "bad time")
            val days = call.body().getAsJsonArray("dayOfWeekList")?.map { it.asInt } ?: emptyList()
            call.data.settings["alarm_" + call.user().id] =
                mapOf("dayOfWeekList" to days, "enable" to call.int("enable"), "exeHour" to hour, "exeMinute" to minute)
            ""
        }

        // EstimationApi: the heart-lung (stair) tests, latest first
        routes.get("blood-lipid/estimation/estimationRecord") { call -> call.page(newestFirst(call, ESTIMATION, "estimateTime")) }

        // EvvaLixDeviceApi: the bound bands, unbinding one, and the report of a band's factory reset
        routes.get("blood-lipid/user/my-devices") { call ->
            newestFirst(call, DEVICE, "lastConnectedTime").map { device ->
                JsonObject().apply {
                    addProperty("id", device["id"]?.asString ?: device["mac"].asString)
                    addProperty("mac", device["mac"].asString)
                    addProperty("name", device["name"]?.asString ?: "")
                    addProperty("lastConnectedTime", device["lastConnectedTime"]?.asLong ?: 0L)
                    add("version", device["version"])
                }
            }
        }
        routes.delete("blood-lipid/user/my-devices/{mac}") { call ->
            val list = call.data.userRecords(call.user(), DEVICE)
            synchronized(list) {
                if (!list.removeIf { it["mac"].asString == call.path("mac") }) throw ApiError(404, "设备不存在")
            }
            ""
        }
        routes.get("blood-lipid/user/my-devices/reset") { call -> call.user(); "" }

        // HealthDataApi.fetchHealthData: the phone's step spans since the last upload
        routes.post("healthy-life/dataCollect/healthy-data/phone/fetch") { call ->
            val spans = call.body().getAsJsonArray("data") ?: throw ApiError(400, "missing field data")
            val kept = call.data.userRecords(call.user(), PHONE_STEPS)
            for (span in spans) {
                val item = span.asJsonObject
                if ((item["steps"]?.asInt ?: -1) < 0) throw ApiError(400, "bad steps")
                kept.add(item.deepCopy().apply { addProperty("system", call.optString("system") ?: "") })
            }
            ""
        }

        // AdvisorApi.getMyDoctor: the doctor the user is assigned to (kept as "doctor"), empty fields while there is none
        routes.get("blood-lipid/health-advisor/mydoctor") { call ->
            call.data.userRecords(call.user(), DOCTOR).lastOrNull()
                ?: mapOf("doctorId" to 0, "doctorName" to "", "doctorAvatar" to "", "dept" to "", "profesionalLevel" to "")
        }

        // FeedbackApi: types, a new feedback, the paged history and one feedback's detail
        routes.get("blood-lipid/user/feedback/type") { call ->
            call.user()
            FEEDBACK_TYPES.mapIndexed { i, name -> mapOf("typeId" to i + 1, "typeName" to name) }
        }
        routes.post("blood-lipid/user/feedback") { call ->
            val type = call.int("type")
            val typeName = FEEDBACK_TYPES.getOrNull(type - 1) ?: throw ApiError(400, "bad type")
            add(call, FEEDBACK, JsonObject().apply {
                addProperty("typeName", typeName)
                addProperty("description", call.string("description"))
                add("feedbackImgs", call.body().get("feedbackImgs")?.takeIf { it.isJsonArray } ?: JsonArray())
                add("solutionImgs", JsonArray())
                addProperty("phone", call.optString("phone") ?: "")
                addProperty("createdAt", now())
                addProperty("resolved", false)
            })
        }
        routes.get("blood-lipid/user/feedback") { call -> call.page(newestFirst(call, FEEDBACK, "id")) }
        routes.get("blood-lipid/user/feedback/detail/{id}") { call ->
            find(call, FEEDBACK, call.path("id")) ?: throw ApiError(404, "没有这条反馈")
        }

        // ConsultantService / ContentService (health): the article catalogue (kept in settings under
        // "articles": objects with articleId, title, coverUrl, articleDetailPageUrl, categoryCode,
        // tagNameList, isOnlyVideo, banner), with each user's reads ("article_read") and
        // favourites ("article_favorite", {articleId}) kept per user
        routes.get("blood-lipid/content/banner/list") { call -> articles(call).filter { it["banner"]?.asBoolean == true } }
        routes.get("blood-lipid/content/article/tag/list") { call ->
            articles(call).mapNotNull { a ->
                val code = a["categoryCode"]?.asString ?: return@mapNotNull null
                mapOf("code" to code, "name" to (a["tagNameList"]?.asJsonArray?.firstOrNull()?.asString ?: code))
            }.distinctBy { it["code"] }
        }
        routes.post("blood-lipid/content/article/page") { call ->
            val code = call.optString("categoryCode")
            call.page(articles(call).filter { code == null || code == "null" || it["categoryCode"]?.asString == code })
        }
        routes.get("blood-lipid/content/article/read") { call ->
            val id = call.string("articleId")
            if (articles(call).none { it["articleId"].asString == id }) throw ApiError(404, "文章不存在")
            val reads = call.data.userRecords(call.user(), ARTICLE_READ)
            synchronized(reads) { if (reads.none { it["articleId"].asString == id }) reads.add(JsonObject().apply { addProperty("articleId", id) }) }
            ""
        }
        routes.get("blood-lipid/content/article/getFavoriteArticleList") { call ->
            val all = articles(call)
            val favourites = call.data.userRecords(call.user(), ARTICLE_FAVORITE)
            call.page(synchronized(favourites) { favourites.reversed() }.mapNotNull { f ->
                all.firstOrNull { it["articleId"].asString == f["articleId"].asString }?.deepCopy()?.apply { addProperty("favoriteStatus", 1) }
            })
        }

        // ConsultantService (health): the user's health advisor (kept as "advisor") and the advisor's
        // messages (kept as "advisor_message": type 1 note, 2 weekly report, 3 course report,
        // 4 scheme; text, isRead, createdAt, schemeUrl, schemeText, scheduleStateId, weekId)
        routes.get("blood-lipid/health-advisor/advisor") { call ->
            call.data.userRecords(call.user(), ADVISOR).lastOrNull() ?: throw ApiError(404, "暂无健康顾问")
        }
        // Newest first, a page at a time; queryPageCode is the id after which the next page starts ("" at the end)
        routes.post("blood-lipid/health-advisor/message") { call ->
            val size = call.optString("pageSize")?.toIntOrNull()?.takeIf { it > 0 } ?: 10
            val after = call.optString("queryPageCode")?.toLongOrNull()
            val kept = call.data.userRecords(call.user(), ADVISOR_MESSAGE)
            val newest = synchronized(kept) { kept.sortedByDescending { it["id"].asLong } }
                .filter { after == null || it["id"].asLong < after }
            val page = newest.take(size)
            mapOf("records" to page, "size" to size, "total" to kept.size,
                "queryPageCode" to if (newest.size > size) page.last()["id"].asString else "")
        }
        routes.get("blood-lipid/health-advisor/course-report/read") { call ->
            val kept = call.data.userRecords(call.user(), ADVISOR_MESSAGE)
            synchronized(kept) { kept.filter { it["type"]?.asInt == 3 }.forEach { it.addProperty("isRead", 1) } }
            ""
        }
        // ConsultantService.checkExerciseWeekly: one week of a plan (TrainHomeRoutes' "solution", the last
        // one without scheduleStateId; the current week without weekId) from its "course_record"s,
        // with the doctor ("doctor") and the doctor's weekly report message as the comment; no plan, no data
        routes.get("blood-lipid/health-advisor/week/details") { call ->
            val user = call.user()
            val id = call.optString("scheduleStateId")
            val plan = call.data.userRecords(user, "solution").lastOrNull { id.isNullOrEmpty() || it["solutionId"].asString == id }
                ?: return@get null
            val start = plan["createdAt"].asLong
            val week = call.optString("weekId")?.toIntOrNull() ?: (((System.currentTimeMillis() - start) / WEEK_MS).toInt() + 1)
            val from = start + (week - 1) * WEEK_MS
            val records = call.data.userRecords(user, "course_record").filter { it["time"].asLong in from until from + WEEK_MS }
            val minutes = records.sumOf { it["efficientDuration"].asInt }
            val target = plan["efficientPeriod"].asInt
            val doctor = call.data.userRecords(user, DOCTOR).lastOrNull()
            val report = call.data.userRecords(user, ADVISOR_MESSAGE).lastOrNull {
                it["type"]?.asInt == 2 && it["weekId"]?.asInt == week && it["scheduleStateId"]?.asString == plan["solutionId"].asString
            }
            mapOf(
                "weekId" to week, "startDate" to day(from), "endDate" to day(from + WEEK_MS - 1),
                "userName" to text(user.profile, "userName"), "avatar" to text(user.profile, "avatar"),
                "doctorName" to text(doctor, "doctorName"), "doctorAvatar" to text(doctor, "doctorAvatar"),
                "doctorHospital" to text(doctor, "hospital"), "doctorJobTitle" to text(doctor, "profesionalLevel"),
                "reachStandardTime" to target, "timeMinInStrength" to minutes, "reachStandard" to (minutes >= target),
                "trainRecords" to (0 until 7).map { d ->
                    val dayStart = from + d * WEEK_MS / 7
                    mapOf("day" to day(dayStart), "isActive" to records.any { it["time"].asLong in dayStart until dayStart + WEEK_MS / 7 && it["efficientDuration"].asInt > 0 })
                },
                "commentInfo" to text(report, "text"), "commentTime" to text(report, "createdAt"),
            )
        }

        // TrainRecordService: the weeks so far of the latest plan ("solution"), counted from its "course_record"s, newest
        // week first, and the plan's week grid; reachStandard 1 where a week's effective minutes met the plan's weekly
        // target, -1 where it trained short of it, 0 where it did not train; no plan, no weeks
        routes.get("blood-lipid/user/sports/summary") { call ->
            val (plan, weeks) = planWeeks(call) ?: return@get emptyList<Any>()
            val start = plan["createdAt"].asLong
            weeks.withIndex().reversed().map { (w, records) ->
                mapOf(
                    "weekNo" to (w + 1).toString(), "isCurrentWeek" to isCurrentWeek(start, w), "reachStandard" to reach(plan, records),
                    "timeMinInStrength" to records.sumOf { it["efficientDuration"].asInt }.toString(),
                    "timeMinInStrengthTotal" to plan["efficientPeriod"].asString,
                    "trainedWeekRecord" to (0 until 7).map { d ->
                        val dayStart = start + w * WEEK_MS + d * DAY_MS
                        mapOf("day" to day(dayStart), "isActive" to records.any { it["time"].asLong in dayStart until dayStart + DAY_MS && it["efficientDuration"].asInt > 0 })
                    },
                )
            }
        }
        routes.get("blood-lipid/user/sports/reachStandard") { call ->
            val (plan, weeks) = planWeeks(call) ?: return@get mapOf("sportsRecordList" to emptyList<Any>(), "sumReachStandard" to 0)
            val reached = weeks.map { reach(plan, it) }
            mapOf(
                "sportsRecordList" to reached.mapIndexed { w, r -> mapOf("weekNo" to w + 1, "isCurrentWeek" to isCurrentWeek(plan["createdAt"].asLong, w), "reachStandard" to r) },
                "sumReachStandard" to reached.count { it == 1 }, "totalWeeks" to plan["totalWeeks"].asInt,
            )
        }
    }

    /** The latest plan and the course records of each of its weeks up to this one (at most its totalWeeks); null without a plan. */
    private fun planWeeks(call: Call): Pair<JsonObject, List<List<JsonObject>>>? {
        val user = call.user()
        val plan = call.data.userRecords(user, "solution").lastOrNull() ?: return null
        val start = plan["createdAt"].asLong
        val weeks = (((System.currentTimeMillis() - start) / WEEK_MS).toInt() + 1).coerceAtMost(plan["totalWeeks"].asInt)
        val records = call.data.userRecords(user, "course_record").toList()
        return plan to (0 until weeks).map { w -> records.filter { it["time"].asLong - start in w * WEEK_MS until (w + 1) * WEEK_MS } }
    }

    private fun isCurrentWeek(start: Long, week: Int) = (System.currentTimeMillis() - start) / WEEK_MS == week.toLong()

    private fun reach(plan: JsonObject, records: List<JsonObject>): Int {
        val minutes = records.sumOf { it["efficientDuration"].asInt }
        return if (minutes >= plan["efficientPeriod"].asInt) 1 else if (minutes > 0) -1 else 0
    }

    private const val WEEK_MS = 7 * 24 * 3600 * 1000L
    private const val ARTICLE_READ = "article_read"
    private const val ADVISOR = "advisor"
    private const val ADVISOR_MESSAGE = "advisor_message"
    private const val ARTICLE_FAVORITE = "article_favorite"

    /** The article catalogue, each marked readStatus 1 where the logged-in user has read it. */
    private fun articles(call: Call): List<JsonObject> {
        val reads = call.data.userRecords(call.user(), ARTICLE_READ)
        val read = synchronized(reads) { reads.map { it["articleId"].asString }.toSet() }
        @Suppress("UNCHECKED_CAST")
        val kept = synchronized(call.data.settings) { (call.data.settings["articles"] as? List<JsonObject>)?.toList() } ?: emptyList()
        return kept.map { a -> a.deepCopy().apply { addProperty("readStatus", if (a["articleId"].asString in read) 1 else 0) } }
    }

    private const val DAY_MS = 24 * 60 * 60 * 1000L

    /** Days after a lipid report or a stair test until the next one is due. */
    private const val RECHECK_DAYS = 90

    /** A field of a kept record as text, "" without the record or the field. */
    private fun text(record: JsonObject?, key: String) = record?.get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""

    /** Keeps a record with a new id, as the lists return it. */
    private fun add(call: Call, kind: String, record: JsonObject): JsonObject {
        record.addProperty("id", call.data.nextId())
        call.data.userRecords(call.user(), kind).add(record)
        return record
    }

    private fun find(call: Call, kind: String, id: String): JsonObject? {
        val list = call.data.userRecords(call.user(), kind)
        return synchronized(list) { list.firstOrNull { it["id"].asString == id } }
    }

    private fun remove(call: Call, kind: String, id: String): String {
        val list = call.data.userRecords(call.user(), kind)
        synchronized(list) {
            if (!list.removeIf { it["id"].asString == id }) throw ApiError(404, "记录不存在")
        }
        return ""
    }

    /** The user's records of one kind, the latest by `key` first (numbers by value, dates as text; ties: the later saved first). */
    private fun newestFirst(call: Call, kind: String, key: String): List<JsonObject> {
        val list = call.data.userRecords(call.user(), kind)
        val latestSavedFirst = synchronized(list) { list.reversed() }
        return latestSavedFirst.sortedWith(compareByDescending<JsonObject> { it[key]?.asString?.toLongOrNull() ?: 0L }
            .thenByDescending { it[key]?.asString ?: "" })
    }

    /** A body field that must be a number above zero, kept as the text the app sent. */
    private fun positive(call: Call, name: String): String {
        val value = call.double(name)
        if (value <= 0) throw ApiError(400, "$name must be above 0")
        return call.string(name)
    }

    /** The named fields of the body, each required. */
    private fun copy(call: Call, vararg names: String): JsonObject = JsonObject().apply {
        for (name in names) {
            val value = call.body().get(name)
            if (value == null || value.isJsonNull) {
                if (name == "fileId") continue
                throw ApiError(400, "missing field $name")
            }
            add(name, value)
        }
    }

    /** yyyy-MM-dd of a day given as "yyyy-MM-dd[ HH:mm:ss]". */
    private fun day(text: String): String {
        val day = text.take(10)
        try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }.parse(day)
        } catch (e: Exception) {
            throw ApiError(400, "bad date $text")
        }
        return day
    }

    private fun day(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(millis))

    /** A report time given as epoch millis or as "yyyy-MM-dd". */
    private fun reportTime(text: String): Long =
        text.toLongOrNull() ?: SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day(text))!!.time

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
}
