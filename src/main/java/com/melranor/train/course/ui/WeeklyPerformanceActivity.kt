/*
 * Builds a Compose share page that summarises a user's weekly training, using values the view
 * model exposes as state flows. initData asks the view model to load the weekly goal summary.
 * Content reads each flow with collectAsState and passes the values top to bottom into Header,
 * Standard, TrainRecord, Total and Slogan, so any emission recomposes the page. TrainRecord pads
 * the per-week list to fill six-column rows, and RecordItem picks each cell's icon, background and
 * label. Each lifecycle override surrounds its super call with tracing calls from LaunchManager
 * and PageManger.
 */
package com.melranor.train.course.ui

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.train.R
import com.melranor.train.base.BaseShareComposeActivity
import com.melranor.train.course.ui.compose.DottedShape
import com.melranor.train.course.viewmodel.WeeklyPerformanceViewModel
import route.RouteAnnotation
import theme.colorDotted
import theme.colorText145
import theme.colorText155
import theme.colorText63
import theme.colorText74
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * 跟练分享页（分享的是每周跟练总结）
 */
@RouteAnnotation
class WeeklyPerformanceActivity : BaseShareComposeActivity<WeeklyPerformanceViewModel>() {

    @Composable
    override fun getComposeContent(): @Composable () -> Unit {
        // Returns a lambda instead of composing directly, so Content only runs when the caller
        // invokes it inside a composition; mViewModel is read at that point.
        return {
            Content()
        }
    }

    override fun initData() {
        super.initData()
        // Runs after the base initData. Content observes the view model's flows, so values from
        // this load reach the screen through recomposition rather than through a return value.
        mViewModel.loadWeekGoalSummary()
    }

    /**
     * Fixed identifier this page reports through the share base class's property.
     */
    override val sharePageProperty: String
        get() = "standardWeeklyShare"

