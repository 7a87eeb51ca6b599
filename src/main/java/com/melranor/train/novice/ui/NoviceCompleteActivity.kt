/*
 * A Compose screen shown after a novice task: on init it asks its view model for data using
 * `from`, and it closes itself once the view model reports completion. The page stacks a gradient
 * column (back bar plus a content box), a top layer and a bottom guide button, and each button
 * posts an event-bus message before finishing. Lifecycle overrides wrap the base calls in
 * page-trace begin/end calls, start a screenshot listener on resume and stop it on stop. Enter and
 * leave tracking attach a title chosen by `firstCompleteGuide`.
 */
package com.melranor.train.novice.ui

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.analytics.TrackUtil as BehaviorTracker
import com.efs.sdk.launch.LaunchManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseComposeActivity
import com.melranor.common.screenshot.ScreenShotHelper
import com.melranor.train.novice.viewmodel.NoviceCompleteViewModel
import home.event.HomeCourseRefreshEvent as CourseRefreshEvent
import marker.ActivityMarker

@ActivityMarker
class NoviceCompleteActivity : BaseComposeActivity<NoviceCompleteViewModel>() {
    /**
     * Read only in initData, so changing it after that point does not reload the data.
     */
    var from = 1
    /**
     * A plain field, not Compose state, so changing it after the first composition does not redraw
     * CompleteTop; getTrackProperty also reads it.
     */
    var firstCompleteGuide = false

    override fun initData() {
        super.initData()
        mViewModel.getData(from)
    }

    override fun addObserver() {
        super.addObserver()
        mViewModel.apply {
            completeLiveData.observe(this@NoviceCompleteActivity) {
                // Only a true value closes the screen; false emissions are ignored.
                if (it) finish()
            }
        }
    }

    @Composable
    override fun getComposeContent(): @Composable () -> Unit {
        // Runs top to bottom, from the first colour to white, across the full height of the
        // column.
        val bgBrush = Brush.verticalGradient(
            listOf(
                Color(0XFFFFE299),
                Color(0XFFFFFFFF),
            )
        )

        // Box children draw in order, so CompleteTop sits above the column and the bottom guide
        // sits above both.
        return novice_complete_page@{
            Box {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(bgBrush)
                ) {
                    // Refresh the home courses before leaving
                    CompleteBackBar {
                        // The event is posted before finish, so subscribers on this key and class
                        // receive it while this screen is still closing.
                        LiveEventBus.get("home_course_refresh", CourseRefreshEvent::class.java)
                            .post(CourseRefreshEvent(refreshNow = true))
                        this@NoviceCompleteActivity.finish()
                    }

                    // 内容
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 133.dp, start = 15.dp, end = 15.dp)
                            .height(373.dp)
                    ) {
                        CompleteContent()

                        // Declared after CompleteContent, so inside the 373dp box the title draws
                        // on top of the content.
                        CompleteTitle()
                    }
                }

                CompleteTop(firstCompleteGuide = firstCompleteGuide)

                // 底部引导
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 55.dp)
                        .align(Alignment.BottomCenter)
                ) {
                    NextNoviceGuide {
                        // Posts the scroll event first, then closes the screen.
                        LiveEventBus.get<String>("event_home_guide_scroll").post("")
                        this@NoviceCompleteActivity.finish()
                    }
                }
            }
        }
    }

    private var screenShotHelper: ScreenShotHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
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

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()

        // The helper is created once and reused on later resumes; each startListen here is paired
        // with stopListen in onStop.
        if (screenShotHelper == null) {
            screenShotHelper = ScreenShotHelper(this)
        }

        screenShotHelper?.startListen()
        // This trace call passes false, unlike the other LaunchManager calls in this class.
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
        // Stops listening after super.onStop, so screenshots are only watched between resume and
        // stop.
        screenShotHelper?.stopListen()
    }

    override fun trackEventVId(): String {
        return "v_bothStartGuideTaskFinishPage_233"
    }

    override fun trackEventVPage(): String {
        return "bothStartGuideTaskFinishPage"
    }

    private fun getTrackProperty(): String {
        // Both the enter and the leave events use this label, so they match as long as the flag is
        // unchanged.
        return if (firstCompleteGuide) {
            "恭喜完成新手任务"
        } else {
            "已完成新手指南任务"
        }
    }

    override fun trackEnter() {
        // With the constant overrides above, both strings are non-empty, so the event is always
        // sent.
        if (trackEventVPage().isEmpty() || trackEventVId().isEmpty())
            return
        BehaviorTracker.trackEnter(
            trackEventVId(), trackEventVPage(),
            enterTime, mutableMapOf(
                "title" to getTrackProperty()
            )
        )
    }

    override fun trackLeave() {
        if (trackEventVPage().isEmpty() || trackEventVId().isEmpty())
            return
        // leaveTime and duration are not set in this class; they come from the base class.
        BehaviorTracker.trackLeave(
            trackEventVId(), trackEventVPage(),
            leaveTime, duration, mutableMapOf(
                "title" to getTrackProperty()
            )
        )
    }
}
