/*
 * Shows the feedback entry screen: a title bar, a list of feedback types and a link to past
 * feedback records, with content loaded through FeedbackViewModel. The shared state drives
 * StatefulLayout. It starts as Loading, becomes Content when getData calls back, and becomes
 * NetError whenever the view model emits a toast message. Retrying resets it to Loading and loads
 * again. Each lifecycle override wraps its super call in tracing calls, so the traced span covers
 * the base class's work.
 */
package com.melranor.user.feedback.ui

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.compose.statefullayout.NetErrorCallbacks
import com.melranor.compose.statefullayout.StatefulLayout
import com.melranor.compose.statefullayout.StatefulState
import com.melranor.compose.statefullayout.StatefulStatus
import com.melranor.compose.titlebar.CenterTopAppBar
import com.melranor.user.R
import com.melranor.user.feedback.viewmodel.FeedbackViewModel
import dagger.hilt.android.AndroidEntryPoint
import route.RouteAnnotation
import toast.ToastUtil

/**
 * 反馈选择-页面
 */

@AndroidEntryPoint
@RouteAnnotation("/user/feedback")
class FeedbackActivity : Hilt_FeedbackActivity<FeedbackViewModel>() {
    /**
     * Passed as is into every navigation to the feedback commit screen, together with the chosen
     * type id.
     */
    var extraImgUri = ""

    /**
     * Shared by the first load, retry and the observer, so any of them can switch what
     * StatefulLayout shows. It starts as Loading, so the loading view appears until the first
     * getData callback.
     */
    val state = StatefulState(StatefulStatus.Loading)

    override fun initData() {
        super.initData()
        // Only the success path is handled here. A failure reaches the screen through toastMessage
        // in addObserver, which sets NetError.
        mViewModel.getData {
            state.status = StatefulStatus.Content
        }
    }

    @Composable
    override fun getComposeContent(): @Composable () -> Unit = {
        Content()
    }

    @Composable
    private fun Content() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF5F6F7)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeadContent()
            // The content lambda is used for the Content status, while the NetError status offers
            // the retry wired through NetErrorCallbacks.
            StatefulLayout(
                modifier = Modifier.fillMaxSize(),
                state = state,
                event = NetErrorCallbacks(
                    onNetRetry = {
                        state.status = StatefulStatus.Loading
                        mViewModel.getData {
                            // This uses the same completion as initData, so a retry ends in the
                            // same state as a first load.
                            state.status = StatefulStatus.Content
                        }
                    }
                ),
                content = {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // it is the type id reported by FeedbackContent. Each tap builds a new
                        // router from scratch.
                        FeedbackContent(onClick = {
                            FeedbackCommitRouter.newBuilder()
                                .withTypeId(it)
                                .withExtraImgUri(extraImgUri)
                                .build()
                                .navigate()
                        })
                        // The record list is opened without any arguments.
                        FeedbackRecord(onClick = {
                            FeedbackListRouter.newBuilder()
                                .build()
                                .navigate()
                        })
                    }
                }
            )
        }
    }

    @Composable
    private fun HeadContent() {
        // The back icon finishes the activity and does not navigate to another screen.
        CenterTopAppBar(
            leading = {
                IconButton(onClick = { finish() }, content = {
                    Icon(
                        painter = painterResource(R.drawable.common_ic_back), contentDescription = ""
                    )
                })
            }, title = {
                Text(
                    text = "在线反馈",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF1F1F1F)
                )
            }
        )
    }


    override fun addObserver() {
        // Any emission sets NetError, whatever its text. A message equal to the literal "未知错误"
        // only skips the toast.
        mViewModel.toastMessage.observe(self, Observer {
            if (it != "未知错误") ToastUtil.makeText(self, it).show()
            state.status = StatefulStatus.NetError
        })
    }

    // Page lifecycle tracing for performance monitoring
    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch trace runs first. The page begin and end calls then bracket super.onCreate,
        // so the measured span includes the base class setup.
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
        // This call runs after super and the page end trace, and passes false as its last
        // argument, unlike the other LaunchManager calls.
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

    override fun statusBarDarkFont(): Boolean = true

    /**
     * These tracking identifiers are supplied to the base class through these overrides.
     */
    override fun trackEventVId(): String = "v_feedbackChoicePage_252"

    override fun trackEventVPage(): String = "feedbackChoicePage"

}
