package com.melranor.train.novice.ui

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseComposeActivity
import com.melranor.train.novice.viewmodel.NoviceFeedbackViewModel
import marker.ActivityMarker
import novicestate.NoviceQuestionState

@ActivityMarker
class NoviceFeedbackActivity : BaseComposeActivity<NoviceFeedbackViewModel>() {

    /**
     * Reading either before it is assigned throws UninitializedPropertyAccessException, so both
     * must be set before the commit button is pressed.
     */
    lateinit var courseId: String
    lateinit var flowId: String

    override fun getComposeContent(): @Composable (() -> Unit) {
        // Created once and shared by the question list and the commit button, so the score read on
        // commit reflects the answers given in the list.
        val noviceQuestionState = remember { NoviceQuestionState() }
        return {
            Box() {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(Color.White)
                ) {
                    CloseButton { finish() }
                    showTitle()
                    QuestionList(noviceQuestionState)
                }
                // Declared after the full-screen column, so it is drawn on top of it, pinned 55dp
                // above the bottom.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 55.dp)
                        .align(Alignment.BottomCenter)
                ) {
                    CommitButton(noviceQuestionState) {
                        mViewModel.commitFeedback(
                            this@NoviceFeedbackActivity, courseId
                            , flowId, noviceQuestionState.getScore()
                        )
                        // Closes the page right after the submit call, without waiting for
                        // submitResultLive.
                        finish()

                    }
                }
            }

        }
    }

    override fun addObserver() {
        super.addObserver()
        // Only a true result closes the page; false leaves it open.
        mViewModel.submitResultLive.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    // Page performance tracing around the lifecycle callbacks
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        // Begin and end markers wrap the super call so the trace covers the base class work.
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
        // Recorded after super and the end marker, unlike the other callbacks.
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

    override fun trackEventVId(): String {
        return "v_exitFeedbackPpage_236"
    }

    override fun trackEventVPage(): String {
        return "exitFeedbackPage"
    }

    override fun initData() {
        super.initData()
        mViewModel.loadQuestion()
    }
}
