package com.melranor.train.report.ui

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseComposeActivity
import com.melranor.train.report.viewmodel.CourseReportFeedbackViewModel
import route.RouteAnnotation

/**
 * 课程反馈
 */
@RouteAnnotation
class CourseReportFeedbackActivity : BaseComposeActivity<CourseReportFeedbackViewModel>() {

    @Composable
    override fun getComposeContent(): (@Composable () -> Unit) = {
        Box(contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){

                renderClose {
                    this@CourseReportFeedbackActivity.finish()
                }
                renderTips()
                renderQuestionGroup()
            }

            // Declared after the first column, so Box draws it on top; it is pinned to the bottom
            // with 55dp clearance and holds only the commit button.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 55.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                renderCommit {
                    // The screen finishes right after commit, so commit gets the application
                    // context rather than this activity.
                    mViewModel.commit(applicationContext)
                    this@CourseReportFeedbackActivity.finish()
                }
            }

        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Trace calls wrap super.onCreate so the begin/end span covers only the superclass work;
        // the launch trace fires before both.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(bundle)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        // Restart and stop report only a launch trace, with no page begin/end span.
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        // Runs after the page span closes and is the only launch trace passed false.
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
}
