/*
 * Shows a one-question feedback screen: the user picks one option loaded by the view model and
 * submits it. The activity builds a Compose tree with a close button, a title, the option list and
 * a bottom commit button. The list and the button share one NoviceQuestionState, so a pick in the
 * list changes whether the button is enabled and what score it sends. initData asks the view model
 * for the question, which the title and list read from questionState. Each lifecycle override
 * wraps its super call in page tracing calls.
 */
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
import event.PageEvent as TrackEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melranor.train.R
import app.analytics.TrackUtil as BehaviorTracker

@ActivityMarker
class NoviceFeedbackActivity : BaseComposeActivity<NoviceFeedbackViewModel>() {

    /**
     * Both must be assigned before the commit button is clicked, because the click reads them and
     * reading an unset lateinit property throws.
     */
    lateinit var courseId: String
    lateinit var flowId: String

    @Composable
    override fun getComposeContent(): @Composable (() -> Unit) {
        // remember keeps one state object across recompositions, and the same object goes to
        // QuestionList and CommitButton, so a selection made in the list is what the button checks
        // and scores.
        val noviceQuestionState = remember { NoviceQuestionState() }
        return {
            // The Box lets the second Column sit on top of the first, so the commit button
            // overlays the bottom of the white content column.
            Box() {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(Color.White)
                ) {
                    CloseButton { finish() }
                    buildTitle()
                    QuestionList(noviceQuestionState)
                }
                // Aligned to BottomCenter with 55dp bottom padding, this column keeps the button
                // at a fixed place above the screen's lower edge, whatever the list's height.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 55.dp)
                        .align(Alignment.BottomCenter)
                ) {
                    CommitButton(noviceQuestionState) {
                        // The score is read at click time, so it reflects the option selected at
                        // that moment.
                        mViewModel.onCommit(
                            this@NoviceFeedbackActivity, courseId
                            , flowId, noviceQuestionState.getScore()
                        )
                        // finish runs right after onCommit returns, without waiting for
                        // submitResultLive, so the screen closes whether or not the submit result
                        // arrives.
                        finish()

                    }
                }
            }

        }
    }

    override fun addObserver() {
        super.addObserver()
        // Only a true result closes the screen; a false result leaves it open.
        mViewModel.submitResultLive.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    // Page performance tracing around the lifecycle callbacks
    override fun onCreate(savedInstanceState: Bundle?) {
        // Each begin call comes before super and each end call after it, so the traced span covers
        // the base class's own work for that callback.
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
        // This launch trace runs after the page trace has ended, and it passes false where the
        // other callbacks pass true.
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
        // Together with trackEventVPage, this names the page for tracking; the page name matches
        // the one the click events below send.
        return "v_exitFeedbackPpage_236"
    }

    override fun trackEventVPage(): String {
        return "exitFeedbackPage"
    }

    override fun initData() {
        super.initData()
        // getData loads the question that buildTitle and QuestionList read from questionState.
        mViewModel.getData()
    }
}

@Composable
fun CloseButton(onClick: () -> Unit = {}) {
    // The remembered interaction source and null indication make the icon clickable without a
    // ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // The 55dp top and 21dp end padding place the close icon in the top-right corner, because
        // the Row pushes it to the end.
        Image(
            painter = painterResource(id = R.drawable.novice_close),
            contentDescription = "novice_close",
            modifier = Modifier
                .padding(top = 55.dp, end = 21.dp)
                .clickable(interactionSource = interactionSource, indication = null) {
                    onClick()
                }
        )
    }
}


/**
 * 提交按钮
 */
