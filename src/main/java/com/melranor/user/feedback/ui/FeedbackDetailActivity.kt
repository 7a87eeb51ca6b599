package com.melranor.user.feedback.ui

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.compose.statefullayout.NetErrorCallbacks
import com.melranor.compose.statefullayout.StatefulLayout
import com.melranor.compose.statefullayout.StatefulState
import com.melranor.compose.statefullayout.StatefulStatus
import com.melranor.compose.titlebar.CenterTopAppBar
import com.melranor.user.feedback.ui.ComposableSingletonsFeedbackDetailActivity.backIcon
import com.melranor.user.feedback.ui.ComposableSingletonsFeedbackDetailActivity.titleText as title
import com.melranor.user.feedback.viewmodel.FeedbackDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import route.RouteAnnotation
import toast.ToastUtil

@RouteAnnotation("/feedback/detail")
@AndroidEntryPoint
class FeedbackDetailActivity : Hilt_FeedbackDetailActivity<FeedbackDetailViewModel>() {

    /**
     * Used by both the first load and the retry callback; it stays 0 unless assigned before
     * initData runs.
     */
    var feedId = 0

    /**
     * Starts as Loading so the first load shows progress; a retry sets it back to Loading before
     * reloading.
     */
    val state = StatefulState(StatefulStatus.Loading)

    override fun statusBarDarkFont() = true

    override fun addObserver() {
        // Any detail emission, including null, switches to Content; a null value is then turned
        // into Error while the content is composed.
        mViewModel.getDetail().observe(this) {
            state.status = StatefulStatus.Content
        }
        mViewModel.toastMessage.observe(self) {
            // Every toastMessage emission moves the page to NetError; only the toast for this one
            // specific message is skipped.
            if (it != "\u672a\u77e5\u9519\u8bef") {
                ToastUtil.makeToast(self, it).show()
            }
            state.status = StatefulStatus.NetError
        }

    }

    override fun initData() {
        super.initData()
        mViewModel.loadDetail(feedId)
    }

    @Composable
    override fun getComposeContent(): @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            CenterTopAppBar(
                leading = {
                    IconButton(onClick = {
                        finish()
                    }) {
                        backIcon()
                    }
                },
                title = { title() }
            )

            val dealDetail = mViewModel.getDetail().observeAsState().value
            StatefulLayout(
                modifier = Modifier.fillMaxSize(),
                state = state, event = NetErrorCallbacks(
                    onNetRetry = {
                        state.status = StatefulStatus.Loading
                        mViewModel.loadDetail(feedId)
                    }
                ),
                content = {
                    val scrollState = rememberScrollState()
                    Column(modifier = Modifier.verticalScroll(scrollState)) {
                        if (null != dealDetail) {
                            DealContent(
                                self,
                                dealDetail.resolved,
                                dealDetail.solution ?: "",
                                dealDetail.solutionImgs
                            )
                            FeedbackContent(
                                self,
                                dealDetail.typeName,
                                dealDetail.description ?: "",
                                dealDetail.feedbackImgs
                            )

                        } else {
                            // This status change happens during composition, so a null detail
                            // never renders an empty body.
                            state.status = StatefulStatus.Error
                        }
                    }

                }
            )
        }

    }

    // Page performance tracing around the lifecycle callbacks
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        // Begin and end calls wrap the super call so the traced span covers the base class's own
        // work.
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
        // This is the only launch trace called with false, and it runs after super.onResume().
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
