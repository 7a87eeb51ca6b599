/*
 * A Compose question screen that asks the view model for a question list and shows the current
 * question with its options. A tap records the answer through the view model. A wrong pick shakes
 * its card. A right pick plays a Lottie overlay placed near the correct option. Four view-model
 * states drive the UI, read in getComposeContent: skippedState, answeredState,
 * questionShowingState and currentQuestionState. Options objects carry mutable isAnswer and
 * isSelected flags, written during composition and on click. When turnToNextData emits, the
 * activity runs a command and finishes. Each lifecycle override wraps its super call in page
 * tracing.
 */
package com.melranor.home.ui.guide

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.airbnb.lottie.LottieAnimationView
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseComposeActivity
import com.melranor.base.util.DensityUtils
import com.melranor.home.R
import com.melranor.home.data.MissionQuestionData
import com.melranor.home.data.Options
import com.melranor.home.viewmodel.TrainGuideQuestionViewModel
import com.melranor.viaui.item.ViaNavigationBar
import app.analytics.TrackUtil
import command.BleCommand
import command.DefaultCommand
import marker.PageMarker

/**
 * 指导答题界面
 */
@PageMarker
class TrainQuesPanelActivity : BaseComposeActivity<TrainGuideQuestionViewModel>() {

    /**
     * Read only by the turnToNextData observer: a value of 0 makes it pass withFlag(true) to
     * BleCommand.
     */
    var missionQuestionState: Int = 0

    /**
     * Decides which command the observer runs: any positive value selects BleCommand, otherwise
     * DefaultCommand.
     */
    var missionTrainState: Int = 0
    /**
     * Shake amplitude in degrees passed to rotate; the shake swings to +4, then -4, then back to
     * 0.
     */
    private val maxRotation = 4F
    override fun initData() {
        super.initData()
        // The list arrives asynchronously; the UI picks it up through the view-model states read
        // in getComposeContent.
        mViewModel.requestQuestionList()
    }

    override fun trackEventVPage(): String {
        return "startGuideAnswerPage"
    }

    override fun trackEventVId(): String {
        return "v_startGuideAnswerPage_226"
    }

    override fun addObserver() {
        super.addObserver()
        // Every emission runs one command and closes the screen. Example: missionTrainState = 2
        // and missionQuestionState = 0 build a BleCommand with flag true and mode 1;
        // missionTrainState = 0 runs DefaultCommand instead.
        mViewModel.turnToNextData.observe(this) {
            if(missionTrainState > 0) BleCommand
                .getInstance()
                .withFlag(missionQuestionState == 0)
                .withMode(1)
                .build().execute()
            else DefaultCommand.getInstance().build().execute()
            finish()
        }
    }

    override fun onStart() {
        // The launch trace is recorded before super, and the begin/end page trace calls bracket
        // only the super call.
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        // Unlike the other hooks, the launch trace here comes after super and its last argument is
        // false.
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop()
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    @Composable
    override fun getComposeContent(): @Composable () -> Unit {
        // The .value reads happen inside the composable lambda, so a change to any of the four
        // states recomposes the panel. In order they feed showAni, showExpand, enable and
        // question.
        return {
            QuestionPanelContent(
                mViewModel.skippedState.value,
                mViewModel.answeredState.value,
                mViewModel.questionShowingState.value,
                mViewModel.currentQuestionState.value
            )
        }
    }

    /**
     * 主体区域
     */
    @Composable
    private fun QuestionPanelContent(
        showAni: Boolean = false,
        showExpand: Boolean = false,
        enable: Boolean = true,
        question: MissionQuestionData = MissionQuestionData(),
    ) {
        // Remembered so it survives the recomposition caused by answering; it holds the root-y
        // value reported by the last tap.
        var offsetY by remember { mutableStateOf(0F) }
        // CorrectAni is declared after the Column, so the overlay draws on top of the question
        // content.
        Box(contentAlignment = Alignment.TopStart) {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .padding(top = 50.dp)
            ) {
                HeadContent()

                if(showExpand){
                   //尝试展示
                    Image(
                        painter = painterResource(id = R.drawable.train_guide_try_again_icon),
                        contentDescription = "尝试标题",
                        modifier = Modifier.padding(start = 27.dp, top = 10.dp, bottom = 5.dp)
                    )
                }else{
                    // Takes the place of the retry image when showExpand is false.
                    Spacer(modifier = Modifier.height(55.dp))
                }

                Panel(enable = enable, question = question) { answer, yOffset ->
                    offsetY = yOffset
                    mViewModel.answerQuestion(answer)
                }
            }

            CorrectAni(show = showAni, y = offsetY)

        }

    }

