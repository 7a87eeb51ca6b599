/*
 * Submits a novice week's training summary to the server and holds the returned NoviceSummaryData
 * as Compose state for the settlement screen. addSummary fills summaryData, which
 * isAllMissionComplete, reportSettlement and getSummaryJson all read; setSummaryData can also fill
 * it from JSON, but only while it is still empty. requestMissionState sets missionTab, which
 * reportSettlement sends in its marking event, so the tab is only accurate once that request has
 * succeeded. Completion reporting fires only when all missions are complete and the stored enter
 * counter is at most 1.
 */
package com.melranor.train.novice.viewmodel

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import app.analytics.TrackUtil as BehaviorTracker
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.util.KvStore
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.network.http.requestParam
import com.melranor.train.novice.data.NoviceSummaryData
import com.melranor.train.novice.repo.NoviceWeekRepo
import com.melranor.train.test.viewmodel.toClampedInt
import home.event.HomeCourseRefreshEvent
import marking.MarkEventBus
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import event.PageEvent as TrackEvent

/**
 * 新手周结算
 */
class NoviceSettlementViewModel : BaseViewModel() {

    /**
     * Created on first use, so a view model that never makes a request never builds a repo.
     */
    private val repo: NoviceWeekRepo by lazy {
        NoviceWeekRepo()
    }

    //展示数据
    val summaryData:MutableState<NoviceSummaryData?> = mutableStateOf(null)

    //提交结果
    private val submitResult = MutableLiveData<Boolean>()

    //该周第一个关卡Tab，0为A，1为B，默认为A
    var missionTab: Int = 0


    /**
     * Sends the summary with durations in both seconds and minutes. On success the response
     * replaces summaryData, which recomposes any UI reading it. On error submitResult receives
     * true.
     */
    fun addSummary(
        efficientDurationSecond: Int,
        trainedDurationSecond: Int,
        flowId: String,
        courseId: String,
        status: Int,
        energyCost: Int,
        requestId: String,
        summaryInfo: String
    ) {
        launchRequestWithFlow(true, success = {
            summaryData.value = it
        }, handleEx = {
            submitResult.postValue(true)
        }) {
            // Minute values are seconds divided by 60 as a float before toClampedInt converts
            // them, so 150 seconds passes 2.5 into the conversion.
            val pairs = arrayOf(
                requestParam("scheduleCourseId", courseId),
                requestParam("energyCost", energyCost),
                requestParam("status", status),
                requestParam("requestId", requestId),
                requestParam("summeryInfo", summaryInfo),
                requestParam("flowId", flowId),

                requestParam("efficientDurationSecond", efficientDurationSecond),
                requestParam("trainedDurationSecond", trainedDurationSecond),
                requestParam("efficientDuration", (efficientDurationSecond/60f).toClampedInt()),
                requestParam("trainedDuration", (trainedDurationSecond/60f).toClampedInt())
            )
            // 组装 JSON 请求体，List 类型的值转为 JSON 数组
            val json = JSONObject()
            // Each key/value pair is copied into one flat JSON object, in array order.
            for (pair in pairs) {
                // A List value is serialized and re-parsed so it lands as a JSON array rather than
                // being put as a raw Kotlin object.
                if (pair.second is List<*>) {
                    json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                } else {
                    json.put(pair.first, pair.second)
                }
            }
            repo.addNoviceWeekSummary(
                json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
        }
    }

    /**
     * 是否是第一次进入该页面
     */
    fun isFirstEnter(): Boolean {
        // Only reads the counter and never increments it, so the result stays the same until other
        // code changes the stored value.
        return KvStore.instance.getInt("novice_settlement_enter") <= 1
    }

    fun isAllMissionComplete(): Boolean {
        // Comparing with true makes a null summary count as not complete.
        return summaryData.value?.allMissionComplete == true
    }

    /**
     * 刷新首页，并在首次完成全部关卡时上报埋点
     */
    fun reportSettlement() {
        //刷新Fragment或Home
        LiveEventBus.get("home_course_refresh", HomeCourseRefreshEvent::class.java).post(HomeCourseRefreshEvent(refreshNow = false))

        // A settlement that is incomplete or not a first entry skips the tracking and instead
        // posts an empty string on the clock notification channel.
        if (isAllMissionComplete() && isFirstEnter()) {
            //开始埋点
            if (summaryData.value != null) {
                // The tab flag is true when missionTab is 0 (tab A), including when mission state
                // was never loaded.
                MarkEventBus.create().setTabA(missionTab == 0).setType(2).build().commit()
                BehaviorTracker.track(
                    TrackEvent.Builder()
                        .pageName("effectDuration")
                        .pagePathName("c_continue_106")
                        .putInfo("attribute", summaryData.value?.efficientDuration.toString())
                        .putInfo("weekNum", KvStore.instance.getInt("current_week").toString())
                        .build()
                )
            }
        } else {
            LiveEventBus.get<String>("event_notification_clock").post("")
        }
    }

    /**
     * 拉取关卡状态
     */
    fun requestMissionState() {
        // Errors are ignored by the empty handler, leaving missionTab at its previous value.
        launchRequestWithFlow(success = {
            it?.let {
                for (missionState in it) {
                    // Mission id 1 carries a count and mission id 2 carries the tab index; any
                    // other id is skipped.
                    if (missionState.missionId == 1) {
                        setFirstMissionCount(missionState.missionState.toInt())
                    }
                    if (missionState.missionId == 2) {
                        missionTab = missionState.missionState.toInt()
                    }
                }
            }

        }, handleEx = {}) {
            repo.requestMissionState()
        }
    }

    fun getSummaryJson(): String {
        Log.i("noviceSummaryData", "getSummaryDataStr: ${summaryData.value}")
        // Returns an empty string when there is no summary, which setSummaryData treats as nothing
        // to restore.
        return summaryData.value?.let {
            Gson().toJson(it)
        } ?: ""
    }

    fun setSummaryData(summaryDataStr: String?) {
        Log.i("noviceSummaryData", "setSummaryData: $summaryDataStr")
        if (!summaryDataStr.isNullOrEmpty()) {
            val summaryDataObj = Gson().fromJson(summaryDataStr, NoviceSummaryData::class.java)
            Log.i("noviceSummaryData", "setSummaryData: obj = $summaryDataObj")
            // Existing data wins, so a restored string never overwrites a summary already received
            // from addSummary.
            if (summaryData.value == null) {
                summaryData.value = summaryDataObj
            }
        }
    }

    fun setFirstMissionCount(value: Int) {

    }
}
