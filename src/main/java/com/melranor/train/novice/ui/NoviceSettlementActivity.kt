/*
 * Shows the screen that follows a novice training session. The activity passes the session figures
 * held in its public fields to NoviceSettlementViewModel in initData, and the composables read the
 * view model's summaryData to draw an animated duration badge, a tips line with highlighted
 * figures and a bottom button. Summary data is saved as JSON in onSaveInstanceState and handed
 * back to the view model in onRestoreInstanceState. A ScreenShotHelper listens between onResume
 * and onStop. Closing through the top icon posts refresh events before finishing, while the bottom
 * button reports the settlement first.
 */
package com.melranor.train.novice.ui

import android.os.Bundle
import android.util.Log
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
import marker.ActivityMarker as ActivityAnnotation
import com.efs.sdk.launch.LaunchManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseComposeActivity
import com.melranor.base.util.KvStore
import com.melranor.common.screenshot.ScreenShotHelper
import com.melranor.train.novice.viewmodel.NoviceSettlementViewModel
import home.event.HomeCourseRefreshEvent
import app.analytics.TrackUtil as BehaviorTracker
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melranor.train.R
import kotlinx.coroutines.launch

@ActivityAnnotation
class NoviceSettlementActivity :
    BaseComposeActivity<NoviceSettlementViewModel>() {
    /**
     * Session figures passed unchanged to addSummary in initData. Nothing in this class assigns
     * them, so they must be filled in before initData runs.
     */
    var summeryInfo: String = ""
    var efficientDurationSecond = 0
    var trainedDurationSecond = 0
    /**
     * Reading flowId or courseId in initData before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var flowId: String
    lateinit var courseId: String
    var status: Int = 0
    var energyCost: Int = 0
    var requestId: String = ""

    /**
     * Created on the first onResume and reused after that, so one helper instance serves every
     * resume and stop cycle.
     */
    private var screenShotHelper: ScreenShotHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        // Counts how often this screen has been created, kept in KvStore. With the default 0, the
        // first creation stores 1. Recreation after a configuration change also runs onCreate, so
        // it adds to the count as well.
        var novice_settlement_enter = KvStore.getInstance().getInt("novice_settlement_enter", 0)
        novice_settlement_enter += 1
        KvStore.getInstance().putInt("novice_settlement_enter", novice_settlement_enter)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun initData() {
        super.initData()
        mViewModel.requestMissionState()
        Log.i("noviceSummaryData", "initData")
        // Arguments follow the order of addSummary's parameters, with summeryInfo last. Several
        // are Ints, so swapping them would still compile but would mix up the values.
        mViewModel.addSummary(
            efficientDurationSecond,
            trainedDurationSecond,
            flowId,
            courseId,
            status,
            energyCost,
            requestId,
            summeryInfo,
        )
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Log.i("noviceSummaryData", "onRestoreInstanceState")
        super.onRestoreInstanceState(savedInstanceState)
        // Uses the same key that onSaveInstanceState writes. getString returns null when no entry
        // was saved, which happens when summaryData was null at save time, and that null is passed
        // on as it is.
        val json = savedInstanceState.getString("noviceSummaryData")
        mViewModel.setSummaryData(json)
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        (screenShotHelper ?: ScreenShotHelper(this).also { screenShotHelper = it }).startListen()
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.i("noviceSummaryData", "onSaveInstanceState")
        // Saves only when summary data exists, so a later restore may find no entry under the key.
        if (mViewModel.summaryData.value != null) {
            outState.putString(
                "noviceSummaryData",
                mViewModel.getSummaryJson()
            )
        }
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
        // Still null if onResume never ran, so stopListen() is skipped in that case.
        screenShotHelper?.stopListen()
    }

    @Composable
    override fun getComposeContent(): @Composable() () -> Unit = {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(color = Color.White),
                Arrangement.Top, Alignment.Start
            ) {
                Exit {
                    // On the close path, this posts a home course refresh event and an empty
                    // string on the clock channel before finishing. The Next path posts neither.
                    LiveEventBus.get("home_course_refresh", HomeCourseRefreshEvent::class.java)
                        .post(HomeCourseRefreshEvent())
                    LiveEventBus.get<String>("event_notification_clock").post("")
                    finish()
                }

                Title()
                Content(mViewModel)
                Tips(mViewModel)
            }

            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 55.dp)
                    .align(Alignment.BottomCenter),
                Arrangement.Top, Alignment.Start
            ) {
                Next(mViewModel) {
                    // reportSettlement is called before finish(), while the activity is still
                    // alive.
                    mViewModel.reportSettlement()
                    finish()
                }
            }

        }

    }

    /**
     * Page and id constants read by the guards in trackEnter and trackLeave below.
     */
    override fun trackEventVPage(): String {
        return "effectDuration"
    }

    override fun trackEventVId(): String {
        return "v_effectDuratioon_105"
    }

    override fun trackEnter() {
        if (trackEventVPage().isNotEmpty() && trackEventVId().isNotEmpty()) {
            // efficientDuration is read through a nullable chain, so toString yields the text
            // "null" when summaryData has no value at enter time.
            BehaviorTracker.trackEnter(
                trackEventVId(), trackEventVPage(), enterTime, mutableMapOf(
                    "attribute" to mViewModel.summaryData.value?.efficientDuration.toString(),
                    "weekNum" to KvStore.getInstance().getInt("current_week").toString()
                )
            )
        }
    }

    override fun trackLeave() {
        if (trackEventVPage().isNotEmpty() && trackEventVId().isNotEmpty()) {
            // Builds the same attribute map as trackEnter, but again at leave time, so it reflects
            // any summary data loaded since entry.
            BehaviorTracker.trackLeave(
                trackEventVId(), trackEventVPage(), leaveTime, duration, mutableMapOf(
                    "attribute" to mViewModel.summaryData.value?.efficientDuration.toString(),
                    "weekNum" to KvStore.getInstance().getInt("current_week").toString()
                )
            )
        }
    }
}

