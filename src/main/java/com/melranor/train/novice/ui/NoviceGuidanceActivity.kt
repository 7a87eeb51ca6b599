/*
 * Shows the screen for a finished novice guidance task: a close icon, a title, a description, a
 * video preview, a list of course tasks, and a button pinned near the bottom. List items read the
 * view model's currentIndex to decide which entry is selected. Tapping an unselected entry calls
 * setHighlights and then setCurrentIndex, which changes the selection shown on the next
 * recomposition. Both ways out post on the "home_course_refresh" channel and then finish(): the
 * close icon sends refreshNow = true, and the button sends false and calls openCurrentCourse
 * first. Each lifecycle override places tracing calls around its super call.
 */
package com.melranor.train.novice.ui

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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.efs.sdk.launch.LaunchManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseComposeActivity
import com.melranor.compose.video.ComposePreviewVideo
import com.melranor.train.novice.viewmodel.NoviceGuidanceViewModel
import home.event.HomeCourseRefreshEvent as CourseRefreshEvent
import marker.ActivityMarker
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.melranor.train.R
import com.melranor.train.api.data.CourseTask
import app.analytics.TrackUtil as BehaviorTracker
import event.PageEvent as TrackEvent

/**
 * 新手指导任务完成页面
 */
@ActivityMarker
class NoviceGuidanceActivity : BaseComposeActivity<NoviceGuidanceViewModel>() {

    /**
     * Builds the gradient once for each call and returns a lambda that captures it, so the brush
     * is not rebuilt inside the returned content.
     */
    @Composable
    override fun getComposeContent(): @Composable () -> Unit {
        // The three colour stops are spread evenly at 0, 0.5 and 1. The last two are the same
        // grey, so the warm colour fades to grey by the middle of the screen and the lower half
        // stays plain grey.
        val verticalGradient: Brush = Brush.verticalGradient(
            colors = listOf(
                Color(0xFFFFEFC6),
                Color(0xFFF2F3F9),
                Color(0xFFF2F3F9)
            ),
        )
        return {
            // Holds two stacked columns. The first fills the screen. The second is drawn over it,
            // aligned to the bottom centre, so the button floats above the content instead of
            // following the list.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(brush = verticalGradient),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The close action posts refreshNow = true and only then calls finish(), so
                    // the event goes out while the activity is still running.
                    Exit {
                        LiveEventBus.get("home_course_refresh", CourseRefreshEvent::class.java)
                            .post(CourseRefreshEvent(refreshNow = true))
                        finish()
                    }
                    /** 任务完成标题 **/
                    Title()
                    /** 任务完成描述 **/
                    Description()
                    /** 视频预览展示 **/
                    ComposePreviewVideo(
                        mViewModel.guideConfig,
                        mViewModel.highlightsState.value as String
                    )
                    /** 指导列表 **/
                    Content()
                }
                // The 55dp bottom padding lifts the button off the screen edge. The column stays
                // as tall as its content because it has no height modifier.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 55.dp)
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    /** 下一步 **/
                    Next {
                        // This path sends refreshNow = false, unlike the close icon. It asks the
                        // view model to open the current course before the activity closes.
                        LiveEventBus.get("home_course_refresh", CourseRefreshEvent::class.java)
                            .post(CourseRefreshEvent(refreshNow = false))
                        mViewModel.openCurrentCourse()
                        finish()
                    }
                }
            }
        }
    }

    /**
     * The LaunchManager trace runs before anything else. The PageManger begin and end calls wrap
     * only super.onCreate, so that span covers just the base class's creation work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    /**
     * Same begin/end bracket around the super call as in onCreate, with the "onPause" tag.
     */
    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    /**
     * Only LaunchManager traces a restart; PageManger is not called here.
     */
    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    /**
     * The LaunchManager call runs after the PageManger bracket and is the only trace call here
     * that passes false as its last argument.
     */
    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    /**
     * The LaunchManager trace comes first, then the PageManger bracket around super.onStart.
     */
    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    /**
     * Like onRestart, stop is traced only through LaunchManager, before the super call.
     */
    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    /**
     * This page code matches the pageCode used by the click events in GuidanceItem and Next.
     */
    override fun trackEventVPage(): String {
        return "oneStartGuideTaskFinishPage"
    }

    override fun trackEventVId(): String {
        return "v_oneStartGuideTaskFinishPage_228"
    }

}

/**
 * Centred single-line heading from a string resource, with 3dp above it.
 */
@Composable
private fun Title() {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 3.dp),
        Arrangement.Center, Alignment.Top,
    ) {
        Text(
            text = stringResource(id = R.string.novice_guidance_title),
            color = Color(0XFFF68700),
            fontSize = 26.sp,
            fontWeight = FontWeight.W600
        )
    }
}

/**
 * Centred subtitle with 2dp above it, drawn in dark grey at a smaller size than the title.
 */
@Composable
private fun Description() {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 2.dp),
        Arrangement.Center, Alignment.Top,
    ) {
        androidx.compose.material.Text(
            stringResource(id = R.string.novice_guidance_description),
            color = Color(0XFF3F444D),
            fontSize = 17.sp,
            fontWeight = FontWeight.W600
        )
    }
}

