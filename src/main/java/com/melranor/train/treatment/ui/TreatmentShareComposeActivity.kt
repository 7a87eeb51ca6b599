/*
 * Renders a treatment-plan share card in Compose and hooks it into a base share activity.
 * getComposeContent returns a lambda that stacks Doctor, Title, SubTitle and Content on a vertical
 * gradient. Each of these reads StateFlow values from the activity's TreatmentShareViewModel
 * through collectAsState, so the card recomposes whenever a value is emitted. createShareViews
 * adds a QR code strip to the views the base class supplies. The lifecycle overrides only wrap
 * each super call in page-trace markers.
 */
package com.melranor.train.treatment.ui

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.util.ScreenUtils
import com.melranor.train.base.BaseShareComposeActivity
import com.melranor.train.base.ShareAddView
import com.melranor.train.treatment.TreatmentShareViewModel
import com.melranor.train.widget.ViaDoctorCodeView
import com.melranor.viaui.utils.dpIntToPixels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.melranor.train.R

/**
 * 分享专用的ComposeActivity
 */
class TreatmentShareComposeActivity :
    BaseShareComposeActivity<TreatmentShareViewModel>() {

    // 默认渐变色
    private val colors = listOf(
        Color(0xFF5C92FF),
        Color(0xFF3172F5)
    )

    /**
     * Takes the base class's list and appends one more view: a QR code built from qrUrl, as wide
     * as the screen and 200 dp tall after conversion to pixels. The QR string is read once, when
     * this method runs, so a qrUrl value set later does not reach this view. A null value is
     * passed on as an empty string instead.
     */
    override fun createShareViews(): MutableList<ShareAddView> {
        val list = super.createShareViews()
        list.add(
            ShareAddView(
                ViaDoctorCodeView(this@TreatmentShareComposeActivity).apply {
                    setQrString(mViewModel.qrUrl.value ?: "")
                },
                ScreenUtils.getScreenWidth(this@TreatmentShareComposeActivity),
                200.dpIntToPixels()
            )
        )
        return list
    }

    override val sharePageProperty: String
        get() = "schemeGenerateShare"

    /**
     * Returns the card as a lambda for the base class to host. The order of children in the Column
     * is the on-screen order from top to bottom. The gradient brush fills the whole width and
     * height behind all four sections, and only Content paints its own white block over it. Each
     * child gets mViewModel explicitly, so their viewModel() defaults are not used here.
     */
    @Composable
    override fun getComposeContent(): @Composable (() -> Unit) {
        return {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(Brush.verticalGradient(colors)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Doctor(mViewModel)
                Title(mViewModel)
                SubTitle()
                Content(mViewModel)
            }
        }
    }

    /**
     * Each trace begin marker comes before the super call and each end marker after it, so the
     * traced span covers exactly the superclass work. Moving either marker across super changes
     * what is measured. The LaunchManager call is issued before the span opens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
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

    /**
     * Here the LaunchManager call comes last, after the page span closes. It is the only call in
     * this class that passes false as its flag.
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

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}

/**
 * Draws the white card body with rounded bottom corners, inset 14 dp on each side from the
 * gradient. It has three headed sections, split by hairline dividers: target durations from
 * validDuration, the training period from totalWeek, and per-stage weeks from stageWeeks. Each
 * section is an icon-and-label row followed by value rows. When this is called without an
 * argument, the model comes from viewModel(), the ViewModel scoped to the nearest store owner.
 */
@Composable
fun Content(model: TreatmentShareViewModel = viewModel()) {
    Column(
        modifier = Modifier
            .padding(14.dp,0.dp, 14.dp, 0.dp)
            .fillMaxWidth()
            .background(
                Color.White,
                shape = RoundedCornerShape(0.dp, 0.dp, 10.dp, 10.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The first heading row sets the starting and final target labels side by side, with the
        // arrow icon between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(
                    id = R.drawable.treatment_share_star,
                ),contentDescription = "content_star",
                modifier = Modifier.padding(start = 19.dp)
            )
            Text(
                text = "起始目标",
                modifier = Modifier.padding(start = 13.dp),
                color = Color(0xFF3F444D),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
            Image(
                painterResource(
                    id = R.drawable.treatment_share_goto,
                ),contentDescription = "content_goto",
                modifier = Modifier.padding(start = 13.dp)
            )
            Text(
                text = "最终目标",
                modifier = Modifier.padding(start = 19.dp),
                color = Color(0xFF3F444D),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The value is rendered with toString and this Text recomposes each time validDuration
            // emits.
            Text(
                text = model.validDuration.collectAsState().value.toString(),
                modifier = Modifier.padding(start = 58.dp),
                color = Color(0xFF316CF5),
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "分钟有效时长",
                modifier = Modifier.padding(start = 3.dp,top = 9.dp),
                color = Color(0xFF316CF5),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal
            )
            Text(
                text = "150",
                modifier = Modifier.padding(start = 22.dp),
                color = Color(0xFF316CF5),
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "分钟有效时长",
                modifier = Modifier.padding(start = 3.dp,top = 9.dp),
                color = Color(0xFF316CF5),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal
            )
        }
        androidx.compose.material.Divider(
            modifier = Modifier.padding(start = 19.dp, top = 14.dp, end = 19.dp, bottom = 0.dp),
            color = Color(0x33979797),
            thickness = 0.5.dp
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 21.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(
                    id = R.drawable.treatment_share_flag,
                ),contentDescription = "content_flag",
                modifier = Modifier.padding(start = 19.dp)
            )
            Text(
                text = "训练周期",
                modifier = Modifier.padding(start = 13.dp),
                color = Color(0xFF3F444D),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Title reads totalWeek too, so the heading text and this row always show the same
            // week count.
            Text(
                text = model.totalWeek.collectAsState().value.toString(),
                modifier = Modifier.padding(start = 58.dp),
                color = Color(0xFF316CF5),
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "周",
                modifier = Modifier.padding(start = 3.dp,top = 9.dp),
                color = Color(0xFF316CF5),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal
            )
        }
        androidx.compose.material.Divider(
            modifier = Modifier.padding(start = 19.dp, top = 14.dp, end = 19.dp, bottom = 0.dp),
            color = Color(0x33979797),
            thickness = 0.5.dp
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 21.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(
                    id = R.drawable.treatment_share_heart,
                ),contentDescription = "content_heart",
                modifier = Modifier.padding(start = 19.dp)
            )
            Text(
                text = "训练获益",
                modifier = Modifier.padding(start = 13.dp),
                color = Color(0xFF3F444D),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // The stage image appears only when at least one stage week exists. With an empty list the
        // section keeps its heading but shows neither the image nor any week labels, because the
        // Row below then has no children.
        if (model.stageWeeks.collectAsState().value.isNotEmpty()){
            Image(
                painterResource(
                    id = R.drawable.treatment_share_model_without_inflammation,
                ),contentDescription = "model_icon",
                modifier = Modifier.padding(start = 24.dp, top = 13.dp, end = 24.dp, bottom = 0.dp)
            )
        }
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 20.dp, top = 3.dp, end = 20.dp, bottom = 21.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every entry takes weight 1, so the row's width, after 20 dp of padding on each side,
            // is split evenly. Four entries each get a quarter of the width and are centered in
            // it, and an entry of 3 prints as "3 周". The number of labels follows the list length,
            // with no upper limit.
            model.stageWeeks.collectAsState().value.forEach {
                Text(
                    text = "$it 周",
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}

/**
 * Loads the doctor's picture from doctorUrl with Coil and clips it to a 58 dp circle, cropped to
 * fill. The placeholder drawable shows while loading and also when loading fails. Crossfade is
 * off, so the image replaces the placeholder at once. Size.ORIGINAL requests the image at its own
 * pixel size rather than the 58 dp target, and a new request is made whenever doctorUrl emits a
 * new value.
 */
@Composable
fun Doctor(model: TreatmentShareViewModel = viewModel()) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(model.doctorUrl.collectAsState().value)
                    .size(Size.ORIGINAL)
                    .placeholder(R.drawable.train_share_user_placeholder)
                    .error(R.drawable.train_share_user_placeholder)
                    .crossfade(false)
                    .build()
            ),
            contentDescription = "doctor",
            modifier = Modifier
                .clip(CircleShape)
                .size(58.dp),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Box stacks its children in order, so the heading text is drawn over the background image, offset
 * 17 dp from its top-left corner. FillWidth scales the image to the full row width and lets its
 * height follow the aspect ratio, which sets the height of this block.
 */
@Composable
fun SubTitle() {
    Row(
        modifier = Modifier
            .padding(
                start = 14.dp,
                top = 24.dp,
                end = 14.dp,
                bottom = 0.dp
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painterResource(
                    id = R.drawable.treatment_share_title_bg,
                ),contentDescription = "搜索",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
            Text(
                text = "我的训练计划",
                modifier = Modifier.padding(start = 17.dp, top = 17.dp),
                color = Color(0xFF3A3553),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Shows a centered heading between two icons, with the 24 dp padding on the outer side of each
 * icon. The description is a string resource formatted with totalWeek as its argument, so a value
 * of 12 goes into the resource's format placeholder. The text is formatted again whenever
 * totalWeek emits.
 */
@Composable
fun Title(model: TreatmentShareViewModel = viewModel()) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 11.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(
                id = R.drawable.treatment_share_left_title_icon,
            ),contentDescription = "title_left_icon",
            modifier = Modifier.padding(start = 24.dp)
        )
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(id = R.string.treatment_share_title),
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal
            )
            Text(
                text = stringResource(id = R.string.treatment_share_description,model.totalWeek.collectAsState().value),
                modifier = Modifier.padding(start = 11.dp, top = 4.dp, end = 11.dp, bottom = 0.dp),
                color = Color.White,
                fontSize = 13.sp,
            )
        }
        Image(
            painterResource(
                id = R.drawable.treatment_share_right_title_icon,
            ),contentDescription = "title_right_icon",
            modifier = Modifier.padding(end = 24.dp)
        )
    }
}
