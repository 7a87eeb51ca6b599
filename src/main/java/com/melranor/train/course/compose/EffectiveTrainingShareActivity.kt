/*
 * Shows a share page summarising effective exercise time, built with Jetpack Compose on top of
 * BaseShareComposeActivity. initData reads a "duration" extra and passes it to the view model's
 * getCompleteShareData. getComposeContent collects the view model's avatar, registered-day, date,
 * duration, hour and minute states and feeds them into three stacked sections: TopHeader,
 * EffShareContent and EffShareBottom. Changes to those states recompose the page. Each lifecycle
 * override puts LaunchManager and PageManger trace calls around the super call, so the traced span
 * includes the base class's own lifecycle work.
 */
package com.melranor.train.course.compose

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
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
import com.melranor.base.util.TimeUtils
import com.melranor.train.R
import com.melranor.train.base.BaseShareComposeActivity
import com.melranor.train.course.viewmodel.EffectiveTrainingShareViewModel
import java.util.Date
import theme.RefreshIndicatorDefaults
import route.RouteAnnotation

/**
 * The type argument makes mViewModel an EffectiveTrainingShareViewModel. The composables below
 * read its state, and initData starts its loading.
 */
@RouteAnnotation
class EffectiveTrainingShareActivity :
    BaseShareComposeActivity<EffectiveTrainingShareViewModel>() {

    companion object

    /**
     * Turns a second count into its whole-minute part as text, or "" when that part is not
     * positive. Subtracting the remainder first gives the same value as integer division. For
     * example, 125 gives (125 - 5) / 60 = 2, so "2"; 45 gives 0, so "". A negative count never
     * yields digits, because its quotient is never above 0.
     */
    private fun effTime2Min(effTime: Int) = ((effTime - effTime % 60) / 60).let {
        if (it > 0) "$it" else ""
    }

    /**
     * Returns the leftover seconds after whole minutes, or "" when there are none. For example,
     * 125 gives "5" and 120 gives "", so an exact minute count shows no seconds at all. A negative
     * count has a non-positive remainder and also gives "".
     */
    private fun effTime2second(effTime: Int) = (effTime % 60).let {
        if (it > 0) "$it" else ""
    }


    /**
     * super.initData runs first so the base class finishes its setup before the request is made.
     * Both a null intent and a missing extra fall back to 0 seconds, so the request is always
     * sent.
     */
    override fun initData() {
        super.initData()
        val duration = intent?.getIntExtra("duration", 0) ?: 0
        mViewModel.getCompleteShareData(duration)
    }

    /**
     * Static footer with no parameters: a divider, the app-name image and a row of three
     * icon-and-label pairs. None of it depends on view model state.
     */
    @Composable
    fun EffShareBottom() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 21.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only the start side is padded, so the line is inset on the left and runs to the
            // right edge.
            Divider(
                modifier = Modifier.padding(start = 21.dp, top = 10.dp, bottom = 21.dp),
                thickness = 0.5.dp,
                color = Color(0x33979797),
            )
            //logo标识
            Image(
                painter = painterResource(id = R.drawable.train_image_share_app_name),
                contentDescription = "",
                contentScale = ContentScale.Crop,
            )
            // The 36dp bottom padding is the bottom margin of the whole share card, because this
            // row is the last element.
            Row(
                modifier = Modifier.padding(top = 15.dp, bottom = 36.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.stage_complete_share_bottom_icon),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                )
                Text(
                    modifier = Modifier.padding(start = 3.dp),
                    text = "运动轻松",
                    color = Color(0xFF8A8A8A),
                    fontSize = 14.sp,
                )
                // The 13dp start padding separates each pair from the one before it; the first
                // icon has no such padding. Inside a pair, the label sits 3dp from its icon.
                Image(
                    modifier = Modifier.padding(start = 13.dp),
                    painter = painterResource(id = R.drawable.stage_complete_share_bottom_icon),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                )
                Text(
                    modifier = Modifier.padding(start = 3.dp),
                    text = "训练有效",
                    color = Color(0xFF8A8A8A),
                    fontSize = 14.sp,
                )
                Image(
                    modifier = Modifier.padding(start = 13.dp),
                    painter = painterResource(id = R.drawable.stage_complete_share_bottom_icon),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                )
                Text(
                    modifier = Modifier.padding(start = 3.dp),
                    text = "容易坚持",
                    color = Color(0xFF8A8A8A),
                    fontSize = 14.sp,
                )
            }
        }
    }

    /**
     * Renders the date line and the two duration blocks. effTime is in seconds, and totalHour and
     * totalMin are already split. The default date is today, formatted by TimeUtils as yyyy-MM-dd,
     * but the call in getComposeContent passes all four arguments.
     */
    @Composable
    fun EffShareContent(
        date: String = TimeUtils.formatMillis(Date().time, "yyyy-MM-dd"),
        effTime: Int = 0,
        totalHour: Int = 0,
        totalMin: Int = 0,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier.padding(start = 21.dp, top = 4.dp),
                text = date,
                color = Color(0xFF909399),
            )
            Divider(
                modifier = Modifier.padding(start = 21.dp, top = 10.dp, bottom = 21.dp),
                thickness = 0.5.dp,
                color = Color(0x33979797),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 21.dp, vertical = 28.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "我刚刚完成",
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    // The fixed 200dp width makes long duration text wrap inside the left column
                    // instead of pushing the image in the Row to the right.
                    Text(
                        modifier = Modifier.width(200.dp),
                        text = buildAnnotatedString {
                            // Builds five spans: minute digits, their unit, second digits, their
                            // unit and a fixed suffix. Digits and units use separate styles. For
                            // example, effTime 61 renders "1分钟1秒有效时长运动". With effTime 0, both
                            // helpers return "", so only the suffix is shown.
                            withStyle(
                                style = SpanStyle(
                                    color = RefreshIndicatorDefaults.accentColor(),
                                    fontSize = 42.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            ) {
                                append(effTime2Min(effTime))
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = Color(0xFF747A86), fontSize = 15.sp
                                )
                            ) {
                                // The unit is appended only when effTime2Min produced digits. Zero
                                // minutes therefore leaves neither a number nor a stray unit, and
                                // the same rule applies to seconds below.
                                append(if (effTime2Min(effTime).isEmpty()) "" else "分钟")
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = RefreshIndicatorDefaults.accentColor(),
                                    fontSize = 42.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            ) {
                                append(effTime2second(effTime))
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = Color(0xFF747A86),
                                    fontSize = 15.sp,
                                )
                            ) {
                                append(if (effTime2second(effTime).isEmpty()) "" else "秒")
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = Color(0xFF747A86),
                                    fontSize = 15.sp,
                                )
                            ) {
                                append("有效时长运动")
                            }
                        },
                    )
                    Text(
                        modifier = Modifier.padding(top = 35.dp),
                        text = "累计有效时长",
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    // Hides a zero part only when the other part is non-zero. For example, 0h30m
                    // shows "30分钟", 2h0m shows "2小时", and 2h30m shows "2小时30分钟". When both are 0,
                    // neither condition holds, so "0小时0分钟" is shown rather than empty text.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = RefreshIndicatorDefaults.accentColor(),
                                    fontSize = 42.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            ) {
                                // The number and its unit below use the same condition, so a
                                // hidden hour value never leaves "小时" behind.
                                append(if (totalHour == 0 && totalMin != 0) "" else totalHour.toString())
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = Color(0xFF747A86),
                                    fontSize = 15.sp
                                )
                            ) {
                                append(if (totalHour == 0 && totalMin != 0) "" else "小时")
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = RefreshIndicatorDefaults.accentColor(),
                                    fontSize = 42.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            ) {
                                // This mirrors the hour rule: minutes are dropped only when there
                                // is a non-zero hour value to show instead.
                                append(if (totalMin == 0 && totalHour != 0) "" else totalMin.toString())
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = Color(0xFF747A86),
                                    fontSize = 15.sp
                                )
                            ) {
                                append(if (totalMin == 0 && totalHour != 0) "" else "分钟")
                            }
                        })
                }
                // fillMaxWidth inside the Row takes the width left after the text column.
                // CenterEnd then pins the picture to the right edge of that space.
                Image(
                    painter = painterResource(id = R.drawable.train_img_eff_left),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth(),
                    alignment = Alignment.CenterEnd,
                )
                Divider(
                    modifier = Modifier.padding(start = 21.dp, top = 0.dp, bottom = 21.dp),
                    thickness = 0.5.dp,
                    color = Color(0x33979797),
                )
            }
        }
    }

    /**
     * A 148dp banner showing the user's avatar and the number of days since joining, drawn over a
     * cropped background image.
     */
    @Composable
    fun TopHeader(
        avatar: String = "",
        totalDay: Int = 0,
    ) {
        Box(
            modifier = Modifier
                .height(148.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The background is drawn first and fills the Box, so the Row below is drawn on top of
            // it.
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(id = R.drawable.train_bg_share_eff_top),
                contentDescription = "",
                contentScale = ContentScale.Crop,
            )
            // The 58dp top padding places the avatar row in the lower part of the 148dp banner.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 21.dp, top = 58.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The request is rebuilt on each recomposition from the current avatar value. The
                // same placeholder drawable is used while loading and on failure, so a broken
                // avatar looks the same as one still loading. Crossfade is off, so the image
                // replaces the placeholder directly.
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .data(avatar)
                    .scale(Scale.FILL)
                    .placeholder(R.drawable.train_share_user_placeholder)
                    .error(R.drawable.train_share_user_placeholder)
                    .crossfade(false)
                    .build()
                // clip runs before size, so the 50dp square is cut to a circle. Crop fills that
                // circle without leaving bars.
                Image(
                    painter = rememberAsyncImagePainter(imageRequest),
                    contentDescription = "doctor",
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(50.dp),
                    contentScale = ContentScale.Crop,
                )
                Column(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "我已加入「 钥健康训练计划 」",
                        color = RefreshIndicatorDefaults.headerTextColor(),
                        fontWeight = FontWeight.Thin,
                    )
                    // The day count is rendered in a large white span followed by a smaller "天"
                    // unit. A count of 0 still prints "0天", because no condition hides it.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = Color.White,
                                    fontSize = 27.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            ) {
                                append("$totalDay")
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = Color.White,
                                    fontSize = 15.sp,
                                )
                            ) {
                                append("天")
                            }
                        },
                    )
                }
            }
        }
    }

    /**
     * The returned lambda is what the base class renders. Each collectAsState subscribes to one
     * view model state, so results from getCompleteShareData recompose the affected sections. The
     * second TopHeader argument is positional and binds to totalDay. The four EffShareContent
     * arguments map in order to date, effTime, totalHour and totalMin.
     */
    @Composable
    override fun getComposeContent(): @Composable () -> Unit = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TopHeader(
                    avatar = mViewModel.avatar.collectAsState().value,
                    mViewModel.registeredDays.collectAsState().value
                )
                EffShareContent(
                    mViewModel.date.collectAsState().value,
                    mViewModel.efficientDuration.collectAsState().value,
                    mViewModel.hours.collectAsState().value,
                    mViewModel.minutes.collectAsState().value,
                )
                EffShareBottom()
            }
        }
    /**
     * A fixed key returned to the base class for this share page; its use there is not shown here.
     */
    override val sharePageProperty: String
        get() = "effectDurationShare"

    /**
     * LaunchManager is called before PageManger's begin call. The PageManger begin and end calls
     * sit on either side of super.onCreate, so that span covers the base class's creation work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    /**
     * Same begin/super/end bracket as onCreate, but without a LaunchManager call.
     */
    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    /**
     * Only a LaunchManager call before super; PageManger is not called here.
     */
    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    /**
     * Unlike the other overrides, the LaunchManager call comes after super and the PageManger end
     * call, and it passes false as its last argument.
     */
    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    /**
     * Same order as onCreate: LaunchManager first, then the PageManger bracket around
     * super.onStart.
     */
    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    /**
     * Like onRestart, this makes a single LaunchManager call before super with no PageManger
     * bracket.
     */
    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

}