@Composable
private fun Title() {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 1.dp),
        Arrangement.Center,
        Alignment.Top
    ) {
        Text(
            text = stringResource(id = R.string.novice_settlement_title),
            color = Color(0xFF121924),
            fontSize = 23.sp,
            fontWeight = FontWeight.W600
        )
    }
}

@Composable
private fun Exit(onClick: () -> Unit = {}) {
    // Remembered so the same source survives recomposition. Together with indication = null, the
    // close icon shows no ripple when tapped.
    val src = remember { MutableInteractionSource() }

    Row(
        Modifier.fillMaxWidth(),
        Arrangement.End,
        Alignment.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.novice_close),
            contentDescription = "settlement_close",
            modifier = Modifier
                .padding(end = 21.dp, top = 55.dp)
                .clickable(interactionSource = src, indication = null, onClick = { onClick() })
        )
    }
}

@Composable
private fun Content(
    viewModel: NoviceSettlementViewModel = viewModel()
) {
    // Three Animatables start at half scale and half opacity and all reach 1.0. Because the
    // modifier reads .value, the badge recomposes on each animation frame.
    val scaleX = remember {
        Animatable(0.5f)
    }
    val scaleY = remember {
        Animatable(0.5f)
    }
    val alphaValue = remember {
        Animatable(0.5f)
    }

    // aspectRatio(1.0f) makes the badge square; its side is the width left after 64dp of padding
    // on each side.
    val modifier = Modifier
        .padding(start = 64.dp, end = 64.dp, top = 48.dp)
        .aspectRatio(1.0f)
        .alpha(alphaValue.value)
        .scale(scaleX.value, scaleY.value)

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(id = R.drawable.train_icon_the_mask),
            contentDescription = "content background",
        )
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier.padding(start = 4.dp),
                Arrangement.Start,
                Alignment.Bottom
            ) {
                Text(
                    text = viewModel.summaryData.value?.efficientDuration?.toString() ?: "--",
                    color = Color(0xFF7E75D9),
                    fontSize = 58.sp,
                    fontWeight = FontWeight.W600
                )

                // The bottom padding of 13dp lifts this label off the row's bottom edge, which the
                // Bottom alignment shares with the large number.
                Text(
                    text = "分钟", modifier = Modifier.padding(start = 4.dp, bottom = 13.dp),
                    color = Color(0xFF747A86),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400
                )
            }

            Row(Modifier, Arrangement.Start, Alignment.CenterVertically) {
                Text(
                    text = "有效训练时长",
                    color = Color(0xFF121924),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W500
                )
                Image(
                    painter = painterResource(id = R.drawable.train_icon_course_settlement),
                    contentDescription = "content love",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .width(16.dp)
                        .height(14.dp)
                )
            }
        }
    }

    // With a constant key, the effect starts once when Content enters composition and is not
    // restarted by recomposition. The three launches run at the same time over 1000 ms.
    LaunchedEffect("main") {
        launch {
            scaleX.animateTo(1.0f, tween(durationMillis = 1000))
        }
        launch {
            scaleY.animateTo(1.0f, tween(durationMillis = 1000))
        }
        launch {
            alphaValue.animateTo(1.0f, tween(durationMillis = 1000))
        }
    }
}

