/*
 * Builds a shareable stage-completion summary page in Jetpack Compose from state flows held by the
 * view model. initData asks the view model to load the summary. stageCompleteUi then collects each
 * flow as Compose state and passes the plain values down through Header, Center, TrainRecord and
 * Bottom, stacked top to bottom. The section composables take only parameters with defaults and
 * hold no state of their own, so any new emitted value recomposes just the sections that read it.
 * The lifecycle overrides wrap each superclass call in page-tracing calls from two SDKs.
 */
package com.melranor.train.course.compose

import android.os.Bundle
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.train.R
import com.melranor.train.base.BaseShareComposeActivity
import com.melranor.train.course.viewmodel.StageCompleteShareViewModel
import route.RouteAnnotation

@RouteAnnotation
class StageSummaryShareActivity :
    BaseShareComposeActivity<StageCompleteShareViewModel>() {


    /**
     * Constant key handed to the base share activity through this override; it does not depend on
     * any loaded data.
     */
    override val sharePageProperty: String
        get() = "standardStageShare"

    /**
     * The base setup runs first, then the summary request starts; the UI shows whatever the view
     * model's flows hold until the request updates them.
     */
    override fun initData() {
        super.initData()
        mViewModel.requestStageGoalSummaryData()
    }

    //训练完成内容
    @Composable
    override fun getComposeContent(): @Composable () -> Unit = { stageCompleteUi() }


    /**
     * Reads all view model state here, in one place, so the section composables below stay plain
     * functions of their arguments.
     */
    @Composable
    fun stageCompleteUi() {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The local name shadows the inherited property, so every read below uses this typed
            // reference.
            val mViewModel = mViewModel as StageCompleteShareViewModel
            val avatar = mViewModel.avatar.collectAsState().value
            val registeredDays = mViewModel.registeredDays.collectAsState().value
            // Avatar source and day count feed the banner; Header shows the placeholder image when
            // the avatar fails to load.
            Header(avatar, registeredDays)
            Center(
                mViewModel.date.collectAsState().value,
                mViewModel.currentStage
                    .collectAsState().value,
                mViewModel.reachGoalWeekNum.collectAsState()
                    .value
            )
            // The list holds one status code per week, in order, and list index 0 is labelled week
            // 1; currentWeek is compared one-based, so the matching cell is labelled this week.
            TrainRecord(
                mViewModel.reachGoalDetailList
                    .collectAsState().value,
                mViewModel.currentWeek.collectAsState().value
            )
            // Hours and minutes are passed separately, and Bottom decides which units to show.
            Bottom(
                mViewModel.hours.collectAsState().value,
                mViewModel.minutes.collectAsState().value
            )
        }

    }

    /**
     * The outer Box layers the stamp image, anchored top-end, over the text column, so the stamp
     * can overlap the date and counters without pushing them down.
     */
    @Composable
    fun Center(curDate: String = "", currentStage: Int = 0, reachGoalWeekNum: Int = 0) {
        Box(
            contentAlignment = Alignment.TopStart, modifier = Modifier
                .background(Color.White)
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                Image(
                    painter = painterResource(R.drawable.stage_complete_share_icon),
                    contentDescription = "印章",
                    modifier = Modifier
                        .padding(top = 16.dp)
                )
            }
            Column(
                modifier = Modifier
                    .padding(start = 21.dp, end = 16.dp, top = 0.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = curDate,
                    color = Color(0xFF909399),
                )
                Spacer(modifier = Modifier.height(10.5.dp))

                // Dashed divider between the date and the two counters.
                Line()

                // The spacer heights (30dp, then 42dp) set the gaps above each title, because
                // NumTextItem emits its spacer before the title.
                NumTextItem(title = "我已完成", currentStage, "阶段训练", 30.dp)
                NumTextItem(title = "累计达标", reachGoalWeekNum, "周", 42.dp)


            }

        }

    }

    @Composable
    private fun Line() {
        // Dash pattern of 10px drawn, then 10px gap, starting at phase 0.
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
        ) {
            // The end point is fixed at 300dp rather than taken from the canvas width, and the
            // line sits at y = 0 of the 0.5dp-high canvas.
            drawLine(
                Color.Black,
                Offset(0.dp.toPx(), 0.dp.toPx()),
                Offset(300.dp.toPx(), 0.dp.toPx()),
                pathEffect = pathEffect
            )
        }
    }

    /**
     * Emits its children straight into the caller's layout with no wrapper of its own. In Center's
     * Column they stack vertically; in Bottom's Row, with an empty title and no spacer, only the
     * number row is emitted, so several calls sit side by side.
     */
    @Composable
    private fun NumTextItem(
        title: String = "",
        num: Int = 0,
        content: String = "",
        spaceTop: Dp? = null
    ) {
        // A null spaceTop adds no spacer at all.
        spaceTop?.let { Spacer(modifier = Modifier.height(it)) }
        // An empty title skips the heading, which is how Bottom shows just the number and its
        // unit.
        if (title.isNotEmpty())
            Text(
                text = title,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                color = Color.Black
            )

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {

            Text(
                text = "$num",
                fontSize = 48.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFFFF9C25),
                textAlign = TextAlign.Center
            )
            // The 12dp bottom padding lifts the small unit text within the bottom-aligned row, so
            // it sits higher than the base of the large number.
            Text(
                text = content,
                modifier = Modifier.padding(bottom = 12.dp),
                fontSize = 15.sp,
                color = Color(0xFF747A86)
            )
        }

    }

    /**
     * The fixed 148dp height bounds the Box, so the cropped background image fills exactly that
     * band and the avatar row is placed over it at the 21dp/58dp offsets.
     */
    @Composable
    fun Header(avatar: String = "", registeredDays: Int = 0) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .background(Color.White)
                .height(148.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.stage_complete_share_head),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Row(
                modifier = Modifier
                    .padding(start = 21.dp, top = 58.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The same drawable is used while loading and on error, so a failed avatar load
                // still shows a neutral picture.
                val placeholder = R.drawable.train_share_user_placeholder
                // Size.ORIGINAL loads the image at its own pixel size rather than the 50dp display
                // size. Crossfade is off, so the avatar swaps in without animation.
                val loadImageRequest = ImageRequest.Builder(LocalContext.current)
                    .data(avatar)
                    .size(Size.ORIGINAL)
                    .placeholder(placeholder)
                    .error(placeholder).crossfade(false).build()
                // The painter is remembered across recompositions and loads asynchronously from
                // the request built above.
                val painter = rememberAsyncImagePainter(loadImageRequest)

                Image(
                    painter = painter, contentDescription = "头像",
                    modifier = Modifier
                        .size(50.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )

                Column(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .height(60.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "我已加入「 钥健康训练计划 」",
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color(0xFF965214)
                    )
                    // Two spans share one Text, so the number and its unit stay on one line at
                    // different sizes; for example, 12 shows as a 27sp "12" followed by a 15sp
                    // "天".
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    fontSize = 27.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = Color(0xFF965214),
                                )
                            ) {
                                append("${registeredDays}")
                            }
                            withStyle(
                                style = SpanStyle(
                                    fontSize = 15.sp,
                                    color = Color(0xFF965214)
                                )
                            ) {
                                append("天")
                            }
                        })

                }
            }
        }

    }

    /**
     * A LazyVerticalGrid inside this non-scrolling Column needs a bounded height, so the height is
     * computed here from the row count instead of measured.
     */
    @Composable
    private fun TrainRecord(records: ArrayList<Int> = arrayListOf(), currentWeek: Int = -1) {

        val gridCellCount = 6
        // Rounds up so a partial last row still gets space. For example, 8 records give ceil(8 /
        // 6.0) = 2 rows, so 77 × 2 = 154dp; an empty list gives 0 rows and a zero-height grid.
        val row = Math.ceil(records.size / gridCellCount.toDouble())
        return LazyVerticalGrid(
            columns = GridCells.Fixed(gridCellCount),
            modifier = Modifier
                .padding(start = 21.dp, top = 9.dp, end = 16.dp, bottom = 0.dp)
                .height((77 * row).dp)
                .background(Color.White)
                .fillMaxWidth()
        ) {
            // The index goes to the cell only for its week label; the status code picks the icon
            // and background.
            items(records.size) { index ->
                RecordItem(
                    type = records[index],
                    index = index,
                    currentWeek = currentWeek
                )
            }
        }

    }


    /**
     * Shows the total effective time, with only the units that are positive, above the branding
     * footer.
     */
    @Composable
    private fun Bottom(hour: Int = 0, min: Int = 0) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(start = 21.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "累计有效时长",
                color = Color(0xFF3F444D),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // For example, 2h 0m shows only hours, 1h 30m shows both numbers side by side, and
                // 0h 5m shows only minutes.
                if (hour > 0) {
                    NumTextItem("", hour, "小时")
                }
                if (min > 0) {
                    NumTextItem("", min, "分钟")
                }
                // The fallback keeps the row from being empty. When both values are zero or below
                // it shows the minutes value, so 0h 0m reads as "0 分钟".
                if (hour <= 0 && min <= 0) {
                    NumTextItem("", min, "分钟")
                }
            }

            Spacer(modifier = Modifier.height(30.dp))

            Line()

            Box(
                modifier = Modifier
                    .padding(start = 0.dp, top = 21.dp, end = 0.dp, bottom = 0.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.train_image_share_app_name),
                    contentDescription = "钥健康",
                    modifier = Modifier.size(50.dp),
                )
            }
            // Three slogan items are centred in one row; BottomItem emits its parts straight into
            // this Row.
            Row(
                modifier = Modifier
                    .padding(start = 41.dp, top = 15.dp, end = 41.dp, bottom = 31.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Only whether spaceBottom is non-null matters: BottomItem then adds a fixed 13dp
                // horizontal gap after the item, so the last item, which passes none, has no
                // trailing gap.
                BottomItem(
                    content = "运动轻松",
                    spaceBottom = 13.dp,
                )
                BottomItem(
                    content = "训练有效",
                    spaceBottom = 13.dp

                )
                BottomItem(
                    content = "容易坚持",
                )
            }
        }
    }

    /**
     * Type 0 selects the incomplete icon, 1 the complete icon, and any other value the default
     * icon. Types above 1 get the grey background, while all others, including negative ones, get
     * the warm background. For example, -1 shows the default icon on the warm background.
     */
    @Composable
    fun RecordItem(
        type: Int = -1,
        index: Int = 0,
        currentWeek: Int = -1
    ) {
        val bgColor = if (type > 1) Color(0xFFF8F8F8) else Color(0xFFFFFAF4)
        val resId =
            when (type) {
                0 -> R.drawable.stage_complete_share_record_uncomplete
                1 -> R.drawable.stage_complete_share_record_complete
                else -> R.drawable.stage_complete_share_record_default
            }
        // The padding comes after size and before background, so its end and bottom 9dp act as a
        // gutter between cells, and the rounded background fills only the inner area.
        Column(
            Modifier
                .size(20.dp, 68.dp)
                .padding(start = 0.dp, top = 0.dp, end = 9.dp, bottom = 9.dp)
                .background(bgColor, RoundedCornerShape(9.dp)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = resId),
                contentDescription = "",
                modifier = Modifier.size(24.dp, 21.dp)
            )
            // For example, index 2 with currentWeek 3 gives "本周", and index 0 gives "第1周"; the
            // default currentWeek of -1 never matches any index.
            val text = if (index + 1 == currentWeek) "本周" else "第${index + 1}周"
            Text(
                text = text, modifier = Modifier.padding(top = 5.5.dp), color = Color(0xFF3F444D),
                fontSize = 12.sp
            )
        }

    }


    /**
     * Emits an icon, a label and an optional spacer straight into the caller's Row.
     */
    @Composable
    private fun BottomItem(
        content: String = "",
        spaceBottom: Dp? = null
    ) {
        // The top padding sits inside the fixed 15dp size, so it shrinks the drawing area and
        // shifts the icon down within the same box.
        Image(
            painter = painterResource(id = R.drawable.stage_complete_share_bottom_icon),
            contentDescription = "小图标",
            modifier = Modifier
                .size(15.dp)
                .padding(top = 6.dp)
        )
        Text(
            text = content,
            fontSize = 14.sp,
            color = Color(0xFF8A8A8A)
        )
        spaceBottom?.let { Spacer(modifier = Modifier.width(13.dp)) }
    }

    /**
     * Each begin/end pair encloses the superclass call, so the traced span covers the base
     * activity's work for that lifecycle step.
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
     * Only the LaunchManager mark runs here, before super, with no PageManger span.
     */
    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    /**
     * The LaunchManager call comes after the span ends and, unlike the other hooks, passes false.
     */
    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    /**
     * As in onRestart, stopping records only a LaunchManager mark before super.
     */
    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }


}
