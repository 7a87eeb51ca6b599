/*
 * Runs a phone-binding screen in which the user types an 11-character phone number and a
 * 4-character code, then submits both to BindPhoneVerifyViewModel.verifyCaptcha. Tapping the send
 * label stores the typed phone in phoneValue and opens a ViaWebDialog; a later "captcha_confirm"
 * event from LiveEventBus calls requestCaptcha with that stored phone. When captchaSentLiveData
 * emits true, beginCountDown rewrites the shared codeText state and sets isCounting, which blocks
 * further send taps. The observers in addObserver react to view-model results: a true
 * verifySuccessLiveData shows a toast and routes to the login page, and a true
 * verifyFailedLiveData calls completeWechatBind and schedules finish(). The lifecycle overrides
 * wrap the base calls with page tracing.
 */
package com.melranor.login.ui

import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.efs.sdk.launch.LaunchManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseComposeActivity
import com.melranor.base.extension.countDown
import com.melranor.base.util.AppContext
import com.melranor.compose.edittext.SimpleTextField
import com.melranor.hybrid.iml.ViaWebDialog
import com.melranor.hybrid.iml.bean.ViaJsEvent
import com.melranor.login.R
import com.melranor.login.viewmodel.BindPhoneVerifyViewModel
import toast.ToastUtil
import kotlinx.coroutines.delay
import router.Router
import route.RouteAnnotation

@RouteAnnotation
class BindPhoneVerifyActivity : BaseComposeActivity<BindPhoneVerifyViewModel>() {

    /**
     * Defaults to false, which hides the back arrow in Content and makes onBackPressed ignore the
     * system back. It is a plain var, so Compose only sees its value at composition time.
     */
    var showBack = false

    /**
     * A plain field, not Compose state; it gates send-label taps and stops beginCountDown from
     * starting a second countdown while one is running.
     */
    private var isCounting = false
    /**
     * Holds the send label's text and colour together; because CodeVerify reads it during
     * composition, each write from the countDown callbacks recomposes the label.
     */
    private val codeText = mutableStateOf(Pair("发送验证码", Color(0xFF316CF5)))

