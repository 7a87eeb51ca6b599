/*
 * Shows one feedback item's detail screen: a handling-result card above the user's original
 * feedback. The activity asks its view model for the detail by feedId. The detail LiveData then
 * drives both the StatefulLayout status, which becomes Content on each emission, and the cards,
 * which read it through observeAsState. Any toastMessage emission moves the layout to NetError,
 * and retry resets it to Loading before reloading the same id. DealContent and FeedbackContent
 * only draw the fields they are given, and null text is replaced by empty strings before they are
 * called.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.melranor.compose.selector.PicPreview
import com.melranor.compose.selector.PicPreviewConfig
import com.melranor.user.R
import java.util.ArrayList

/**
 * Screen reached through the route path; its view model type gives mViewModel the getDetail,
 * loadDetail and toastMessage members used below.
 */
@RouteAnnotation("/feedback/detail")
@AndroidEntryPoint
class FeedbackDetailActivity : Hilt_FeedbackDetailActivity<FeedbackDetailViewModel>() {

    /**
     * Id passed to loadDetail both on the first load and on every retry, so both requests ask for
     * the same feedback.
     */
    var feedId = 0

    /**
     * Status shared by the observers, the retry callback and the composition below; it starts as
     * Loading and the last write wins.
     */
    val state = StatefulState(StatefulStatus.Loading)

    override fun statusBarDarkFont() = true

    override fun addObserver() {
        // Any emission switches to Content, including a null one; composition then turns a null
        // detail into Error.
        mViewModel.getDetail().observe(this) {
            state.status = StatefulStatus.Content
        }
        // Every message is treated as a failed request, so the status always goes to NetError; the
        // toast is shown for any message except this one fixed string, which is dropped without a
        // toast.
        mViewModel.toastMessage.observe(self) {
            if (it != "\u672a\u77e5\u9519\u8bef") {
                ToastUtil.makeText(self, it).show()
            }
            state.status = StatefulStatus.NetError
        }

    }

    override fun initData() {
        super.initData()
        // Starts the first request after the base setup; its outcome comes back through getDetail
        // or toastMessage, both observed in addObserver.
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

            // Reading the value here makes the screen recompose on each emission; before the first
            // emission it is null.
            val dealDetail = mViewModel.getDetail().observeAsState().value
            // Retry first sets Loading and then reloads, so the layout stays in the loading status
            // until an observer sets Content or NetError.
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
                            // The handling result is drawn first and the original feedback below
                            // it, in one scrolling column; a null solution or description is shown
                            // as empty text.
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
                            // A null detail switches the layout to Error instead of drawing the
                            // cards with no data.
                            state.status = StatefulStatus.Error
                        }
                    }

                }
            )
        }

    }

    // Page performance tracing around the lifecycle callbacks
    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch trace call comes before the begin/end pair, which brackets only
        // super.onCreate.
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
        // Unlike the other launch trace calls, this one runs after super and passes false.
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

/**
 * When isFinish is true this draws the result card: title, tip, envelope icon, optional pictures
 * and solution text. Otherwise it draws a centred waiting notice. act is only forwarded to
 * PicPreview.
 */
