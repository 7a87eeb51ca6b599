/*
 * Builds a Compose feedback screen with a close header, a tip row, one question with toggleable
 * options and a bottom submit button. The activity places these composables in two overlapping
 * columns inside a Box. Each composable reads its data through a default `viewModel()` parameter,
 * which resolves from the nearest ViewModelStoreOwner, so the title, question, options and
 * selections all come from one shared model. Tapping an option's icon toggles that option in the
 * model and logs an event. The submit button is clickable only while some selection is true;
 * tapping it commits through `mViewModel`, finishes the activity and logs a submit event.
 */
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
import app.analytics.TrackUtil
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melranor.train.R
import event.PageEvent

/**
 * 课程反馈
 */
@RouteAnnotation
class CourseReportFeedbackActivity : BaseComposeActivity<CourseReportFeedbackViewModel>() {

    /**
     * Returns a lambda, not UI directly. Both columns sit in one Box, so the second column, pinned
     * 55dp above the bottom, is drawn over the white full-screen column. The submit button
     * therefore floats above the question list instead of following it.
     */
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

                // Closing finishes the activity without calling commit, so any toggled selections
                // are dropped.
                renderClose {
                    this@CourseReportFeedbackActivity.finish()
                }
                renderTips()
                renderQuestionGroup()
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 55.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Runs only when renderCommit enabled its clickable, so at least one option is
                // selected here.
                renderCommit {
                    // The commit call runs before finish and receives the application context
                    // rather than the activity.
                    mViewModel.commit(applicationContext)
                    this@CourseReportFeedbackActivity.finish()
                }
            }

        }
    }

    /**
     * The PageManger begin/end calls bracket super, so the traced span covers the base-class
     * setup. The LaunchManager mark is recorded before both of them.
     */
    override fun onCreate(bundle: Bundle?) {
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

    /**
     * onRestart and onStop record only a LaunchManager mark and have no PageManger bracket.
     */
    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        // This is the only LaunchManager call that passes false, and it runs after super and the
        // end marker.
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
 * The Box takes its height from its tallest child, so both title and icon align to that shared
 * bottom edge. The title is centred and the icon sits 21dp from the right edge.
 */
@Composable
fun renderClose(model: CourseReportFeedbackViewModel = viewModel(), onClick: () -> Unit = {}) {
    // Remembered so the same interaction source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    Box(modifier = Modifier
        .padding(top = 50.dp)
        .fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Text(
            modifier = Modifier.align(Alignment.BottomCenter),
            text = model.title,
            color = Color(0xFF121924),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
        )

        // Passing `indication = null` removes the ripple on tap, and onClick comes from the
        // caller.
        Image(
            modifier = Modifier.align(Alignment.BottomEnd)
                .padding(end = 21.dp)
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
            painter = painterResource(id = R.drawable.novice_close),
            contentDescription = "novice_close")
    }
}

@Composable
fun renderCommit(model: CourseReportFeedbackViewModel = viewModel(), onClick: () -> Unit = {}) {
    // The commit button is only enabled once at least one option is selected
    val hasSelection = model.selections.values.contains(true)
    // Both stops share one gray, which gives a flat fill while keeping a Brush. That lets a single
    // background(brush) call serve both states.
    val inactiveBrush = Brush.horizontalGradient(
        colors = listOf(
            Color(0xFFB0B3B8),
            Color(0xFFB0B3B8)
        )
    )
    val activeBrush = Brush.horizontalGradient(
        colors = listOf(
            Color(0xFF316CF5),
            Color(0xFF8673E6)
        )
    )
    // clip comes before background, so the gradient is painted inside the 10dp rounded corners.
    val buttonModifier = Modifier.fillMaxWidth()
        .padding(horizontal = 27.dp)
        .height(53.dp)
        .clip(RoundedCornerShape(10.dp))
        .background(brush = if (hasSelection) activeBrush else inactiveBrush)
    Row(
        Modifier
            .then(buttonModifier)
            .clickable(enabled = hasSelection) {
                // onClick finishes the activity, but finish does not return early, so the tracking
                // call below still runs.
                onClick()
                TrackUtil.trackEventData(PageEvent.Builder()
                    .page("exitFeedbackPage")
                    .event("c_answerSubmit_238")
                    .build())
            },
        Arrangement.Center,
        Alignment.CenterVertically) {
        Text(
            text = stringResource(id = R.string.novice_commit),
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.W500,
        )
    }
}

/**
 * Only the check icon is clickable, not the text or the row. `check` picks the icon drawable, the
 * text colour and the font weight together.
 */
@Composable
private fun renderQuestion(
    questionContent: String,
    check: Boolean = false,
    onClick: () -> Unit = {}
) {
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 14.dp)
            .height(62.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFF2F5F9)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier
                .padding(start = 17.dp)
                .clickable(interactionSource = interactionSource, indication = null, onClick = {
                    onClick()
                    TrackUtil.trackEventData(PageEvent.Builder()
                        .page("exitFeedbackPage")
                        .event("c_questionOption_237")
                        .param("instruction", questionContent)
                        .build())
                }),
            painter = painterResource(id = if (check) R.drawable.course_report_feedback_check else R.drawable.course_report_feedback_uncheck),
            contentDescription = "novice_question")

        Text(
            modifier = Modifier.padding(start = 14.dp, end = 20.dp),
            text = questionContent,
            color = if (check) Color(0xFF8C79FF) else Color(0xFF3F444D),
            fontSize = 15.sp,
            fontWeight = if (check) FontWeight.W500 else FontWeight.W400,
        )
    }
}

/**
 * Draws the question text, then one row per entry of `options`, in list order.
 */
@Composable
fun renderQuestionGroup(model: CourseReportFeedbackViewModel = viewModel()) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 29.dp, top = 14.dp, end = 29.dp, bottom = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = model.question,
            color = Color(0xFF121924),
            fontSize = 23.sp,
            fontWeight = FontWeight.W500,
        )

        model.options.forEach {
            renderQuestion(
                questionContent = it,
                check = model.selections[it] ?: false
            ) {
                // The option string is the selection key, so two identical option strings would
                // read and toggle one shared entry.
                model.toggle(it)
            }
        }
    }
}

/**
 * Static content that reads no model state.
 */
@Composable
fun renderTips() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 29.dp, top = 42.dp, end = 29.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.course_report_feedback_tips_icon),
            contentDescription = "tips icon")
        Text(
            modifier = Modifier.padding(start = 5.dp),
            text = stringResource(id = R.string.course_report_feedback_tips),
            color = Color(0xFFE78108),
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}
