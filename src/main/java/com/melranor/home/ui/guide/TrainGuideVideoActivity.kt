/*
 * Shows a beginner guide screen made of a native navigation bar, a preview video sized from the
 * screen height, and a start-test button whose state comes from TrainGuideVideoViewModel. The
 * button reads the view model's finishedState and countdownState flows. While the button is
 * disabled it is grey and may show the seconds left. Once enabled it turns to a gradient, and a
 * click logs an event, routes to the question panel with the view model's two mission values, and
 * closes the screen. initData asks the view model for mission state, and the lifecycle overrides
 * wrap their super calls in LaunchManager and PageManger trace calls.
 */
package com.melranor.home.ui.guide

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseComposeActivity
import com.melranor.common.config.getMissionQuestionVideoUrl
import com.melranor.compose.video.ComposePreviewVideo
import com.melranor.compose.video.config.ComposeResizeMode
import com.melranor.home.R
import com.melranor.home.viewmodel.TrainGuideVideoViewModel
import com.melranor.viaui.item.ViaNavigationBar
import app.analytics.TrackUtil
import composepreview.ComposePreviewConfig
import route.RouteAnnotation

@RouteAnnotation("home/trainguide")
class TrainGuideVideoActivity : BaseComposeActivity<TrainGuideVideoViewModel>() {
    @Composable
    private fun HeadContent() {
        // The factory builds the ViaNavigationBar once, and the empty update lambda means
        // recomposition never changes it again. Its back arrow closes the screen the same way
        // onBackPressed does.
        AndroidView(factory = {
            ViaNavigationBar(it).apply {
                setTitle("新手指南")
                hideCloseButton()
                hideShareButton()
                setBackClickListener { finish() }
            }
        }, modifier = Modifier.fillMaxWidth(), update = {

        })
    }


    /**
     * The Material Button gets a transparent background, zero elevation and zero content padding.
     * That way the inner Box alone draws the visible rounded shape and fills the whole 55dp area.
     * enabled defaults to false, so a caller that omits it gets a disabled grey button.
     */
    @Composable
    private fun TestButton(
        onTest: () -> Unit,
        enabled: Boolean = false,
        countDownTime: Int = 0
    ) {
        Button(
            onClick = onTest,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp)
                .height(55.dp),
            enabled = enabled,
            shape = RoundedCornerShape(9.dp),
            contentPadding = PaddingValues(0.dp),

            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                disabledElevation = 0.dp,
                hoveredElevation = 0.dp,
                focusedElevation = 0.dp
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent
            )
        ) {
            // An enabled button gets a blue-to-purple gradient. A disabled one gets a gradient
            // whose two stops are the same grey, which gives a flat colour through the same
            // background call.
            val modifier = if (enabled) {
                Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFF316CF5),
                                Color(0xFF8673E6)
                            )
                        ),
                        shape = RoundedCornerShape(9.dp)
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            } else {
                Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFFB0B3B8),
                                Color(0xFFB0B3B8)
                            )
                        ),
                        shape = RoundedCornerShape(9.dp)
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            }
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = getButtonStr(enabled, countDownTime),
                    color = Color.White,
                    fontSize = 18.sp
                )
            }
        }
    }

    @Composable
    private fun TrainContent() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(top = 50.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeadContent()
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                VideoContent()
                // collectAsState makes this button recompose whenever the view model's finished or
                // countdown value changes. In the click handler the builder chain uses safe calls,
                // so if a step yields null no route runs. finish() still runs either way.
                TestButton(
                    onTest = {
                        TrackUtil.trackEvent(
                            eventId = "c_startGuideStartTest_225",
                            pageName = "startGuideVideoPage"
                        )
                        TrainQuesPanelRouter.createBuilder()
                            .withParam("missionQuestionState", mViewModel.firstMissionValue)
                            ?.withParam("missionTrainState", mViewModel.secondMissionValue)
                            ?.build()?.execute()
                        finish()
                    },
                    enabled = mViewModel.finishedState.collectAsState().value,
                    countDownTime = mViewModel.countdownState.collectAsState().value
                )
                Spacer(modifier = Modifier.height(27.dp))
            }
        }
    }


    @Composable
    private fun VideoContent() {
        // Despite its name, this holds the current Configuration and is only read for
        // screenHeightDp.
        val context = LocalConfiguration.current
        val videoUrl = getMissionQuestionVideoUrl()
        // The video takes 64% of the screen height, truncated. For example, a screenHeightDp of
        // 800 gives 512 and one of 731 gives 467.
        val contentHeight = (context.screenHeightDp * 0.64).toInt()
        val videoConfig = ComposePreviewConfig(
            height = contentHeight,
            resizeMode = ComposeResizeMode.FILL_WIDTH,
            controlEventId = "startGuideVideoPage",
            muteEventId = "c_startGuideVideo_224",
            muteShow = false
        )
        ComposePreviewVideo(config = videoConfig, url = videoUrl)
        Spacer(modifier = Modifier.height(28.dp))
    }

    /**
     * The seconds suffix appears only when the button is disabled and the countdown is positive.
     * For example, enabled=false with 5 gives "开始测试 5秒", while enabled=false with 0, or
     * enabled=true with any count, gives plain "开始测试".
     */
    private fun getButtonStr(enabled: Boolean = false, countDownTime: Int = 0): String {
        return if (!enabled && countDownTime > 0) {
            "开始测试 ${countDownTime}秒"
        } else {
            "开始测试"
        }
    }


    @Composable
    override fun getComposeContent(): @Composable (() -> Unit) {
        // The base class gets a lambda rather than content, so TrainContent is composed only when
        // that lambda is invoked.
        return {
            TrainContent()
        }
    }


    override fun initData() {
        super.initData()
        // The mission state request is issued after the base initData. The values later passed to
        // the router are read from mViewModel at click time, not captured here.
        mViewModel.requestMissionState()
    }

    /**
     * Back press only finishes the activity and does not call super.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The PageManger begin and end calls bracket super.onCreate, so the traced span covers the
        // base class setup. The LaunchManager mark comes first.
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
        // This is the only LaunchManager call with false as its last argument, and it runs after
        // resume has completed.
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


    /**
     * A white status bar is paired with dark font so the status icons stay visible.
     */
    override fun statusBarColor(): Int = R.color.color_white
    override fun statusBarDarkFont(): Boolean = true
    /**
     * This page name matches the pageName sent with the start-test click and the video's
     * controlEventId.
     */
    override fun trackEventVPage(): String = "startGuideVideoPage"
    override fun trackEventVId(): String = "v_startGuideVideoPage_223"
}
