/*
 * Builds a Compose feedback form: a scrollable page with a content field, up to four images, an
 * optional phone field and a submit button that sends the text through the view model and logs an
 * analytics event. The activity owns the keyboard flag, which a global-layout listener sets
 * between onStart and onStop; the flag shows a bar under the scrolling area. The content and phone
 * text live in remembered state in FeedbackCommitContent and are passed down. The content length
 * and image uploads go through the view model, and the activity observes that view model's
 * LiveData for loading, toasts and network errors.
 */
package com.melranor.user.feedback.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.ViewTreeObserver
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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.melranor.compose.edittext.SimpleTextField
import com.melranor.compose.selector.MediaActionListener
import com.melranor.compose.selector.MediaSelectListener
import com.melranor.compose.selector.PicSelectorConfig
import com.melranor.compose.selector.PicSelector
import com.luck.picture.lib.entity.LocalMedia

/**
 * 反馈界面
 */
@RouteAnnotation
@AndroidEntryPoint
class FeedbackCommitActivity : Hilt_FeedbackCommitActivity<FeedbackCommitViewModel>() {

    /**
     * Passed unchanged as the last argument of commit; stays -1 unless something sets it before
     * submitting.
     */
    var typeId: Int = -1
    /**
     * When non-empty, Photo gives it to PicSelector as the only preset entry. An empty value means
     * no preset image.
     */
    var extraImgUri: String = ""
    /**
     * Written by the layout listener and read while composing, so a change shows or hides
     * KeyboardLayout.
     */
    private val keyboardState = mutableStateOf(false)
    /**
     * Holds the exact listener instance so onStop can unregister what onStart registered.
     */
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    @Composable
    override fun getComposeContent(): @Composable () -> Unit {
        return {
            FeedbackCommitContent()
        }
    }


    /**
     * The outer Column gives the scroll area weight(1f), so it fills the height left over by the
     * keyboard bar when that bar is present. The two text states are remembered here so they
     * outlive recompositions and the submit lambda can read them.
     */
    @Composable
    private fun FeedbackCommitContent(
        model: FeedbackCommitViewModel = viewModel()
    ) {
        val scrollState = rememberScrollState()
        val inputContentValue = remember { mutableStateOf(TextFieldValue()) }
        val inputPhoneValue = remember { mutableStateOf(TextFieldValue()) }
        Column {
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
                    // The texts are read through .value when the button is clicked, so commit gets
                    // the current field contents and not those from composition time.
                    model.commit(
                        applicationContext,
                        inputContentValue.value.text,
                        inputPhoneValue.value.text,
                        typeId
                    )
                    // Logged on every click, right after commit is called, whatever the result of
                    // the commit.
                    TrackUtil.trackEvent("c_submitFeedback_255","feedbackSubmitPage")

                }
            }
            if (keyboardState.value) {
                KeyboardLayout()
            }
        }
    }

    /**
     * Fixed page-view identifiers returned to the base class. The page name is the same one sent
     * with the submit event.
     */
    override fun trackEventVId(): String {
        return "v_feedbackSubmitPage_253"
    }

    override fun trackEventVPage(): String {
        return "feedbackSubmitPage"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each begin/end pair wraps the super call, so the traced span covers the base-class work
        // of that lifecycle step.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        // If mBinding or its root is null, no listener is registered and keyboardState keeps its
        // last value.
        val root = mBinding?.root
        // The keyboard counts as shown when it hides more than 15% of the root view
        root?.viewTreeObserver?.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            // Example: root view height 2000 px with a visible frame bottom of 1400 gives
            // keypadHeight 600. That is above 300 (15%), so the flag is true. A bottom of 1950
            // gives 50, so it is false.
            val rect = Rect()
            root.getWindowVisibleDisplayFrame(rect)
            val height = root.rootView.height
            val keypadHeight = height - rect.bottom
            keyboardState.value = keypadHeight > height * 0.15
        }.also { keyboardListener = it })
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
        // Must pair with the registration in onStart. onStart runs again after each restart, so
        // without removal every stop/start cycle would stack another listener on the same tree
        // observer.
        keyboardListener?.let { mBinding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardListener = null
        super.onStop()
    }


    @Composable
    private fun HeadContent() {
        // The leading back icon just finishes the activity.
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
        // Shows the center loading overlay with a fixed label while uploadingState is true and
        // hides it otherwise.
        mViewModel.uploadingState.observe(self) { uploading ->
            if (uploading) {
                showCenterLoading("提交中")
            } else {
                hideCenterLoading()
            }
        }
        mViewModel.toastMessage.observe(self) {
            // Messages equal to this one fixed string are dropped. Every other message is shown as
            // a toast.
            if (it != "未知错误") {
                ToastUtil.makeText(self, it).show()
            }
        }
        // Only NET_ERROR is handled. It shows a fixed network toast and sets the view model's
        // uploading value back to false. All other page states are ignored.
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

    /**
     * Asks for dark status-bar icons over the light page.
     */
    override fun statusBarDarkFont(): Boolean {
        return true
    }

}

