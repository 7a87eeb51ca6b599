/*
 * Shows the page that follows a feedback submission: a top bar with a back arrow, a centred
 * success image with two lines of text, and a close button pinned near the bottom. Both the arrow
 * and the button call finish, so either one closes the page. The activity hands its UI to the base
 * class through getComposeContent. Its lifecycle overrides surround the super calls with
 * page-tracing and launch-tracing calls. HeadContent and Submit hold no state and receive the
 * close action as a parameter.
 */
package com.melranor.user.feedback.ui

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseComposeActivity
import com.melranor.user.R
import com.melranor.user.feedback.viewmodel.FeedbackCommitSuccessViewModel
import route.RouteAnnotation
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextStyle
import com.melranor.compose.titlebar.CenterTopAppBar

/**
 * Route key for this page, built from the package and the lowercased class name; moving or
 * renaming the class does not update it.
 */
@RouteAnnotation("/com.melranor.user.feedback.ui.feedbackcommitsuccessactivity")
class FeedbackCommitSuccessActivity : BaseComposeActivity<FeedbackCommitSuccessViewModel>() {

    @Composable
    private fun FeedbackCommitSuccessContent() {

        // Fills the screen with a light grey background and stacks the top bar above a Box that
        // takes the rest of the height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF5F6F7)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeadContent {
                finish()
            }
            // In a Column, fillMaxHeight takes only the height left after HeadContent, so both
            // aligned columns below sit beneath the bar.
            Box(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(), contentAlignment = Alignment.TopStart
            ) {
                // The 99dp offset is measured from the top of the Box, not the screen, so this
                // block starts 99dp below the bar.
                Column(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 99.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.user_feedback_success),
                        contentDescription = "feedback success"
                    )
                    Text(
                        "已反馈",
                        modifier = Modifier.padding(top = 24.dp),
                        color = Color(0xFF191A1C),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                    )

                    Text(
                        "感谢您对示例应用的关注与支持",
                        modifier = Modifier.padding(top = 11.dp),
                        color = Color(0xFF868990),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.W400,
                    )
                }
                // This column is 48dp above the bottom edge, and Submit adds its own 14dp bottom
                // padding, so the blue button ends 62dp above the bottom.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 48.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Submit {
                        finish()
                    }
                }

            }
        }

    }

    /**
     * Returns a lambda that the base class renders; the content is defined only here.
     */
    @Composable
    override fun getComposeContent(): @Composable () -> Unit = {
        FeedbackCommitSuccessContent()
    }

    // Page lifecycle tracing for the APM SDK
    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch trace is recorded before the begin/end pair, so the begin/end span covers
        // only the base class's onCreate.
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

    /**
     * Only a launch trace is recorded here, with no begin/end pair, and the same holds for onStop.
     */
    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        // Unlike the other callbacks, this launch trace runs after super and passes false instead
        // of true.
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
     * Requests dark status bar icons, which suit the light page background.
     */
    override fun statusBarDarkFont(): Boolean = true

}

/**
 * Top bar with a bold title. Only the leading arrow button calls onClick; the title text does
 * nothing when tapped.
 */
@Composable
private fun HeadContent(
    onClick: () -> Unit
) {
    val titleText = "关闭"

    CenterTopAppBar(
        title = {
            Text(
                text = titleText,
                style = TextStyle(
                    fontWeight = FontWeight.SemiBold
                )
            )
        },
        leading = {
            IconButton(
                onClick = { onClick() },
                content = {
                    androidx.compose.material.Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "Back",
                        tint = Color(0xFF080808)
                    )
                }
            )
        }
    )
}

/**
 * Full-width 53dp button with 10dp rounded corners. The gradient uses the same colour at both
 * ends, so it draws as solid blue.
 */
@Composable
private fun Submit(
    onClick: () -> Unit
) {
    val buttonText = "关闭"

    // Order matters: padding comes first, so the 14dp margins lie outside the blue area and do not
    // respond to taps. Clip comes before background, so the fill gets rounded corners.
    Box(
        modifier = Modifier
            .padding(start = 14.dp, top = 11.dp, end = 14.dp, bottom = 14.dp)
            .fillMaxWidth()
            .height(53.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(Color(0xFF316CF5), Color(0xFF316CF5))
                )
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() }
            )
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = buttonText,
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
