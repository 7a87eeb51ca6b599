/*
 * Runs a phone-number entry screen that leads into a captcha step. The input field gets a
 * PhoneNumberFormatWatcher built with the view model, and the view model's phoneValid value
 * enables or disables the submit button. Tapping the button opens a ViaWebDialog. A
 * captcha_confirm event from the bus is accepted only while the screen is not stopped, and it
 * sends the encoded number and the event data to obtainCaptcha. A true requestFinished value calls
 * requestCaptcha with the field text. Each lifecycle override wraps its super call with tracing
 * calls.
 */
package com.melranor.login.ui

import app.analytics.TrackUtil
import android.os.Bundle
import android.widget.EditText
import codec.PhoneNumberEncoder
import com.efs.sdk.launch.LaunchManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.onSafeClick as setOnSafeClickListener
import com.melranor.hybrid.iml.ViaWebDialog
import com.melranor.hybrid.iml.bean.ViaJsEvent
import com.melranor.login.R
import com.melranor.login.databinding.ActivityPhoneBindBinding
import com.melranor.login.viewmodel.PhoneBindViewModel
import route.RouteAnnotation
import toast.ToastUtil
import login.widget.PhoneNumberFormatWatcher

@RouteAnnotation("/login/bind")
class PhoneBindActivity : BaseMvvmActivity<ActivityPhoneBindBinding,PhoneBindViewModel>() {

    private lateinit var mEditTextPhoneFormatWatcher: PhoneNumberFormatWatcher
    private lateinit var mEditText: EditText

    /**
     * False from onResume until onStop; while it is true, captcha_confirm events from the bus are
     * ignored.
     */
    private var isHide = false

    /**
     * If this is set before initView runs, the number is written into the input, where the format
     * watcher is already listening.
     */
    var phoneNumber : String? = null

    override fun getViewBinding(): ActivityPhoneBindBinding {
        return ActivityPhoneBindBinding.inflate(layoutInflater)
    }
    override fun trackEventVId(): String {
        return "v_phoneLoginPage_288"
    }
    override fun trackEventVPage(): String {
        return "mobilenumberInputPage"
    }
    override fun setListener() {
        super.setListener()
        // 开始加载验证码页面
        mBinding?.phoneBindButton?.setOnSafeClickListener {
            ViaWebDialog().show(supportFragmentManager, null)
            TrackUtil.trackEventMap("c_phoneCode_502", mapOf("service_type" to "登录"))
        }
    }

    /**
     * Applies phoneValid to the button: true enables it with the selected background, false
     * disables it with the normal one, so the enabled state and the look always change together.
     */
    private fun checkButton(valid: Boolean){
        if (valid){
            mBinding!!.phoneBindButton.isEnabled = true
            mBinding!!.phoneBindButton.setBackgroundResource(R.drawable.phone_bind_button_select_background)
        }else{
            mBinding!!.phoneBindButton.isEnabled = false
            mBinding!!.phoneBindButton.setBackgroundResource(R.drawable.phone_bind_button_normal_background)
        }
    }

    override fun addObserver() {
        super.addObserver()
        mViewModel.phoneValid.observe(this, this::checkButton)
        mViewModel.requestFinished.observe(this) {
            if (it)
                // Only a true value triggers the request, and it uses the field text as shown
                // rather than the encoded form sent to obtainCaptcha below.
                mViewModel.requestCaptcha(mEditText.text.toString())
        }
        mViewModel.errMsgLive.observe(this) {
            ToastUtil.makeText(this, it).show()
        }
        LiveEventBus.get(ViaJsEvent::class.java).observe(this) {
            if (it.name == "captcha_confirm" && !isHide) {
                // A missing event payload is sent as an empty string.
                mViewModel.obtainCaptcha(PhoneNumberEncoder.encode(mEditText.text.toString()), it.data ?: "")
            }
        }
    }

    override fun statusBarDarkFont(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        mEditText = mBinding!!.phoneBindInput
        // The watcher is attached before any prefill, so a preset phoneNumber passes through it
        // just like typed input.
        mEditTextPhoneFormatWatcher = PhoneNumberFormatWatcher(mEditText,mViewModel)
        mEditText.addTextChangedListener(mEditTextPhoneFormatWatcher)
        phoneNumber?.let { mEditText.setText(it) }
    }

    override fun onResume() {
        // Tracing begins before super and ends after it, so it brackets the base class work;
        // isHide is cleared here so that confirmations are accepted again.
        PageManger.onTracePageBegin(this,"onResume",true)
        super.onResume()
        isHide = false
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this,"onResume",true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
        // Set after super, so confirmations that arrive once the screen is stopped are skipped
        // until the next onResume.
        isHide = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this,"onCreate",true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this,"onCreate",true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this,"onPause",true)
        super.onPause()
        PageManger.onTracePageEnd(this,"onPause",true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this,"onStart",true)
        super.onStart()
        PageManger.onTracePageEnd(this,"onStart",true)
    }

}
