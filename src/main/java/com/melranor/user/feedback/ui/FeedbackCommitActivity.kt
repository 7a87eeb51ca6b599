package com.melranor.user.feedback.ui

import android.graphics.Rect
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.emptypages.Pages
import com.melranor.compose.titlebar.CenterTopAppBar
import com.melranor.user.feedback.ui.ComposableSingletonsFeedbackCommitActivity.titleText
import com.melranor.user.feedback.viewmodel.FeedbackCommitViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.TrackUtil
import route.RouteAnnotation
import toast.ToastUtil

/**
 * 反馈界面
 */
@RouteAnnotation
@AndroidEntryPoint
class FeedbackCommitActivity : Hilt_FeedbackCommitActivity<FeedbackCommitViewModel>() {

    var typeId: Int = -1
    var extraImgUri: String = ""
    private val keyboardState = mutableStateOf(false)

    @Composable
    override fun getComposeContent(): @Composable () -> Unit {
        return {
            FeedbackCommitContent()
        }
    }


    @Composable
    private fun FeedbackCommitContent(
        model: FeedbackCommitViewModel = viewModel()
    ) {
        val scrollState = rememberScrollState()
        // remember keeps the typed text across recompositions only. It is not saved through
        // recreation of the activity.
        val inputContentValue = remember { mutableStateOf(TextFieldValue()) }
        val inputPhoneValue = remember { mutableStateOf(TextFieldValue()) }
        Column {
            // weight(1f) lets the scrolling area take whatever height the keyboard layout leaves
            // free.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(Color(0xFFF5F6F7))
                    .verticalScroll(scrollState)
            ) {
                HeadContent()
                PageContent(
                    extraImgUri,
                    inputContentValue,
                    inputPhoneValue,
                    self
                ) {
                    // Both fields are read at tap time. typeId is sent as -1 unless it was set
                    // before the tap.
                    model.commit(
                        applicationContext,
                        inputContentValue.value.text,
                        inputPhoneValue.value.text,
                        typeId
                    )
                    // Logged on every submit tap once commit returns, whatever its result.
                    TrackUtil.trackEvent("c_submitFeedback_255","feedbackSubmitPage")

                }
            }
            // Recomposes whenever the layout listener flips keyboardState, adding or removing the
            // layout under the scrolling area.
            if (keyboardState.value) {
                KeyboardLayout()
            }
        }
    }

    override fun trackEventVId(): String {
        return "v_feedbackSubmitPage_253"
    }

    override fun trackEventVPage(): String {
        return "feedbackSubmitPage"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        // Begin and end calls wrap super, so each traced span covers the base-class work of that
        // callback.
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        // When mBinding is null no listener is added, so keyboardState stays false and the
        // keyboard layout never shows.
        val root = mBinding?.root
        // The keyboard counts as shown when it hides more than 15% of the root view
        root?.viewTreeObserver?.addOnGlobalLayoutListener {
            val rect = Rect()
            root.getWindowVisibleDisplayFrame(rect)
            val height = root.rootView.height
            // Example: root view height 2000 and visible frame bottom 1300 give keypadHeight 700,
            // above the 300 limit, so the keyboard counts as shown. A 100 px bar at the bottom
            // stays below 300 and reads as hidden.
            val keypadHeight = height - rect.bottom
            keyboardState.value = keypadHeight > height * 0.15
        }
        PageManger.onTracePageEnd(this, "onStart", true)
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
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }


    @Composable
    private fun HeadContent() {
        CenterTopAppBar(
            leading = {
                IconButton(onClick = { finish() }) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
            title = {
                titleText()
            }
        )
    }

    override fun addObserver() {
        mViewModel.uploadingState.observe(self) { uploading ->
            if (uploading) {
                showCenterLoading("提交中")
            } else {
                hideCenterLoading()
            }
        }
        mViewModel.toastMessage.observe(self) {
            // Messages equal to "未知错误" are dropped and show no toast.
            if (it != "未知错误") {
                ToastUtil.makeText(self, it).show()
            }
        }
        mViewModel.pageState.observe(self) {
            when(it) {
                Pages.NET_ERROR -> {
                    ToastUtil.makeText(self, "网络异常，请稍后再试").show()
                    mViewModel.uploading.value = false
                }
                else -> {}
            }
        }

    }

    override fun statusBarDarkFont(): Boolean {
        return true
    }

}