@Composable
internal fun DealContent(
    act: FragmentActivity,
    isFinish: Boolean = true,
    solution: String = "",
    imgs: List<String>? = null
) {
    if (isFinish) {
        Box(contentAlignment = Alignment.TopEnd) {
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 12.dp, top = 24.dp, end = 12.dp)
                    .background(Color.White, RoundedCornerShape(7.dp))
            ) {
                // Six references. pics is attached only when there are images, and sol links to
                // pics only in that same case, so no constraint points at a reference that was
                // never placed.
                val (title, tip, bg, sol, pics, env) = createRefs()
                // A 98dp white strip with only the top corners rounded, pinned top-left behind the
                // title and tip.
                Spacer(
                    modifier = Modifier.height(98.dp)
                        .fillMaxWidth()
                        .background(
                            Color.White,
                            RoundedCornerShape(topStart = 7.dp, topEnd = 7.dp)
                        )
                        .constrainAs(bg) {
                            this.top.linkTo(parent.top)
                            this.start.linkTo(parent.start)
                        }
                )
                Text(
                    text = stringResource(id = R.string.user_feedback_deal_title),
                    modifier = Modifier.padding(start = 15.dp, top = 15.dp)
                        .constrainAs(title) {
                            this.top.linkTo(parent.top)
                            this.start.linkTo(parent.start)
                        },
                    color = Color(0xFF121924),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // A decorative icon pinned to the card's top-right corner, with an empty content
                // description.
                Image(
                    painter = painterResource(id = R.drawable.user_feedback_ic_envelope),
                    contentDescription = "",
                    modifier = Modifier.constrainAs(env) {
                        this.top.linkTo(parent.top)
                        this.end.linkTo(parent.end)
                    })
                Text(
                    text = stringResource(id = R.string.user_feedback_deal_tip),
                    modifier = Modifier.padding(
                        start = 15.dp,
                        top = 12.dp,
                        end = 15.dp,
                        bottom = 15.dp
                    ).constrainAs(tip) {
                        this.top.linkTo(title.bottom)
                        this.start.linkTo(parent.start)
                    },
                    color = Color(0xFF747A86),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The pictures sit between the tip and the solution only when the list is non-null
                // and non-empty.
                if (!imgs.isNullOrEmpty()) {

                    Box(
                        modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 15.dp)
                            .constrainAs(pics) {
                                this.top.linkTo(tip.bottom)
                                this.start.linkTo(parent.start)
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // PicPreview gets a new ArrayList copied from imgs and a default config.
                        PicPreview(act, PicPreviewConfig(), ArrayList(imgs))
                    }

                }
                // An empty solution still places this Text, so its 15dp bottom padding remains.
                Text(
                    text = solution,
                    modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 15.dp)
                        .constrainAs(sol) {
                            // Below the pictures when there are any, otherwise below the tip
                            if (!imgs.isNullOrEmpty()) {
                                this.top.linkTo(pics.bottom)
                            } else
                                this.top.linkTo(tip.bottom)
                            this.start.linkTo(parent.start)
                        },
                    color = Color(0xFF3F444D),
                    fontSize = 15.sp
                )
            }
        }
    } else {
        // The pending card has no 24dp top padding, unlike the finished card, so it sits higher
        // under the app bar.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)
                .background(Color.White, RoundedCornerShape(7.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.user_feedback_deal_waiting),
                contentDescription = "",
                modifier = Modifier.padding(top = 25.dp).size(44.dp)
            )
            // The waiting text is a literal here, while the other labels come from string
            // resources.
            Text(
                text = "我们正在处理您的问题，请稍后", modifier = Modifier.padding(top = 21.dp, bottom = 33.dp),
                color = Color(0xFF121924),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * Card for what the user submitted: a type row, a description row, and pictures when the list is
 * non-empty. The outer 12dp padding is applied before the background, so it also spaces this card
 * from the result card above.
 */
@Composable
internal fun FeedbackContent(
    act: FragmentActivity,
    type: String? = "",
    desc: String = "",
    imgs: List<String>? = null
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(12.dp)
            .background(Color.White, RoundedCornerShape(7.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = R.string.user_feedback_qa_type),
                color = Color(0xFF121924),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The type stays on one line and is cut off with an ellipsis; the description below
            // has no line limit.
            Text(
                text = type ?: "",
                color = Color(0xFF747A86),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Row(
            modifier = Modifier.padding(start = 15.dp, top = 12.dp, end = 15.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = R.string.user_feedback_qa_desc),
                color = Color(0xFF121924),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The bottom padding is only on the description, so the row ends 15dp below this text
            // whatever the label's height.
            Text(
                text = desc,
                modifier = Modifier.padding(bottom = 15.dp),
                color = Color(0xFF747A86),
                fontSize = 14.sp,
            )


        }

        if (!imgs.isNullOrEmpty()) {

            Box(
                modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 15.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The same preview as in DealContent, but with verticalSpace set to 4 and the
                // other config values left at their defaults.
                PicPreview(
                    act,
                    PicPreviewConfig(verticalSpace = 4),
                    ArrayList(imgs)
                )

            }

        }
    }

}