/**
 * A 53dp strip with a right-aligned blue button label. It is composed only while keyboardState is
 * true.
 */
@Composable
internal fun KeyboardLayout() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(53.dp)
            .background(Color(0xFFF6F6F6))
            .clickable(enabled = false) {  }
    ) {
        Box(
            modifier = Modifier
                .width(77.dp)
                .height(38.dp)
                .padding(end = 10.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color(0xFF316CF5))
                .align(Alignment.CenterEnd)
        ) {
            Text(
                text = "完成",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/**
 * Stacks the form in order: content title, content field, images, contact title, phone field and
 * submit button. onClick is passed through to Submit unchanged.
 */
@Composable
internal fun PageContent(
    extraImgUri: String?,
    inputContentValue: MutableState<TextFieldValue>,
    inputPhoneValue: MutableState<TextFieldValue>,
    act: FragmentActivity,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = 21.dp)
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
    ) {
        Text(
            text = "问题和意见",
            color = Color(0xFF121824),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(top = 14.dp, start = 14.dp)
        )
        Input(inputContentValue = inputContentValue)

        Photo(extraImgUri, act)

        Text(
            text = "联系方式（选填）",
            color = Color(0xFF121824),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(top = 23.dp, start = 14.dp)
        )

        Phone(inputPhoneValue)

        Submit(onClick = onClick)
    }
}

@Composable
private fun Input(
    inputContentValue: MutableState<TextFieldValue>,
    viewModel: FeedbackCommitViewModel = viewModel(),
) {
    // An edit whose result would exceed 200 characters is rejected whole, not truncated. For
    // example, pasting 10 characters into a 195-character text gives 205, so the field stays at
    // 195.
    val MAX_LENGTH = 200
    // Local counter for the "n/200" label. It starts at 0 to match the empty initial text and is
    // updated only by accepted edits.
    val size = remember { mutableStateOf(0) }
    Box(
        modifier = Modifier
            .padding(start = 14.dp,
                top = 12.dp,
                end = 14.dp)
            .clip(RoundedCornerShape(10.dp))
            .fillMaxWidth()
            .height(165.dp)
            .background(Color(0xFFF3F4F5))
    ) {
        TextField(
            value = inputContentValue.value, onValueChange = {
                if (it.text.length <= MAX_LENGTH){
                    inputContentValue.value = it
                    // Submit reads this length to pick the button colors, so it must be updated on
                    // every accepted edit.
                    viewModel.contentLength.value = it.text.length
                    size.value = it.text.length
                }

            },
            placeholder = {
                Text(
                    modifier = Modifier,
                    text = "请描述你所遇到的问题或针对APP的意见或建议，我们将第一时间给予解答。（不少于10个字）"
                )
            },
            colors = TextFieldDefaults.textFieldColors(
                cursorColor = MaterialTheme.colors.primary,
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        )

        Text(
            text = "${size.value}/$MAX_LENGTH",
            color = Color(0xFFC8CACC),
            fontSize = 13.sp,
            fontWeight = FontWeight.W400,
            modifier = Modifier
                .padding(end = 12.dp, bottom = 12.dp)
                .align(Alignment.BottomEnd)
        )

    }

}

@Composable
private fun Photo(
    extraImgUri: String?,
    act: FragmentActivity,
    viewModel: FeedbackCommitViewModel = viewModel()
) {

    // Counts uploads that reported success and is shown as "n/4". A failed upload leaves it
    // unchanged.
    val size = remember {
        mutableStateOf(0)
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Text(
                text = "问题截图/图片（选填）",
                color = Color(0xFF121824),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(top = 23.dp, start = 14.dp)
            )
            Text(
                text = size.value.toString() + "/4",
                color = Color(0xFFC8CACC),
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                modifier = Modifier
                    .padding(end = 15.dp)
                    .align(Alignment.BottomEnd)
            )
        }

        Box(
            modifier = Modifier.padding(15.dp)
        ) {
            // A list is built only for a non-empty URI. Otherwise null is passed as extraUri.
            var sourceList : ArrayList<String>? = null
            if(!extraImgUri.isNullOrEmpty()){
                sourceList = arrayListOf()
                sourceList.add(extraImgUri)
            }
            // Caps the selection at four images, four per row. A deleted picture is removed from
            // the view model and the counter drops by one.
            PicSelector(
                act = act,
                extraUri = sourceList,
                config = PicSelectorConfig(
                    maxPic = 4,
                    countPerColumn = 4
                ),
                imageHandler = object : MediaActionListener {
                    // Each selected media with a non-null path is uploaded through the view model.
                    // The boolean result is passed to the selector's listener and also decides
                    // whether the counter increments. Media without a path triggers no upload.
                    override fun onItemAction(media: LocalMedia, isDelete: Int, lis: MediaSelectListener?) {
                        media?.apply {
                            path?.let {
                                viewModel.uploadImage(act, it) {
                                    lis?.onSelectChanged(it, media)
                                    if (it){
                                        size.value++
                                    }
                                }
                            }
                        }
                    }

                },
                onPicDelete = {
                    viewModel.removeImage(it)
                    size.value--
                }
            )
        }

    }
}

@Composable
private fun Phone(
    inputPhoneValue: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue()),
) {
    Box(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .padding(vertical = 12.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(9.dp))
            .height(42.dp)
    ) {
        // Accepts an edit only while the text is at most 11 characters; a longer edit leaves the
        // previous value. The keyboard type only asks for a numeric keyboard.
        SimpleTextField(
            value = inputPhoneValue.value,
            onValueChange = {
                if (it.text.length <= 11) {
                    inputPhoneValue.value = it
                }
            },
            placeholder = {
                Text(text = "请输入手机号（选填）")
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            modifier = Modifier
                .background(Color(0xFFF3F4F5))
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(start = 12.dp),
            cursorBrush = SolidColor(MaterialTheme.colors.primary),
        )
    }
}

@Composable
private fun Submit(
    viewModel: FeedbackCommitViewModel = viewModel(),
    onClick: () -> Unit
) {
    // Highlighted once the feedback content has at least 10 characters
    val brush =
        if (viewModel.contentLength.value >= 10) Brush.horizontalGradient(
            listOf(
                Color(0xFF316CF5), Color(0xFF316CF5)
            )
        ) else Brush.horizontalGradient(listOf(Color(0xFFDBDDE0), Color(0xFFDBDDE0)))

    // A remembered interaction source together with indication = null gives the button no ripple
    // or pressed effect.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .padding(start = 14.dp,
                top = 11.dp,
                end = 14.dp,
                bottom = 14.dp)
            .fillMaxWidth()
            .height(53.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(brush)
            .clickable(
                interactionSource = interactionSource,
                indication = null,

                ) {
                // Clicking always calls onClick, whatever the content length. The 10-character
                // check only chooses between the two gradients, and each gradient uses one color
                // twice, so it draws as a solid fill.
                onClick.invoke()
            }
    ) {
        Text(
            text = "提交反馈",
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.W500,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
