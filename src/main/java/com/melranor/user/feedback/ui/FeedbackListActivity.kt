/*
 * Shows a paged list of feedback tickets in a screen with a back arrow and a title. The activity's
 * view model supplies a paging flow, which is collected in the compose content and rendered one
 * FeedbackItem per loaded entry by a swipe-refresh list. Each card shows the ticket type, a
 * resolved or pending status, a clipped description and the creation date reformatted by
 * formatFeedbackDate. Tapping a card opens the detail route for that id and then logs a click
 * event. The lifecycle overrides wrap each super call in page-trace begin and end calls.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.analytics.TrackUtil
import com.melranor.user.R
import com.melranor.user.feedback.data.FeedbackEntity
import theme.RefreshIndicatorDefaults

/**
 * The mViewModel read below comes from the base class, typed by its FeedbackListViewModel
 * parameter.
 */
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
            // Collecting inside the composable keeps the paging state across recompositions, so
            // refresh and append loads are driven by the list's scroll position.
            val items = mViewModel.feedbacks.collectAsLazyPagingItems()
            SwipeRefreshList(emptyTip = "暂无反馈", collectAsLazyPagingItems = items) {
                // Reading items[index] is what asks the pager to load more near that index;
                // entries not loaded yet come back null and render nothing.
                items(count = items.itemCount) { index ->
                    items[index]?.let { FeedbackItem(feedback = it) }
                }
            }
        }

    }

    // Page lifecycle tracing for the APM SDKs
    override fun onCreate(savedInstanceState: Bundle?) {
        // Begin is traced before super and end after it, so each pair spans the base class's own
        // lifecycle work.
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
        // Unlike the other LaunchManager calls, this one passes false and runs after super has
        // returned.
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

@Composable
@Suppress("unused")
internal fun FeedbackItem(feedback: FeedbackEntity) {
    // The card has a fixed 120dp height, so the text rows below share that space rather than
    // growing it.
    Column(
        modifier = Modifier
            .padding(12.dp, 12.dp, 12.dp)
            .fillMaxWidth()
            .height(120.dp)
            .background(color = Color.White, shape = RoundedCornerShape(7.dp))
            .clickable {
                // Navigation is started before the click is tracked, and the id is sent to
                // tracking as a string.
                FeedbackDetailRouter.newBuilder().withId(feedback.id).build().navigate()
                TrackUtil.trackEventWithProperties("c_feedbackRecord_256", "feedbackRecordPage", mapOf("feedId" to feedback.id.toString()))
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 15.dp, bottom = 0.dp)
        ) {
            // The status parts are chained from the right: the arrow is pinned to the parent end,
            // the status text to the arrow's start, and the icon to the text's start.
            val (txtDescTitle, ivStatus, txtStatus, ivArrow) = createRefs()

            Text(
                feedback.typeName ?: "",
                modifier = Modifier
                    .padding(end = 100.dp)
                    .constrainAs(txtDescTitle) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // A null-free boolean picks both the icon here and the label and colour below, so all
            // three always agree.
            Image(
                painter = if (feedback.resolved) painterResource(R.drawable.user_ic_feedback_done) else painterResource(
                    R.drawable.user_ic_feedback_pending
                ),
                contentDescription = "",
                modifier = Modifier.constrainAs(ivStatus) {
                    end.linkTo(txtStatus.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                })

            Text(
                if (feedback.resolved) "已处理" else "待处理",
                modifier = Modifier
                    .padding(start = 6.dp)
                    .constrainAs(txtStatus) {
                        end.linkTo(ivArrow.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                color = if (feedback.resolved) RefreshIndicatorDefaults.accentColor() else Color.Red,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )

            Image(
                painter = painterResource(R.drawable.user_icon_arrow_right),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 10.dp, end = 12.dp)
                    .constrainAs(ivArrow) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    })
        }

        Text(
            feedback.description ?: "",
            modifier = Modifier
                .padding(start = 15.dp, top = 6.dp, end = 12.dp, bottom = 0.dp)
                .weight(1f),
            color = RefreshIndicatorDefaults.secondaryTextColor(),
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        Text(
            "反馈时间：${formatFeedbackDate(feedback.createdAt ?: "")}",
            modifier = Modifier.padding(15.dp, 6.dp, 0.dp, 13.dp),
            color = RefreshIndicatorDefaults.secondaryTextColor(),
            fontSize = 12.sp
        )
    }
}

// Turns the date part of "yyyy-MM-dd ..." into "yyyy年MM月dd日"
private fun formatFeedbackDate(date: String): String {
    // With input "YYYY-MM-DD hh:mm", only "YYYY-MM-DD" is kept; the dash at index 4 becomes 年 and
    // the one at index 7 becomes 月. Each replacement swaps one char for one, so the indices stay
    // valid, and 日 is appended to give "YYYY年MM月DD日". This relies on dashes sitting exactly at
    // indices 4 and 7. Input whose first part has no dash is returned whole, time included.
    var formatDate = date
    if (date.isNotEmpty()) {
        val dateSplit = date.split(" ")
        if (dateSplit.isNotEmpty() && dateSplit[0].contains("-")) {
            val sbDate = StringBuffer(dateSplit[0])
            sbDate.replace(4, 5, "年")
            sbDate.replace(7, 8, "月")
            formatDate = sbDate.append("日").toString()
        }
    }
    return formatDate
}