    // 页面启动及生命周期埋点
    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch trace is recorded before the PageManger begin call, so it is not inside the
        // measured onCreate interval.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        // The begin/end pair brackets super.onCreate, so the traced interval covers the base
        // class's creation work. The same pattern is used in onPause, onResume and onStart.
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    /**
     * onRestart and onStop only record a LaunchManager trace and have no PageManger begin/end
     * pair.
     */
    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        // Recorded after the PageManger end call and, unlike the other LaunchManager calls, passes
        // false as the last argument.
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

    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The order of these calls sets the vertical order of the sections. Each
            // collectAsState subscribes separately, so a change in any one flow recomposes
            // Content.
            Header(mViewModel.avatar.collectAsState().value, mViewModel.registeredDays.collectAsState().value)
            Standard(mViewModel.date.collectAsState().value, mViewModel.reachGoalWeekNum.collectAsState().value)
            TrainRecord(mViewModel.reachGoalDetailList.collectAsState().value, mViewModel.totalWeeks.collectAsState().value, mViewModel.currentWeek.collectAsState().value)
            Total(mViewModel.totalEfficientDuration.collectAsState().value)
            Slogan()
        }
    }

    /**
     * 头部
     */
    @Composable
    fun Header(avatar: String, registeredDays: Int = 0) {
        Box(modifier = Modifier.paint(painterResource(id = R.drawable.weekly_performance_bg_header), contentScale = ContentScale.FillWidth), contentAlignment = Alignment.CenterStart) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 21.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start)
            {
                // Coil loads the avatar URL. The placeholder is shown while the image loads and
                // again if the load fails, and crossfade is turned off. The image is clipped to a
                // 50dp circle.
                Image(  //头像
                    painter = rememberAsyncImagePainter(ImageRequest.Builder(LocalContext.current).data(avatar).scale(Scale.FILL).placeholder(R.drawable.train_share_user_placeholder)
                        .error(R.drawable.train_share_user_placeholder).crossfade(false).build()),
                    contentDescription = "avatar",
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(50.dp),
                    contentScale = ContentScale.Crop
                )
                Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp),  //用户信息
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.weekly_share_title),
                        color = Color.White
                    )
                    // The number and its unit are two spans of one Text, so they share a line with
                    // different sizes. For example, registeredDays 12 shows a bold 27sp "12"
                    // followed by the unit_day string at 15sp.
                    Text(text = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = Color.White, fontSize = 27.sp, fontWeight = FontWeight.Bold)){
                            append("$registeredDays")
                        }
                        withStyle(style = SpanStyle(color = Color.White, fontSize = 15.sp)){
                            append(stringResource(id = R.string.unit_day))
                        }
                    })
                }
            }
        }
    }

    @Composable
    fun Slogan() {
        Column(modifier = Modifier
            .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 31.dp) //slogan
            .fillMaxWidth()
            ,verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(id = R.drawable.ic_yuezhi_slogan), contentDescription = "slogan")
        }
    }

    /**
     * 统计达标周及日期
     */
    @Composable
    fun Standard(curDate: String, reachGoalWeekNum: Int = 0) {
        // The Box stacks its children: the left column comes first, and the badge image is drawn
        // over it, pinned to the top end.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            Column(modifier = Modifier.padding(horizontal = 21.dp, vertical = 0.dp),  //左侧信息
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = curDate,
                    color = colorText145,
                    fontSize = 15.sp
                )
                Spacer(modifier = Modifier.height(10.dp))
                // fillMaxWidth here is limited by the column's 21dp horizontal padding, so the
                // line stops short of both screen edges.
                DottedLine()
                Spacer(modifier = Modifier.height(28.dp))
                Text(
                    text = stringResource(id = R.string.weekly_reach_it),
                    color = colorText74,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                // Same two-span pattern as the header, at 48sp for the count. A count of 0 still
                // renders as "0" plus the week unit.
                Text(text = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = colorText63, fontSize = 48.sp, fontWeight = FontWeight.Bold)){
                        append("$reachGoalWeekNum")
                    }
                    withStyle(style = SpanStyle(color = colorText155, fontSize = 15.sp, fontWeight = FontWeight.Bold)){
                        append(stringResource(id = R.string.unit_week))
                    }
                })
            }
            // The 14dp top padding lowers the badge relative to the date text on the left.
            Image(modifier = Modifier  //右侧达标
                .align(Alignment.TopEnd)
                .padding(start = 0.dp, top = 14.dp, end = 0.dp, bottom = 0.dp),
                painter = painterResource(id = R.drawable.ic_weekly_standard),
                contentDescription = "standard"
            )
        }
    }

    /**
     * 总跟练时长
     */
    @Composable
    fun Total(totalEfficientTime: Int) {
        Column(modifier = Modifier
            .padding(start = 21.dp, top = 15.dp, end = 0.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Minutes are split into hours and remainder. For example, 135 gives hour 2 and min
            // 15; 120 gives 2 and 0; 45 gives 0 and 45.
            val hour = totalEfficientTime / 60  //小时
            val min = totalEfficientTime % 60  //分钟
            Text(
                text = stringResource(id = R.string.weekly_total_course_time),
                color = colorText74,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Text(text = buildAnnotatedString {
                // The hour part is omitted when it is zero, so 45 renders only "45" plus the
                // minute unit.
                if (hour > 0) {
                    withStyle(style = SpanStyle(color = colorText63, fontSize = 48.sp, fontWeight = FontWeight.Bold)){
                        append(hour.toString())
                    }
                    withStyle(style = SpanStyle(color = colorText155, fontSize = 15.sp)){
                        append(stringResource(id = R.string.unit_hour))
                    }
                }
                // hour == 0 keeps the minute part when both are zero, so 0 renders "0" plus the
                // minute unit instead of an empty text. For 120, min is 0 and hour is 2, so only
                // "2" plus the hour unit appears.
                if (min > 0 || hour == 0) {
                    withStyle(style = SpanStyle(color = colorText63, fontSize = 48.sp, fontWeight = FontWeight.Bold)){
                        append(min.toString())
                    }
                    withStyle(style = SpanStyle(color = colorText155, fontSize = 15.sp)){
                        append(stringResource(id = R.string.unit_min))
                    }
                }
            })
            Spacer(modifier = Modifier.height(15.dp))
            DottedLine()
        }
    }

    @Composable
    private fun DottedLine() {
        // A 0.5dp-high full-width strip. colorDotted is painted only inside the outline that
        // DottedShape produces for a 5dp step.
        Box(modifier = Modifier
            .height(0.5.dp)
            .fillMaxWidth()
            .background(colorDotted, shape = DottedShape(step = 5.dp)))
    }

    /**
     * 跟练日志
     */
    @Composable
    fun TrainRecord(records: MutableList<Int>, totalWeeks: Int, currentWeek: Int) {
        // Rows are rounded up to whole rows of six. For example, 10 records give ceil(1.67) = 2
        // rows, and 0 records give 0 rows and a zero-height grid.
        val rows_total = ceil(records.size / 6.0).roundToInt()  //总行数
        val columns_total = rows_total * 6  //总格数
        // From week 7 onward (currentWeek / 6f > 1), while currentWeek ≤ totalWeeks, the padding
        // is totalWeeks − currentWeek. For example, totalWeeks 12 and currentWeek 8 add 4.
        // Otherwise the last row is filled: 10 records with 12 slots add 2. Both branches give a
        // result of at least zero.
        val columns_add = if (currentWeek <= totalWeeks && currentWeek / 6f > 1f) totalWeeks - currentWeek else columns_total - records.size  //补充显示的格数
        val cells = records.toMutableList()
        if (columns_add >= 1) {
            repeat(columns_add) {
                // Appends to a local copy, not the caller's list. The value 2 falls into
                // RecordItem's "type > 1" case, so padding cells get the grey background and the
                // default icon.
                cells.add(2)
            }
        }
        // The six columns here must match the 6 used in the row arithmetic above. Grid height is
        // 77dp per row of rows_total, which comes from records alone and not from the padded cells
        // list.
        LazyVerticalGrid(
            columns = GridCells.Fixed(6),
            modifier = Modifier
                .fillMaxWidth()
                .height((77.0 * rows_total).toFloat().dp)
                .padding(start = 20.dp, top = 5.dp, end = 0.dp, bottom = 0.dp)
        ) {
            // The cell index is passed along so that RecordItem can label the cell with week
            // number index + 1.
            itemsIndexed(cells) { index, item ->
                RecordItem(item, index, currentWeek)
            }
        }
    }

    /**
     * 跟练周item
     * @param type 类型 0未跟练 1跟练完成 其它均为未训练
     * @param index 表格下标
     * @param currentWeek 当前周
     */
    @Composable
    private fun RecordItem(type: Int = -1, index: Int = 0, currentWeek: Int) {
        // The grid fixes each item's width to its column width, so only the 68dp height takes
        // effect here. Padding comes before the background, which leaves 9dp gaps to the right of
        // and below each card.
        Column(modifier = Modifier
            .size(20.dp, 68.dp)
            .padding(start = 0.dp, top = 0.dp, end = 9.dp, bottom = 9.dp)
            .background(
                if (type > 1) Color(0xFFF8F8F8)
                else Color(0xFFFFFAF4)
                , RoundedCornerShape(9.dp, 9.dp, 9.dp, 9.dp)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Types 0 and 1 have their own icons. Every other value, including the padding value 2
            // and the default −1, uses the default icon.
            val iconRes = when (type) {
                0 -> R.drawable.stage_complete_share_record_uncomplete
                1 -> R.drawable.stage_complete_share_record_complete
                else -> R.drawable.stage_complete_share_record_default
            }
            Image(painter = painterResource(id = iconRes), contentDescription = "", modifier = Modifier.size(24.dp, 21.dp))
            // The current week's cell shows the current_week string instead of its number. For
            // example, with currentWeek 3, index 2 shows that string, and index 0 shows the scheme
            // string formatted with 1.
            Text(text = if (index + 1 == currentWeek) stringResource(id = R.string.current_week) else stringResource(
                id = R.string.weekly_record_no_scheme,
                index + 1
            ),
                modifier = Modifier
                    .padding(start = 0.dp, top = 5.5.dp, end = 0.dp, bottom = 0.dp),
                color = Color(0xFF3F444D),
                fontSize = 12.sp)
        }
    }
}