@Composable
fun CommitButton(noviceQuestionState: NoviceQuestionState, onClick: () -> Unit = {}) {
    // enable gates the click, and the same check picks the background: a purple gradient when
    // committing is allowed, or two equal greys, which draw flat grey, when it is not.
    val enable = noviceQuestionState.canCommit()
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 27.dp)
            .height(53.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(
                if (noviceQuestionState.canCommit()) Brush.horizontalGradient(
                    listOf(
                        Color(0xFF897EFF),
                        Color(0xFF8673E6)
                    )
                ) else Brush.horizontalGradient(
                    listOf(
                        Color(0xFFB0B3B8),
                        Color(0xFFB0B3B8)
                    )
                )
            )
            .clickable(enabled = enable) {
                // The caller's callback runs first, so the submit event is tracked only after
                // onClick returns.
                onClick()
                BehaviorTracker.track(
                    TrackEvent.Builder()
                        .pageName("exitFeedbackPage")
                        .eventId("c_answerSubmit_238")
                        .build()
                )
            },
    ) {
        Text(
            text = stringResource(R.string.novice_commit),
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.W500
        )
    }
}

@Composable
fun QuestionOption(questionContent: String, check: Boolean = false, onClick: () -> Unit = {}) {
    val interactionSource = remember {
        MutableInteractionSource()
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 14.dp)
            .height(62.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFF2F5F9))
    ) {
        // Only the icon is clickable, so tapping the option text or the empty part of the row does
        // not select it.
        Image(
            painter = painterResource(
                id = if (check)
                    R.drawable.novice_question_check
                else
                    R.drawable.novice_question_uncheck
            ),
            contentDescription = "novice_question", modifier = Modifier
                .padding(start = 17.dp)
                .clickable(interactionSource = interactionSource, indication = null) {
                    onClick()
                    // The option's text goes with the event under the instruction key, so each tap
                    // records which option was chosen.
                    BehaviorTracker.track(
                        TrackEvent.Builder()
                            .pageName("exitFeedbackPage")
                            .eventId("c_questionOption_237")
                            .putParam("instruction", questionContent)
                            .build()
                    )
                }
        )
        // check switches both the colour (purple against dark grey) and the weight (W500 against
        // W400), so the selected option stands out next to the checked icon.
        Text(
            text = questionContent,
            color = if (check) Color(0xFF8C79FF) else Color(0xFF3F444D),
            fontSize = 15.sp,
            fontWeight = if (check) FontWeight.W500 else FontWeight.W400,
            modifier = Modifier.padding(start = 14.dp, end = 20.dp)
        )
    }
}

@Composable
fun QuestionList(
    noviceQuestionState: NoviceQuestionState,
    vm: NoviceFeedbackViewModel = viewModel()
) {
    // While questionState holds null, the title falls back to a string resource and no options are
    // drawn, because options is null too.
    val noviceQuestion = vm.questionState.value
    val options = noviceQuestion?.options
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 29.dp, end = 29.dp, top = 43.dp, bottom = 6.dp)
    ) {
        Text(
            text = noviceQuestion?.subTitle ?: stringResource(R.string.novice_question_title),
            color = Color(0xFF121924),
            fontSize = 23.sp,
            fontWeight = FontWeight.W500
        )
        // The option whose index equals selectedIndex is drawn checked, and both branches call
        // select with their own index and text. For example, with three options and selectedIndex
        // 1, the second option shows checked, and tapping the third calls select(2, its text).
        options?.forEachIndexed { index, questionContent ->
            if (noviceQuestionState.selectedIndex() == index) {
                QuestionOption(questionContent, true) {
                    noviceQuestionState.select(index, questionContent)
                }
            } else {
                QuestionOption(questionContent) {
                    noviceQuestionState.select(index, questionContent)
                }
            }
        }
    }
}


/**
 * title标题
 */
@Composable
private fun buildTitle(vm: NoviceFeedbackViewModel = viewModel()) {
    // The title comes from the loaded question, or from course_feedback_title while none has
    // loaded.
    val noviceQuestion = vm.questionState.value
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = noviceQuestion?.title ?: stringResource(R.string.course_feedback_title),
            color = Color(0xFF121924),
            fontSize = 23.sp,
            fontWeight = FontWeight.W600
        )
    }
}