    /**
     * Content passes in the same state holders that Phone and Submit use, so the phone typed in
     * Phone is readable here when the label is tapped.
     */
    @Composable
    private fun CodeVerify(
        inputPhoneValue: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue("")),
        inputCodeValue: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue("")),
    ) {
        Row(
            Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(color = Color(0x19648CCE))
                    .height(55.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // An edit that would exceed 4 characters is dropped whole rather than truncated:
                // pasting "12345" into an empty field leaves it empty.
                SimpleTextField(
                    value = inputCodeValue.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(start = 8.dp),
                    onValueChange = { str ->
                        if (str.text.length <= 4)
                            inputCodeValue.value = str
                    },
                    inputIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.vai_icon_password),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp)
                        )
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    inputLabelText = { Text(text = "验证码", fontSize = 16.sp) },
                    cursorBrush = SolidColor(Color(0xFF316CF5))
                )
            }

            Text(
                text = codeText.value.first,
                modifier = Modifier
                    .padding(start = 26.dp, end = 15.dp)
                    .wrapContentWidth()
                    .clickable {
                        // Taps during a countdown do nothing, so no second dialog or request can
                        // start until end resets the flag.
                        if (isCounting) return@clickable
                        // Captured now because the code request is sent later from the
                        // LiveEventBus observer, outside composition, which cannot read the text
                        // field state.
                        phoneValue = inputPhoneValue.value.text
                        // Only opens the dialog; no request is sent until the dialog posts a
                        // "captcha_confirm" event.
                        ViaWebDialog().show( supportFragmentManager , null)
                    },
                style = TextStyle(
                    color = codeText.value.second,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400
                )
            )
        }
    }

    @Composable
    override fun getComposeContent(): @Composable () -> Unit {
        return {
            Content()
        }
    }

    @Composable
    private fun Content() {
        val interactionSource = remember { MutableInteractionSource() }

        // Remembered here and passed down so all three child composables share one copy that
        // survives recomposition.
        val inputPhoneValue = remember { mutableStateOf(TextFieldValue()) }
        val inputCodeValue = remember { mutableStateOf(TextFieldValue()) }

        val validPhoneAndCode = remember { mutableStateOf(false) }
        // Recomputed on every recomposition from the current text lengths. Only length is checked,
        // so "13800138000" with "1234" enables Submit, while 10 digits or a 3-digit code does not.
        validPhoneAndCode.value =
            inputPhoneValue.value.text.length == 11 && inputCodeValue.value.text.length == 4

        Box(modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()) {
            Image(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(),
                painter = painterResource(R.drawable.bg_bind_phone),
                contentDescription = "",
                contentScale = ContentScale.FillBounds
            )
            // Read as a plain field, so changing showBack after the first composition has no
            // effect until something else causes a recomposition.
            if (showBack) {
                Box(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 40.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // indication = null above removes the ripple, and the shared
                            // interactionSource is remembered in Content.
                            finish()
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.via_ui_black_arrow),
                        contentDescription = "",
                        modifier = Modifier
                            .width(40.dp)
                            .height(40.dp),
                        contentScale = ContentScale.Inside
                    )
                }
            }
            Column(
                Modifier
                    .padding(start = 24.dp, top = 190.dp, end = 24.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Phone(inputPhoneValue)
                CodeVerify(inputPhoneValue, inputCodeValue)
                Submit(enable = validPhoneAndCode.value) {
                    // Note the argument order: the code goes first and the phone second.
                    mViewModel.verifyCaptcha(inputCodeValue.value.text, inputPhoneValue.value.text)
                }
            }
        }

    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun Phone(
        inputPhoneValue: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue("")),
    ) {
        // Remembered so the same requester stays attached through focusRequester across
        // recompositions.
        val mFocusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        // Focus the phone field and open the keyboard shortly after the screen appears
        LaunchedEffect(Unit) {
            // Keyed on Unit, so this runs once when Phone enters composition rather than on each
            // keystroke; keyboardController may be null, in which case only focus is requested.
            delay(300)
            mFocusRequester.requestFocus()
            keyboardController?.show()
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(color = Color(0x19648CCE))
                .height(55.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Same rule as the code field, with a limit of 11: any edit that would make the text
            // longer than 11 characters is discarded entirely.
            SimpleTextField(
                value = inputPhoneValue.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .focusRequester(mFocusRequester)
                    .padding(start = 8.dp),
                onValueChange = { str ->
                    if (str.text.length <= 11)
                        inputPhoneValue.value = str
                },
                inputIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.via_ui_phone),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp)
                    )
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                inputLabelText = { Text(text = "手机号", fontSize = 16.sp) },
                cursorBrush = SolidColor(Color(0xFF316CF5))
            )
        }
    }

    @Composable
    private fun Submit(enable: Boolean = false, onClick: (() -> Unit)? = null) {

        // Both gradient stops share one colour, so the button paints solid blue when enabled and
        // solid grey when disabled.
        val brush = if (enable) {
            Brush.horizontalGradient(
                colors = listOf(Color(0xFF316CF5), Color(0xFF316CF5))
            )
        } else {
            Brush.horizontalGradient(
                colors = listOf(Color(0xFFDCDFE5), Color(0xFFDCDFE5))
            )
        }

        // clickable(enabled = enable) disables the tap itself, not just the colour, so onClick
        // cannot fire until validPhoneAndCode is true.
        Box(
            modifier = Modifier
                .padding(top = 30.dp)
                .fillMaxWidth()
                .height(55.dp)
                .clip(RoundedCornerShape(27.dp))
                .background(brush)
                .clickable(enabled = enable) {
                    onClick?.invoke()
                }
        ) {
            Text(
                text = "确定",
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.W500
            )
        }
    }

    /**
     * Called only from the captchaSentLiveData observer; the guard stops a repeated true emission
     * from starting an overlapping countdown that would fight over codeText.
     */
    private fun beginCountDown() {
        if (isCounting) return
        // start and end switch isCounting, which is what blocks taps on the send label; next
        // only updates the seconds shown.
        countDown(
            start = {
                isCounting = true
                codeText.value = Pair("60秒后重试", Color(0xFF9199A8))
            },
            next = {
                codeText.value = Pair("${it}秒后重试", Color(0xFF9199A8))
            },
            end = {
                isCounting = false
                codeText.value = Pair("发送验证码", Color(0xFF316CF5))
            }
        )
    }

    override fun addObserver() {

        // Shows a blocking centre loader with a wait message while loading is true and hides it on
        // false.
        mViewModel.loading.observe(self) {
            if (it) {
                showCenterLoading("请等待")
            } else {
                hideCenterLoading()
            }
        }
        // Every message is shown as a toast with the left-icon layout except one fixed
        // unknown-error text, which is suppressed.
        mViewModel.toastMessage.observe(self) { errorMsg ->
            if (errorMsg != "未知错误") {
                ToastUtil.makeText(AppContext.getContext(), R.layout.via_layout_left_icon, errorMsg, Toast.LENGTH_SHORT).apply {
                    show()
                }
            }
        }

        mViewModel.verifySuccessLiveData.observe(this) {
            if (it) {
                ToastUtil.makeText(AppContext.getContext(), R.string.captcha_reload).apply {
                    show()
                }
                // Navigation is deferred by 2000 ms; this activity is not finished here, so it
                // stays in place behind the routed page.
                Router.build("/login/login")
                    .withDelay(2000L).navigate(this)
            }
        }

        mViewModel.verifyFailedLiveData.observe(this) {
            if (it) {
                // completeWechatBind is called at once, while finish() is only posted 3000 ms
                // later through the binding root view; if mBinding or its root is null, nothing is
                // posted and the screen stays open.
                mViewModel.completeWechatBind()
                mBinding?.root?.postDelayed({
                    finish()
                }, 3000L)
            }
        }

        // Starting the countdown only after the view model reports a sent code means a failed
        // request leaves the label tappable.
        mViewModel.captchaSentLiveData.observe(this) {
            if (it) {
               beginCountDown()
            }
        }

        // Events from the web dialog arrive here; any other event name is ignored, and null data
        // is sent as an empty string.
        LiveEventBus.get(ViaJsEvent::class.java).observe(this) {
            if (it.name == "captcha_confirm") {
                // Uses the phone captured when the label was tapped, so edits made to the phone
                // field while the dialog is open are not sent.
                mViewModel.requestCaptcha(phoneValue, it.data ?: "")
            }
        }

    }

    /**
     * Written only by the send-label tap and read only by the dialog event observer. It is empty
     * until the first tap.
     */
    private var phoneValue:String = ""

    // Back navigation is only allowed when showBack is set
    override fun onBackPressed() {
        if (!showBack) return
        super.onBackPressed()
    }

    override fun keyboardEnable(): Boolean {
        return false
    }

    /**
     * Begin and end traces bracket super.onCreate, so the traced span covers the base class's
     * setup, including the call that builds the Compose content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    /**
     * Same bracketing pattern as onCreate; onStart follows it too, while onRestart and onStop only
     * record one trace before the base call.
     */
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
        // Recorded after the base call and after PageManger's end trace, with false as the last
        // argument, unlike the other LaunchManager traces in this class.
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

    /**
     * Returns true to the base class hook for the status bar font setting; the base class decides
     * how it is applied.
     */
    override fun statusBarDarkFont(): Boolean {
        return true
    }

}
