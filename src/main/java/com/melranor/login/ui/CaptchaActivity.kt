/*
 * Runs the verification-code screen: it shows a resend countdown, enables the continue button once
 * a code is sent and submits the typed code through the view model. State flows from the view
 * model's live data into the views, while input (typed code, continue tap, the web dialog's
 * confirm event) flows back as view-model calls. The countdown starts in initData and is cancelled
 * in onDestroy, so the two calls stay paired. Several lifecycle callbacks wrap their superclass
 * call in page-tracing begin and end markers.
 */
package com.melranor.login.ui

import app.analytics.TrackUtil
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import com.efs.sdk.launch.LaunchManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.onClick
import com.melranor.hybrid.iml.ViaWebDialog
import com.melranor.hybrid.iml.bean.ViaJsEvent
import com.melranor.login.R
import com.melranor.login.databinding.ActivityCaptchaBinding
import com.melranor.login.viewmodel.CaptchaViewModel
import com.melranor.login.viewmodel.secondsOrDefault
import event.PageEvent
import router.Router
import route.RouteAnnotation
import app.login.links.CaptchaLinkSpan
import toast.ToastUtil
import login.widget.CaptchaInputListener

@RouteAnnotation("/login/captcha")
class CaptchaActivity : BaseMvvmActivity<ActivityCaptchaBinding, CaptchaViewModel>() {

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mVerificationCodeListener: CaptchaInputListener

    override fun statusBarDarkFont(): Boolean {
        return true
    }

    override fun getViewBinding(): ActivityCaptchaBinding {
        return ActivityCaptchaBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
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

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    /**
     * Maps the view model's codeSent flag onto the continue button: true enables it with the
     * selected background, and false disables it with the normal background.
     */
    private fun checkButton(isSent: Boolean) {
        if (isSent) {
            mBinding!!.continueButton.isEnabled = true
            mBinding!!.continueButton.setBackgroundResource(R.drawable.phone_bind_button_select_background)
        } else {
            mBinding!!.continueButton.isEnabled = false
            mBinding!!.continueButton.setBackgroundResource(R.drawable.phone_bind_button_normal_background)
        }
    }

    /**
     * Renders the timer text for each countdown state. Only WAITED enables the text, which is the
     * state in which a tap is meant to open the web dialog. WAITING shows the remaining seconds
     * through secondsOrDefault and greys the text. ERROR turns it red. Any other state leaves the
     * text unchanged.
     */
    private fun checkTimer(codeDes: CaptchaViewModel.CodeDes) {
        when (codeDes) {
            CaptchaViewModel.CodeDes.WAITING -> {
                mBinding?.timerText?.text = String.format(
                    getString(R.string.captcha_time_waiting),
                    secondsOrDefault(mViewModel.waitSeconds)
                )
                mBinding?.timerText?.setTextColor(
                    ContextCompat.getColor(
                        baseContext,
                        R.color.color_747A86
                    )
                )
                mBinding?.timerText?.isEnabled = false
            }
            CaptchaViewModel.CodeDes.WAITED -> {
                mBinding?.timerText?.text = getString(R.string.captcha_time_waited)
                mBinding?.timerText?.isEnabled = true
                mBinding?.timerText?.setTextColor(
                    ContextCompat.getColor(
                        baseContext,
                        R.color.color_316CF5
                    )
                )
            }
            CaptchaViewModel.CodeDes.ERROR -> {
                mBinding?.timerText?.text = getString(R.string.captcha_time_error)
                mBinding?.timerText?.isEnabled = false
                mBinding?.timerText?.setTextColor(Color.RED)
            }
            else -> {

            }
        }
    }

    override fun addObserver() {
        super.addObserver()

        mViewModel.status.observe(this) {
            checkTimer(it)
        }
        mViewModel.codeSent.observe(this) {
            checkButton(it)
        }
        // A true value closes the screen at once.
        mViewModel.bindLoading.observe(this) {
            if (it) {
                finish()
            }
        }
        // After verification the WeChat login is completed, and the screen finishes 3000 ms later.
        // The delay is posted on the code input view, so finish runs on the main thread.
        mViewModel.verified.observe(this) { verified ->
            if (verified) {
                mViewModel.completeWechatLogin()
                mBinding?.codeInput?.postDelayed({
                    finish()
                }, 3000)
            }
        }

        mViewModel.errMsg.observe(this) { errMsg ->
            ToastUtil.makeText(this, errMsg).show()
        }
        // A true value shows the reload toast and goes back to /login/login through withClearTask.
        mViewModel.retry.observe(this) { retry ->
            if (retry) {
                ToastUtil.makeText(this, R.string.captcha_reload).show()
                Router.build("/login/login").withClearTask().navigate()
            }
        }
        // Events come from web content. Only the one named "captcha_confirm" is handled, and a
        // null payload is passed on as an empty string.
        LiveEventBus.get(ViaJsEvent::class.java).observe(this) {
            if (it.name == "captcha_confirm") mViewModel.confirmCaptcha(it.data ?: "")
        }
    }

    override fun initData() {
        super.initData()

        // The matching cancelCountDown call is in onDestroy.
        mViewModel.startCountDown()
    }

    override fun initView() {
        super.initView()

        mVerificationCodeListener = CaptchaInputListener(mViewModel)
        mBinding?.codeInput?.setOnInputListener(mVerificationCodeListener)

        val string = String.format(
            getString(R.string.captcha_description), mViewModel.phoneNumber
        )
        val spannableStringBuilder = SpannableStringBuilder(string)
        // The link span covers the last two characters of the formatted text, so the text must be
        // at least two characters long. For example, a 20-character text gets the span on indices
        // 18 and 19. A shorter text gives a negative start index, and setSpan throws.
        val keowledgeSpan = CaptchaLinkSpan(mViewModel)
        spannableStringBuilder.setSpan(
            keowledgeSpan,
            spannableStringBuilder.length - 2,
            spannableStringBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod lets the span receive taps, and the transparent highlight hides the
        // tap flash.
        mBinding?.descriptionText?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.descriptionText?.highlightColor = ContextCompat.getColor(
            this,
            R.color.transparent
        )
        mBinding?.descriptionText?.text = spannableStringBuilder
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer drives this screen's observers after destruction.
        mViewModel.cancelCountDown()
    }

    override fun setListener() {
        super.setListener()
        mBinding?.continueButton?.onClick {
            // Submits an empty string when the binding or the typed code is null. The tracking
            // event is logged on every tap, whatever the submission's result.
            mViewModel.submitCode(mBinding?.codeInput?.code ?: "")
            val pageEvent = PageEvent.Builder()
                .pageName("mobilenumberInputPage")
                .eventName("c_phoneCodeNext_289").build()
            TrackUtil.trackEventData(pageEvent)
        }
        mBinding?.timerText?.onClick {
            // The dialog's answer returns as the "captcha_confirm" event observed in addObserver.
            val viaWebDialog = ViaWebDialog()
            viaWebDialog.show(this.supportFragmentManager, null)
        }
    }
}
