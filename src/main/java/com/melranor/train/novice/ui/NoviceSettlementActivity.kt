package com.melranor.train.novice.ui

import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import marker.ActivityMarker as ActivityAnnotation
import com.efs.sdk.launch.LaunchManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseComposeActivity
import com.melranor.base.util.SpUtil
import com.melranor.common.screenshot.ScreenShotHelper
import com.melranor.train.novice.viewmodel.NoviceSettlementViewModel
import home.event.HomeCourseRefreshEvent
import tracker.BehaviorTracker

@ActivityAnnotation
class NoviceSettlementActivity :
    BaseComposeActivity<NoviceSettlementViewModel>() {
    var summeryInfo: String = ""
    var efficientDurationSecond = 0
    var trainedDurationSecond = 0
    /**
     * Must be assigned before initData runs, or reading it there throws
     * UninitializedPropertyAccessException.
     */
    lateinit var flowId: String
    lateinit var courseId: String
    var status: Int = 0
    var energyCost: Int = 0
    var requestId: String = ""

    private var screenShotHelper: ScreenShotHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        // Persistent visit counter, incremented on every onCreate, including recreation after a
        // configuration change.
        var novice_settlement_enter = SpUtil.getInstance().getInt("novice_settlement_enter", 0)
        novice_settlement_enter += 1
        SpUtil.getInstance().putInt("novice_settlement_enter", novice_settlement_enter)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun initData() {
        super.initData()
        mViewModel.requestMissionState()
        Log.i("noviceSummaryData", "initData")
        // Sends the summary built from this activity's fields, so they must be populated before
        // the base class calls initData.
        mViewModel.addSummary(
            efficientDurationSecond,
            trainedDurationSecond,
            flowId,
            courseId,
            status,
            energyCost,
            requestId,
            summeryInfo,
        )
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Log.i("noviceSummaryData", "onRestoreInstanceState")
        super.onRestoreInstanceState(savedInstanceState)
        // getString returns null if the key was never saved, so setSummaryData must accept null.
        val json = savedInstanceState.getString("noviceSummaryData")
        mViewModel.setSummaryData(json)
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        (screenShotHelper ?: ScreenShotHelper(this).also { screenShotHelper = it }).p()
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.i("noviceSummaryData", "onSaveInstanceState")
        // Only save when summary data exists; otherwise the key is absent and the restore path
        // reads null.
        if (mViewModel.getSummaryData().value != null) {
            outState.putString(
                "noviceSummaryData",
                mViewModel.getSummaryJson()
            )
        }
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
        // Still null if onResume never ran, so q() is skipped in that case.
        screenShotHelper?.q()
    }

    @Composable
    override fun getComposeContent(): @Composable() () -> Unit = {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(color = Color.White),
                Arrangement.Top, Alignment.Start
            ) {
                // Exiting posts the refresh events and finishes without calling reportSettlement;
                // only the next button reports.
                showExit {
                    LiveEventBus.get("home_course_refresh", HomeCourseRefreshEvent::class.java)
                        .post(HomeCourseRefreshEvent())
                    LiveEventBus.get("event_notification_clock").post("")
                    finish()
                }

                showTitle()
                showContent(mViewModel)
                showTips(mViewModel)
            }

            // Drawn after the content column, so it overlays the bottom of the Box, 55dp above the
            // bottom edge.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 55.dp)
                    .align(Alignment.BottomCenter),
                Arrangement.Top, Alignment.Start
            ) {
                // Report before finish so the view model gets the call while this activity is
                // still alive.
                showNext(mViewModel) {
                    mViewModel.reportSettlement()
                    finish()
                }
            }

        }

    }

    override fun trackEventVPage(): String {
        return "effectDuration"
    }

    override fun trackEventVId(): String {
        return "v_effectDuratioon_105"
    }

    override fun trackEnter() {
        if (trackEventVPage().isNotEmpty() && trackEventVId().isNotEmpty()) {
            // If summary data has not loaded yet, "attribute" is the string "null", because
            // toString is called on a nullable value.
            BehaviorTracker.enter(
                trackEventVId(), trackEventVPage(), enterTime, mutableMapOf(
                    "attribute" to mViewModel.getSummaryData().value?.efficientDuration.toString(),
                    "weekNum" to SpUtil.getInstance().getInt("current_week").toString()
                )
            )
        }
    }

    override fun trackLeave() {
        if (trackEventVPage().isNotEmpty() && trackEventVId().isNotEmpty()) {
            BehaviorTracker.leave(
                trackEventVId(), trackEventVPage(), leaveTime, duration, mutableMapOf(
                    "attribute" to mViewModel.getSummaryData().value?.efficientDuration.toString(),
                    "weekNum" to SpUtil.getInstance().getInt("current_week").toString()
                )
            )
        }
    }
}