    @Composable
    private fun Panel(
        enable: Boolean = true,
        question: MissionQuestionData = MissionQuestionData(),
        answerCallBack: ((Boolean, Float) -> Unit)? = null,
    ) {
        Column(
            modifier = Modifier.padding(start = 27.dp, end = 27.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = question.title,
                modifier = Modifier.padding(bottom = 21.dp),
                color = Color(0xFF121924),
                fontSize = 24.sp ,
                fontWeight = FontWeight.Medium
            )

            Column {
                question.options.forEach { optionData ->
                    optionData.isAnswer = optionData.optionKey == question.correctOption
                    SelectItem(enable, optionData) { data, yOffset ->

                        TrackUtil.trackEventWithProperties(
                            "c_startGuideQuestionOption_227",
                            "startGuideAnswerPage",
                            mapOf("instruction" to "${question.serialNumber}_${data.optionKey}")
                        )

                        // yOffset is the tapped card's y only when that card is the correct one. A
                        // wrong card never records y, so it reports 0.
                        answerCallBack?.invoke(data.isAnswer, yOffset)
                    }
                }

                val curSelect = getSelected(question.options)
                // Shown only after answering, while options are disabled, and only if the first
                // selected option is wrong. It reveals the correct key and the explanation.
                if (!enable && curSelect != null && !curSelect.isAnswer) {
                    Spacer(modifier = Modifier.height(35.dp))
                    Canvas(modifier = Modifier
                        .fillMaxWidth()
                        .height(.5.dp)) {
                        drawLine(
                            color = Color(0xFFEBECED),
                            start = Offset(0f, 0f),
                            end = Offset(size.width, 0f)
                        )
                    }
                    Text(
                        text = "正确答案： ${question.correctOption}",
                        modifier = Modifier.padding(top = 15.dp, bottom = 15.dp),
                        color = Color(0xFF00B899),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Text(
                        text = question.incorrectExplain,
                        color = Color(0xFF3F444D),
                        fontSize = 13.sp
                    )
                }
            }

        }
    }


    @Composable
    private fun SelectItem(
        enable: Boolean = true,
        item: Options = Options(),
        onChoose: (Options, Float) -> Unit,
    ) {
        // rotation is the shake target and errorAni follows it over 70 ms. A wrong tap sets 4.
        // Finishing at 4 sets the target to -4, and finishing at -4 sets it to 0. That final move
        // to 0 matches neither branch, so the shake stops after one swing each way.
        var rotation by remember { mutableStateOf(0F) }
        var y by remember { mutableStateOf(0F) }
        val errorAni by animateFloatAsState(
            targetValue = rotation,
            animationSpec = tween(70, easing = FastOutSlowInEasing),
            finishedListener = {
                if (it == -maxRotation) {
                    //起点
                    rotation = 0F
                }
                if (it == maxRotation) {
                    rotation = -maxRotation
                }
            }
        )

        Box(contentAlignment = Alignment.TopStart) {
            val bgColor = getBgAni(item.isAnswer, item.isSelected)
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .rotate(errorAni)
                    .onGloballyPositioned {
                        // Only the correct option records its position, in pixels relative to the
                        // root.
                        if (item.isAnswer) y = it.positionInRoot().y
                    }
                    .clickable(enabled = enable) {
                        // The tap acts only while guideVisibleState is true, and it clears that
                        // state at once. Further taps are ignored until something sets it true
                        // again.
                        if (mViewModel.guideVisibleState.value) {
                            mViewModel.setGuideVisible(false)
                            // isSelected is a plain field write on the Options object. getBgAni
                            // and the text colours read it when the item is next composed.
                            item.isSelected = true
                            mViewModel.questionShowingState
                            if (!item.isAnswer) {
                                rotation = maxRotation
                            }
                            // For a correct item this passes its recorded root y; for a wrong item
                            // it passes 0.
                            onChoose.invoke(item, y)
                        }
                    },
                shape = RoundedCornerShape(10.dp),
                backgroundColor = bgColor,
                elevation = 0.dp
            ) {
                Row(
                    modifier = Modifier
                        .padding(all = 21.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top

                ) {
                    Text(
                        text = item.optionKey,
                        modifier = Modifier.padding(end = 21.dp),
                        color = if (item.isSelected) Color.White else Color(0xFF3F444D),
                        fontSize = 16.sp
                    )
                    Text(
                        text = item.optionValue,
                        color = if (item.isSelected) Color.White else Color(0xFF3F444D),
                        fontSize = 16.sp
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(15.dp))

    }

    @Composable
    private fun getBgAni(isAnswer: Boolean = false, isSelected: Boolean = false): Color {

        // Unselected options are grey whether or not they are correct. A selected correct option
        // is green and a selected wrong one is red. animateColorAsState fades between these
        // colours.
        return animateColorAsState(
            targetValue = when {
                !isSelected -> Color(0xFFF2F5F9)
                isAnswer -> {
                    Color(0xFF00B899)
                }
                else -> Color(0xFFE6414B)
            }
        ).value

    }

    /**
     * Returns the first option with isSelected set, or null for an empty list or when nothing is
     * selected.
     */
    private fun getSelected(list: List<Options>): Options? {
        list.forEach {
            if (it.isSelected) return it
        }
        return null
    }

    /**
     * 正确图片动画
     */
    @Composable
    private fun CorrectAni(show: Boolean = false, y: Float = 0F) {
        // When show is false nothing is composed, so the remembered view and the lifecycle
        // observer are discarded.
        if (show) {
            val lifecycleOwner = LocalLifecycleOwner.current
            // A new LottieAnimationView is created each time the overlay enters composition, and
            // it is kept across recompositions.
            val correctAni by remember { mutableStateOf(LottieAnimationView(this)) }

            // Cancels a still-running animation when the lifecycle reaches ON_DESTROY. The
            // observer is removed when the effect leaves composition.
            DisposableEffect(lifecycleOwner) {
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        Log.i(
                            "CorrectAni",
                            "ON_DESTROY-> cancel animation , isAnimating = ${correctAni.isAnimating}"
                        )

                        if (correctAni.isAnimating) correctAni.cancelAnimation()
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)

                onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
            }

            // y is in pixels. Example: y = 800 gives 450 px of top padding, converted to dp; any y
            // of 350 or less gives no padding.
            val ampyDp = px2dp(if (y > 350F) y - 350F else 0F)

            // The factory loads the assets and starts hidden. update runs after the factory and on
            // later updates, making the view visible and starting playback.
            AndroidView(
                modifier = Modifier
                    .padding(start = 145.dp, top = ampyDp)
                    .size(px2dp(615F), px2dp(600F)),
                factory = {
                    correctAni.apply {
                        setImageAssetsFolder("train_guide/images")
                        setAnimation("train_guide/correct.json")
                        visibility = View.GONE
                    }
                },
                update = {
                    it.visibility = View.VISIBLE
                    it.playAnimation()
                }
            )
        }
    }

    @Composable
    private fun HeadContent() {
        // The back button finishes the activity directly. The close and share buttons are hidden.
        AndroidView(factory = { context ->
            ViaNavigationBar(context).apply {
                setTitle("新手指南")
                hideCloseButton()
                hideShareButton()
                setBackClickListener {
                    finish()
                }
            }
        }, modifier = Modifier.fillMaxWidth()) {

        }
    }

    @Composable
    private fun px2dp(each: Float): Dp {
        val context = LocalContext.current
        return DensityUtils.px2dp(context, each).dp
    }
}