@Composable
private fun Tips(viewModel: NoviceSettlementViewModel = viewModel()) {
    // Tips starts 80dp below its resting place and slides to 0 while fading from fully transparent
    // to opaque.
    val offsetY = remember {
        Animatable(80.0f)
    }
    val alphaValue = remember {
        Animatable(0.0f)
    }

    val modifier = Modifier
        .padding(start = 28.dp, end = 28.dp, top = 9.dp)
        .fillMaxWidth()
        .offset(y = offsetY.value.dp)
        .alpha(alphaValue.value)

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(id = R.drawable.train_icon_course_dotted_background),
            contentDescription = "tips background",
            modifier = Modifier.fillMaxWidth()
        )


        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Highlight the duration and heart-rate figures inside the tips text
            val text = buildAnnotatedString {
                // When tips is null, the builder appends nothing and the Text stays empty.
                val tips = viewModel.summaryData.value?.tips
                if (tips != null) {
                    // Both highlight strings are built from the same summary values, so a figure
                    // is highlighted only if tips contains it exactly. For example,
                    // efficientDuration 12 gives the four-character "12分钟"; if tips has it at
                    // index 11, the span covers 11 up to 15. The heart-rate text uses full-width
                    // parentheses, which must match tips character for character.
                    val durationText = "${viewModel.summaryData.value?.efficientDuration}分钟"
                    val heartText = "${viewModel.summaryData.value?.efficientHeartRate}（次/分）"

                    // indexOf finds only the first occurrence, so later repeats of the same figure
                    // are not highlighted.
                    val durationIndex = tips.indexOf(durationText)
                    val durationEndIndex = durationIndex + durationText.length

                    val heartIndex = tips.indexOf(heartText)
                    val heartEndIndex = heartIndex + heartText.length

                    // The whole text is appended first with the base style. addStyle then lays the
                    // highlight colour over the matched ranges, which index into this appended
                    // text.
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF121924),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.W400
                        )
                    ) {
                        append(tips)
                    }
                    // Skips the span when the figure is missing, since an index of -1 would give
                    // an invalid range.
                    if (durationIndex != -1) {
                        addStyle(
                            style = SpanStyle(
                                color = Color(0xFF8077D9),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.W400
                            ),
                            start = durationIndex,
                            end = durationEndIndex
                        )
                    }
                    if (heartIndex != -1) {
                        addStyle(
                            style = SpanStyle(
                                color = Color(0xFF8077D9),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.W400
                            ),
                            start = heartIndex,
                            end = heartEndIndex
                        )
                    }
                }
            }


            Text(
                modifier = Modifier.padding(horizontal = 15.dp),
                text = text,
                textAlign = TextAlign.Center
            )
        }
    }
    // Runs once each time Tips enters composition, sliding and fading in parallel over 1000 ms.
    LaunchedEffect("key") {
        launch {
            offsetY.animateTo(0.0f, tween(1000))
        }
        launch {
            alphaValue.animateTo(1.0f, tween(1000))
        }
    }
}

@Composable
private fun Next(viewModel: NoviceSettlementViewModel = viewModel(), onClick: () -> Unit = {}) {
    val bgGradient = Brush.horizontalGradient(listOf(Color(0xFF897EFF), Color(0xFF8673E6)))

    // Modifier order matters here. clip comes before background, so the gradient is drawn with
    // rounded corners. clickable comes after both, so its ripple is clipped as well.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 27.dp)
        .height(53.dp)
        .clip(RoundedCornerShape(10.dp))
        .background(bgGradient)
        .clickable { onClick() }


    Row(modifier, Arrangement.Center, Alignment.CenterVertically) {
        val text = stringResource(
            id = if (viewModel.isAllMissionComplete() && viewModel.isFirstEnter()) {
                R.string.bt_continue
            } else {
                R.string.novice_settlement_back_home
            }
        )

        Text(text, color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.W500)
    }
}
