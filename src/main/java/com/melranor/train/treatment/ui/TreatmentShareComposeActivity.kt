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

    override fun createShareViews(): MutableList<ShareAddView> {
        // Keeps the base class's views and adds the QR code view after them: full screen width,
        // 200dp high.
        val list = super.createShareViews()
        list.add(
            ShareAddView(
                ViaDoctorCodeView(this@TreatmentShareComposeActivity).apply {
                    // A null qrUrl is passed on as an empty string.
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
                // Sections stack from the top in this order.
                Doctor(mViewModel)
                Title(mViewModel)
                SubTitle()
                Content(mViewModel)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each PageManger begin is placed before the super call and its end after it, so each
        // traced span includes the base class's lifecycle work.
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

    /**
     * Only the LaunchManager trace is recorded here, with no PageManger begin/end pair.
     */
    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        // This LaunchManager call runs after super.onResume and passes false, unlike the other
        // hooks, which pass true.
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
