package com.melranor.user.feedback.ui

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.collectAsLazyPagingItems
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.compose.refresh.SwipeRefreshList
import com.melranor.compose.titlebar.CenterTopAppBar
import com.melranor.user.feedback.viewmodel.FeedbackListViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FeedbackListActivity : Hilt_FeedbackListActivity<FeedbackListViewModel>() {

    override fun statusBarDarkFont(): Boolean = true

    @Composable
    override fun getComposeContent(): @Composable () -> Unit = {
        Column(Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
            CenterTopAppBar(
                leading = {
                    IconButton(onClick = { finish() }, content = { Icon(Icons.Default.ArrowBack, null) })
                },
                title = { Text(text = "工单列表") }
            )
            // The same items instance feeds both the rows and SwipeRefreshList, which shows
            // emptyText when the list has no entries.
            val items = mViewModel.feedbacks.collectAsLazyPagingItems()
            SwipeRefreshList(emptyTip = "暂无反馈", collectAsLazyPagingItems = items) {
                // The index is ignored. An item can be null while its page is still loading if the
                // pager uses placeholders.
                items(count = items.itemCount) { index ->
                    items[index]?.let { FeedbackItem(feedback = it) }
                }
            }
        }

    }

    // Page lifecycle tracing for the APM SDKs
    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch mark is taken before the page span opens, so it is not timed inside that
        // span.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        // Each begin/end pair wraps only the super call, so the span measures just the framework
        // lifecycle work. Keep the pair tight around super.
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
        // This launch mark runs after the resume span has closed, unlike the others. It is also
        // the only trace call here that passes false.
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

    override fun trackEventVId() = "v_feedbackRecordPage_254"

    override fun trackEventVPage() = "feedbackRecordPage"
}