/**
 * Right-aligned close icon. The remembered interaction source survives recomposition, and
 * indication = null means a tap shows no ripple.
 */
@Composable
private fun Exit(onClick: () -> Unit = {}) {
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        Modifier
            .fillMaxWidth(),
        Arrangement.End, Alignment.Top,
    ) {
        // Padding comes before clickable in the chain, so the 55dp top and 21dp end insets are
        // outside the touch area and only the icon itself reacts.
        Image(
            painterResource(id = R.drawable.novice_close),
            contentDescription = "complete_close",
            modifier = Modifier
                .padding(top = 55.dp, end = 21.dp)
                .clickable(interactionSource = interactionSource, indication = null) {
                    onClick()
                }
        )
    }
}

/**
 * Draws nothing when courseList is empty. Otherwise the list has a fixed height of 303dp and
 * scrolls inside it, with 29dp side padding.
 */
@Composable
private fun Content(vm: NoviceGuidanceViewModel = viewModel()) {
    if (vm.courseList.isNotEmpty()) {
        LazyColumn(
            modifier = Modifier
                .padding(top = 6.dp)
                .fillMaxWidth()
                .height(303.dp),
            contentPadding = PaddingValues(29.dp, 0.dp),
        ) {
            // Items are tracked by position, and that index is what GuidanceItem compares with
            // currentIndex. Each row adds 6dp above and below, so neighbouring cards sit 12dp
            // apart.
            itemsIndexed(vm.courseList) { index, currentItem ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp)
                ) {
                    GuidanceItem(index = index, courseTask = currentItem)
                }
            }
        }
    }

}

/**
 * Renders one course card in two forms. The selected card has a border, purple text and a check
 * icon. The unselected card is tappable and makes itself the current item.
 */
@Composable
private fun GuidanceItem(
    vm: NoviceGuidanceViewModel = viewModel(),
    index: Int,
    courseTask: CourseTask
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The selected course gets a border and a check mark and is not clickable
    if (vm.currentIndex.value == index) {
        // Clip comes before background so the white fill takes the 17dp rounded shape. The border
        // uses the same shape so its outline matches the fill.
        Box(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(17.dp))
                .background(Color.White)
                .border(
                    BorderStroke(2.dp, Color(0XFF897EFF)),
                    RoundedCornerShape(17.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The 6dp padding is applied inside the 91 by 61dp box, leaving a 79 by 49dp
                // cover. The 12dp corner clip follows the padding, so it rounds that inner area.
                AsyncImage(
                    model = courseTask.coverUrl,
                    contentDescription = "guidance_content_bg",
                    modifier = Modifier
                        .width(91.dp)
                        .height(61.dp)
                        .padding(6.dp)
                        .clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.Crop
                )
                Text(
                    courseTask.courseName,
                    modifier = Modifier.padding(start = 14.dp),
                    color = Color(0XFF8C79FF),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W500
                )
            }
            // Aligned to the Box's bottom-end corner, so the check overlays the card rather than
            // taking space in the Row.
            Image(
                painterResource(id = R.drawable.novice_guidance_selected),
                contentDescription = "content_selected",
                modifier = Modifier.align(Alignment.BottomEnd)
            )
        }
    } else {
        Box(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(17.dp))
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // Highlights are set before the index, so both values are updated before
                        // this click handler returns.
                        vm.setHighlights(courseTask.highlights)
                        vm.setCurrentIndex(index)
                        // Records the tap with this page's code, the option section and the tapped
                        // course's courseId.
                        val trackEvent: TrackEvent = TrackEvent.Builder()
                            .pageCode("oneStartGuideTaskFinishPage")
                            .section("c_courseOption_231")
                            .property(
                                "courseid",
                                courseTask.courseId
                            )
                            .build()
                        BehaviorTracker.track(trackEvent)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                AsyncImage(
                    model = courseTask.coverUrl,
                    contentDescription = "guidance_content_bg",
                    modifier = Modifier
                        .width(91.dp)
                        .height(61.dp)
                        .padding(6.dp)
                        .clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.Crop
                )
                Text(
                    courseTask.courseName,
                    modifier = Modifier.padding(start = 14.dp),
                    color = Color(0XFF3F444D),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W500
                )
            }
        }
    }

}

/**
 * Full-width button with 27dp side margins, 53dp tall and rounded to 10dp. Unlike the close icon
 * and the list cards, its clickable keeps the default tap indication.
 */
@Composable
private fun Next(onClick: () -> Unit = {}) {
    val gradientBrush = Brush.horizontalGradient(
        listOf(
            Color(0XFF897EFF),
            Color(0XFF8673E6)
        )
    )
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 27.dp)
            .height(53.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(gradientBrush)
            .clickable {
                // The caller's action runs first. Because that action calls finish(), the tracking
                // below still runs in this same handler after finish has been requested.
                onClick()
                val trackEvent: TrackEvent = TrackEvent.Builder()
                    .pageCode("oneStartGuideTaskFinishPage")
                    .section("c_keepExercise_232")
                    .build()
                BehaviorTracker.track(trackEvent)
            },
        Arrangement.Center,
        Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.novice_guidance_button),
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.W500
        )
    }
}
