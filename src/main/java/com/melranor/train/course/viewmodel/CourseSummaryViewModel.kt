/*
 * Turns one course summary, restored from saved state or fetched by course id, into an ordered
 * list of summary pages posted through summaryInfo, and sends questionnaire answers as a JSON
 * body. onRestoreState must run before loadSummary and submitFeedback, since it supplies
 * summaryData, courseId and flowId. The items list is shared by buildItems, showErrorState and
 * isLastItem, so page positions reflect the latest build. Some pages appear at most once per three
 * days, using timestamps kept in KvStore.
 */
package com.melranor.train.course.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.base.extension.trimOrDefault
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.util.KvStore
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.network.http.pairOf
import com.melranor.train.course.api.HomeCourseRepository
import com.melranor.train.course.data.CourseSummaryData
import com.melranor.train.course.data.mock.MockData
import com.melranor.train.course.summary.CourseFeedbackView
import com.melranor.train.course.summary.HeartRateRecordView
import com.melranor.train.course.summary.StageNonstandardView
import com.melranor.train.course.summary.StagePartialStandardView
import com.melranor.train.course.summary.StageStandardView
import com.melranor.train.course.summary.SummaryPage
import com.melranor.train.course.summary.TimeSettlementErrView
import com.melranor.train.course.summary.TimeSettlementView
import com.melranor.train.course.summary.WeeklyNonstandardView
import com.melranor.train.course.summary.WeeklyStandardView
import com.melranor.train.course.ui.CourseSummaryActivity
import com.melranor.train.course.data.SummaryFeedbackData as FeedbackItem
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CourseSummaryViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Set only from the restored bundle; when present, loadSummary builds from it without a
     * request.
     */
    private var summaryData: CourseSummaryData? = null
    @Inject
    lateinit var repository: HomeCourseRepository

    private var isSubmitted = false
    private val _summaryInfo by lazy { SingleLiveData<List<SummaryPage>>() }
    val summaryInfo: LiveData<List<SummaryPage>> = _summaryInfo
    private val _commitSuccess by lazy { SingleLiveData<String>() }
    val commitSuccessLiveData1: LiveData<String> = _commitSuccess
    val items = ArrayList<SummaryPage>()
    private var courseId: String = ""
    private var flowId: String = ""
    private val mockData by lazy { MockData.courseSummary }


    /**
     * Pages are added in a fixed order: time settlement and heart rate always first, then an
     * optional stage or weekly-standard page, an optional feedback page, and last a nonstandard
     * page when one applies.
     */
    private fun buildItems(activity: CourseSummaryActivity, data: CourseSummaryData) {
        items.clear()

        // Indexes tips by type; when a type appears twice, the later entry in tipsVOList wins.
        val tipsMap = hashMapOf<Int, String>()

        data.tipsVOList.forEach {
            tipsMap[it.type] = it.tips
        }

        val thisTrainEfficientDurationSecond = data.thisTrainEfficientDurationSecond
        val efficientHeartRate = data.efficientHeartRate
        // A missing type 1 tip shows "--", while a present one goes through trimOrDefault with an
        // empty default, so absent and blank tips render differently.
        val elasticityTips =
            if (tipsMap.containsKey(1)) tipsMap[1].trimOrDefault("") else "--"
        val timeSettlementView = TimeSettlementView(
            activity,
            thisTrainEfficientDurationSecond,
            efficientHeartRate,
            elasticityTips,

            )
        items.add(timeSettlementView)

        val heartRateRecordView = HeartRateRecordView(activity, this, data.heartRateDisplayPageVO)
        items.add(heartRateRecordView)

        // Only status 1 can add a stage or weekly-standard page, and only outside the three-day
        // window below.
        if (data.status == 1) {
            //上周延续
            val weeklyStandardTime =
                KvStore.FACTORY.instance.getLong("weekly_standard_show")
            val now = System.currentTimeMillis()
            // 上一次弹框超过了三天
            if (now - weeklyStandardTime > 259200000L) {
                if (data.scheduleStagePage != null) {
                    // Page types other than 3 and 2 add nothing here, yet the timestamp below is
                    // still written.
                    when (data.scheduleStagePage.pageType) {
                        3 -> {
                            StageStandardView(
                                activity,
                                this,
                                data.scheduleStagePage.title,
                                data.scheduleStagePage.stageReachGoalText,
                                data.scheduleStagePage.starArray,
                                data.scheduleStagePage.tips,
                                data.scheduleStagePage.curStage,
                                data.scheduleStagePage.stageInfoList
                            ).run { items.add(this) }
                        }
                        2 -> {
                            // Unlike the type 3 page, this view receives a mutable copy of
                            // stageInfoList.
                            StagePartialStandardView(
                                activity,
                                this,
                                data.scheduleStagePage.title,
                                data.scheduleStagePage.stageReachGoalText,
                                data.scheduleStagePage.starArray,
                                data.scheduleStagePage.tips,
                                data.scheduleStagePage.curStage,
                                data.scheduleStagePage.stageInfoList.toMutableList()
                            ).run { items.add(this) }
                        }
                    }
                } else {
                    //上周达标之后的荣誉
                    val totalMeetTargetWeeks = data.totalMeetTargetWeeks
                    val reviewTips =
                        if (tipsMap.containsKey(4)) tipsMap[4].trimOrDefault("") else "--"


                    WeeklyStandardView(activity, totalMeetTargetWeeks, reviewTips, this).run {
                        items.add(this)
                    }
                }
                // Written whenever this branch ran, so the next three days skip it whichever page,
                // if any, was added.
                KvStore.FACTORY.instance.putLong(
                    "weekly_standard_show",
                    now
                )
            }
        }

        //课后调查问卷
        if (data.isDisplayQuestionnaire == 1) {
            //每三天询问一次
            val feedbackShowTime = KvStore.FACTORY.instance.getLong("feedback_show")
            // Same three-day rule, measured from the time stored under feedback_show.
            if (System.currentTimeMillis() - feedbackShowTime > 259200000L) {
                val hasFinished = data.isNearlyReachGoal == 1 // 0 否 1 是
                CourseFeedbackView(activity, hasFinished).run { items.add(this) }
            }
        }

        //上一周未达标
        if (data.scheduleStagePage != null && data.scheduleStagePage.pageType == 1) {
            val nonstandardView = StageNonstandardView(
                activity,
                data.scheduleStagePage.title,
                data.scheduleStagePage.stageReachGoalText,
                data.scheduleStagePage.starArray,
                data.scheduleStagePage.tips,
                data.sprintTask
            )
            items.add(nonstandardView)
        }

        //上一周没有进入阶段模式，状态位：接近达标
        else if (data.isNearlyReachGoal == 1) {  // 0 否 1 是
            val leftEfficientTrainingDuration = data.leftEfficientTrainingDuration
            val efficientTrainingDuration = data.efficientTrainingDuration
            val targetEfficientTrainingDuration = data.targetEfficienttrainingDuration
            val nonstandardBcakTips = if (tipsMap.containsKey(2)) tipsMap[2].trimOrDefault("") else
                "--"
            val bottomTips = data.sprintTask

            val weeklyNonstandardView = WeeklyNonstandardView(
                activity,
                leftEfficientTrainingDuration,
                efficientTrainingDuration,
                targetEfficientTrainingDuration,
                nonstandardBcakTips,
                bottomTips
            )
            items.add(weeklyNonstandardView)
        }

        // postValue lets this run from a request callback off the main thread.
        _summaryInfo.postValue(items)
    }

    /**
     * Replaces any earlier pages, so the posted list holds only the error page.
     */
    private fun showErrorState(activity: CourseSummaryActivity) {
        items.clear()
        items.add(TimeSettlementErrView(activity))
        _summaryInfo.postValue(items)
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        // A null bundle or missing keys leave summaryData null and both ids empty, which sends
        // loadSummary to the error page.
        summaryData = bundle?.getSerializable("summary") as CourseSummaryData?
        this.courseId = bundle?.getString("courseId") ?: ""
        this.flowId = bundle?.getString("flowId") ?: ""
    }

    /**
     * 提交问卷
     */
    fun submitFeedback(data: List<FeedbackItem>, isSubmit: Boolean) {
        // Stored as passed, before the request runs, and returned by isSubmitted().
        isSubmitted = isSubmit
        launchRequestWithFlow(
            liveData = _commitSuccess,
        ) {
            // questionnaireId is fixed at 1 and sendAt is the current time in milliseconds as a
            // string.
            val pairs = arrayOf(
                pairOf("scheduleCourseId", courseId),
                pairOf("flowId", flowId),
                pairOf("feedBack", data),
                pairOf("questionnaireId", 1),
                pairOf("sendAt", System.currentTimeMillis().toString())
            )
            val json = JSONObject()
            for (pair in pairs) {
                // 列表参数转成 JSON 数组
                if (pair.second is List<*>) {
                    // Serialising and reparsing turns the feedback items into a JSONArray of
                    // JSONObjects, so they nest as JSON rather than as raw objects; every other
                    // value is put directly.
                    json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                } else {
                    json.put(pair.first, pair.second)
                }
            }
            // The body is sent as UTF-8 JSON, with _commitSuccess handed to launchRequestWithFlow
            // as the target for the outcome.
            repository.courseSummaryFeedback(
                json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
        }
    }

    fun isSubmitted(): Boolean {
        return isSubmitted
    }

    fun isLastItem(view: SummaryPage): Boolean {
        val totalItems = items.size
        // indexOf finds the first page equal to view; e.g. with [A, B, C], C gives 2 == 3 - 1 and
        // true, B gives false, and an absent page or an empty list gives -1 and false.
        val itemIndex = items.indexOf(view)
        if (itemIndex == -1) {
            return false
        }
        return itemIndex == totalItems - 1
    }

    fun loadSummary(activity: CourseSummaryActivity) {
        // Restored data takes priority and needs no request.
        if (summaryData != null) {
            buildItems(activity, summaryData!!)
            return
        }

        if (summaryData != null || !courseId.isNullOrEmpty()) {
            // Fetches by courseId; a null response returns from the success lambda without
            // building, leaving earlier pages in place.
            launchRequestWithFlow(
                success = { buildItems(activity, it ?: return@launchRequestWithFlow) },
            ) {
                repository.courseSummaryQuery(courseId)
            }
        } else {
            // With neither restored data nor a course id, only the error page is shown.
            showErrorState(activity)
        }
    }
}
