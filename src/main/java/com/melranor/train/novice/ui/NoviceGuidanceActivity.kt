package com.melranor.train.novice.ui

import android.os.Bundle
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.efs.sdk.launch.LaunchManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseComposeActivity
import com.melranor.compose.video.PreviewVideoView
import com.melranor.train.novice.viewmodel.NoviceGuidanceViewModel
import event.CourseRefreshEvent
import marker.ActivityMarker

/**
 * 新手指导任务完成页面
 */
@ActivityMarker
class NoviceGuidanceActivity : BaseComposeActivity<NoviceGuidanceViewModel>() {

    @Composable
    override fun getComposeContent(): @Composable () -> Unit {
        // Three evenly spaced stops put the fade in the top half only. It runs from 0 to 0.5 of
        // the height, then stays flat from 0.5 to 1.
        val verticalGradient: Brush = Brush.verticalGradient(
            colors = listOf(
                Color(0xFFFFEFC6),
                Color(0xFFF2F3F9),
                Color(0xFFF2F3F9)
            ),
        )
        return {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(brush = verticalGradient),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    showExitButton {
                        // The same key and event type as the home course listener, or the post
                        // reaches no one. isExit = true marks leaving without opening a course.
                        // Posted before finish() so it goes out while the page is still active.
                        LiveEventBus.get("home_course_refresh", CourseRefreshEvent::class.java)
                            .post(CourseRefreshEvent(isExit = true))
                        finish()
                    }
                    /** 任务完成标题 **/
                    showTitle()
                    /** 任务完成描述 **/
                    showDescription()
                    /** 视频预览展示 **/
                    PreviewVideoView(
                        mViewModel.guideConfig,
                        mViewModel.highlightsState.value as String
                    )
                    /** 指导列表 **/
                    showGuidanceList()
                }
                // Declared after the content column, so it is drawn over it, pinned 55dp above the
                // bottom edge.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 55.dp)
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    /** 下一步 **/
                    showNextButton {
                        // isExit = false tells the home page the guide moved on to the course.
                        LiveEventBus.get("home_course_refresh", CourseRefreshEvent::class.java)
                            .post(CourseRefreshEvent(isExit = false))
                        // The current course opens before this page finishes.
                        mViewModel.openCurrentCourse()
                        finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The PageManger begin/end pair wraps each super call, so the span covers only the
        // framework's lifecycle work.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        // Runs after the onResume span has closed, and is the only trace here that passes false.
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    override fun trackEventVPage(): String? {
        // Tracking identifiers; changing them splits this page's analytics history.
        return "oneStartGuideTaskFinishPage"
    }

    override fun trackEventVId(): String? {
        return "v_oneStartGuideTaskFinishPage_228"
    }

}
