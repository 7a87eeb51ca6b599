/*
 * Composables for a course-completion screen: a white rounded card listing course tasks, a close
 * bar, a gradient confirm button, a title image and a layered header. CompleteContent reads the
 * task list from NoviceCompleteViewModel and hands each task, with that same model, to CourseItem.
 * Tapping a row posts a home course refresh event, calls openCourse on the model, finishes the
 * hosting Activity and then records a tracking event. The other composables hold no shared state,
 * so the caller places them and supplies their click handlers.
 */
package com.melranor.train.novice.ui

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.train.R
import com.melranor.train.api.data.CourseTask
import com.melranor.train.novice.viewmodel.NoviceCompleteViewModel
import app.analytics.TrackUtil as BehaviorTracker
import home.event.HomeCourseRefreshEvent as CourseRefreshEvent
import event.PageEvent as TrackEvent

/**
 * Defaults to the view model scoped to the nearest ViewModelStoreOwner, so the screen can share an
 * instance without passing one in.
 */
@Composable
fun CompleteContent(
    model: NoviceCompleteViewModel = viewModel()
) {
    // The clip comes before the background so the white fill takes the 17dp rounded shape. The top
    // padding sits outside the clip, leaving a 7dp gap above the card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 7.dp)
            .clip(RoundedCornerShape(17.dp))
            .background(Color.White)
    ) {
        // The 48dp top padding leaves empty space inside the card above the first row. Rows get
        // 10dp side insets and no vertical content padding.
        LazyColumn(
            modifier = Modifier.padding(top = 48.dp),
            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
        ) {
            val list = model.courseList
            // No key is given, so rows are identified by position. The same model is passed down
            // so each row's tap reaches the instance that supplied the list, rather than whatever
            // CourseItem's own default would resolve.
            items(list) { task ->
                CourseItem(model = model, task = task)
            }
        }
    }
}

@Composable
private fun CourseItem(
    model: NoviceCompleteViewModel = viewModel(),
    task: CourseTask
) {
    // The source is remembered so the clickable keeps one interaction source across
    // recompositions. With indication set to null, tapping a row shows no ripple.
    val source = remember {
        MutableInteractionSource()
    }
    val current = LocalContext.current
    // as? gives null when the context is not an Activity. In that case the finish call is skipped,
    // but the event, openCourse and tracking still run.
    val activity = current as? Activity
    // Click order: the refresh event is posted with refreshNow = false, then the course is opened,
    // then the Activity is finished, then the course id is tracked. The tracking still runs
    // because finish() only requests that the Activity close and returns at once.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp)
            .clickable(
                indication = null,
                interactionSource = source,
                onClick = {
                    LiveEventBus.get(
                        "home_course_refresh",
                        CourseRefreshEvent::class.java
                    ).post(CourseRefreshEvent(refreshNow = false))
                    model.openCourse(task)
                    activity?.finish()
                    val event = TrackEvent.Builder()
                        .page("bothStartGuideTaskFinishPage")
                        .eventId("c_courseOption_234")
                        .param(
                            "courseid",
                            task.courseId
                        )
                        .build()
                    BehaviorTracker.track(event)
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The cover image is cropped to fill a fixed 130 by 84dp box with 10dp rounded corners,
        // whatever the source's aspect ratio.
        AsyncImage(
            model = task.coverUrl,
            contentDescription = "complete_content_bg",
            modifier = Modifier
                .width(130.dp)
                .height(84.dp)
                .clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.padding(start = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = task.courseName,
                color = Color(0XFF3F444D),
                fontSize = 15.sp,
                fontWeight = FontWeight.W500
            )
            Row(
                modifier = Modifier.padding(top = 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.novice_timer),
                    contentDescription = "complete_timer",
                    modifier = Modifier.size(12.dp)
                )
                // The label is built by joining task.duration between two fixed strings, not from
                // a string resource.
                Text(
                    text = "课时" + task.duration + "分钟",
                    modifier = Modifier.padding(start = 3.dp),
                    color = Color(0XFF747A86),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400
                )
                // Only status 1 adds the done icon and its label; any other value leaves this row
                // with just the duration.
                if (task.status == 1) {
                    Image(
                        painter = painterResource(R.drawable.train_ic_course_done),
                        contentDescription = "complete_timer",
                        modifier = Modifier.padding(start = 12.dp)
                    )
                    Text(
                        text = "练过",
                        modifier = Modifier.padding(start = 3.dp),
                        color = Color(0XFF747A86),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400
                    )
                }
            }
        }
    }
}

/**
 * Draws a close icon pinned to the right edge. The tap is forwarded to the caller's onClick, which
 * defaults to doing nothing.
 */
@Composable
fun CompleteBackBar(
    onClick: () -> Unit = {},
) {
    val source = remember {
        MutableInteractionSource()
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // The padding comes before clickable, so the 55dp top and 21dp end margins are outside the
        // touch target. Only the icon's own bounds respond to taps.
        Image(
            painter = painterResource(R.drawable.novice_close),
            contentDescription = "complete_close",
            modifier = Modifier
                .padding(start = 0.dp, top = 55.dp, end = 21.dp, bottom = 0.dp)
                .clickable(onClick = onClick, interactionSource = source, indication = null)
        )
    }
}

/**
 * The caller's onClick runs first, and the confirm-click tracking event is sent after it returns.
 */
@Composable
fun NextNoviceGuide(
    onClick: () -> Unit = {}
) {
    // The clip precedes both the gradient and clickable, so the gradient and the default ripple
    // are confined to the rounded shape. Unlike the other clickables in this file, this one keeps
    // the default indication.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 27.dp)
            .height(53.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(
                Brush.horizontalGradient(
                    listOf(
                        Color(0XFF897EFF),
                        Color(0XFF8673E6)
                    )
                )
            )
            .clickable(
                onClick = {
                    onClick.invoke()
                    val trackEvent = TrackEvent.Builder()
                        .page("bothStartGuideTaskFinishPage")
                        .eventId("c_clickOk_235")
                        .build()
                    BehaviorTracker.track(trackEvent)
                }
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button text comes from a string resource, so it follows the app's locale.
        Text(
            text = stringResource(id = R.string.novice_complete_button),
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.W500
        )
    }
}

/**
 * A single full-width decorative image with no click handling.
 */
@Composable
fun CompleteTitle() {
    Image(
        painter = painterResource(R.drawable.novice_complete_content_bg),
        contentDescription = "complete_content_bg",
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
fun CompleteTop(firstCompleteGuide: Boolean = false) {
    // The Box stacks its children bottom-centred, so the second image is drawn over the background
    // and raised 80dp from the bottom edge.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        Image(
            painter = painterResource(R.drawable.novice_complete_top_bg),
            contentDescription = "complete_top_bg",
            modifier = Modifier.fillMaxWidth()
        )
        // firstCompleteGuide picks which drawable is drawn on top. The default of false shows the
        // finished variant.
        Image(
            painter = if (firstCompleteGuide) painterResource(R.drawable.novice_complete_top) else
                painterResource(R.drawable.novice_complete_top_finished),
            contentDescription = "complete_top_bg",
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = 80.dp
                )
        )
    }
}
