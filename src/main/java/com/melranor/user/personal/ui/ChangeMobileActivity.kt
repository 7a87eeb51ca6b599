/*
 * Lets the user enter a new mobile number, pass a web captcha dialog and then request a
 * verification code before moving on to the code-entry screen. The number given to start travels
 * in the intent extras, is restored into the view model in initData and prefills the input. The
 * text watcher gates the button, and the click handler either rejects the already bound number or
 * opens the captcha dialog. A "captcha_confirm" event from the shared event bus triggers
 * sendVerifyCode, and resultLiveData then opens VerificationCodeActivity. The stopped flag is set
 * in onStop and cleared in onResume so that captcha confirmations are ignored while this screen is
 * not in front.
 */
package com.melranor.user.personal.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.efs.sdk.launch.LaunchManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.isElevenDigitPhone
import com.melranor.base.extension.onClick
import com.melranor.base.extension.trimOrDefault
import com.melranor.base.widgets.TitleBarListener
import com.melranor.hybrid.iml.ViaWebDialog
import com.melranor.hybrid.iml.bean.ViaJsEvent
import com.melranor.user.databinding.UserActivityChangeMobileBinding
import com.melranor.user.personal.viewmodel.ChangeMobileViewModel
import com.melranor.user.verification.ui.VerificationCodeActivity
import toast.ToastUtil
import user.cache.UserInfoCache

/**
 * The view model owns the mobile value and the send request, while this activity wires the inputs,
 * the bus events and the lifecycle flag.
 */
class ChangeMobileActivity : BaseMvvmActivity<UserActivityChangeMobileBinding, ChangeMobileViewModel>() {
    companion object Launcher {
        /**
         * The number is stored under the "mobile" key, which initData hands to the view model
         * through intent.extras.
         */
        fun start(context: Context, mobile: String) {
            val bundle = Bundle()
            bundle.putString("mobile", mobile)
            startWithExtras(context, bundle)
        }

        private fun startWithExtras(context: Context, bundle: Bundle) {
            val intent = Intent(context, ChangeMobileActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /** 页面是否已停止，停止时不处理图形验证回调 */
    private var stopped = false

    override fun getViewBinding() = UserActivityChangeMobileBinding.inflate(layoutInflater)

    override fun statusBarDarkFont() = true

    override fun addObserver() {
        super.addObserver()
        // Any post on this bus key closes this screen, whatever its payload.
        LiveEventBus.get<Any>("user_event_change_info").observe(this) {
            finish()
        }
        /** 收到结果后进入验证码页面 */
        mViewModel.resultLiveData.observe(this) {
            // The number passed on is the view model's mobile, not the field text, and msgId goes
            // through trimOrDefault with an empty default.
            VerificationCodeActivity.startChangeMobile(self, mViewModel.mobile, it.msgId.trimOrDefault(""))
        }
        /** 图形验证通过后发送验证码 */
        LiveEventBus.get(ViaJsEvent::class.java).observe(this) {
            // The bus is shared, so only events named "captcha_confirm" count, and any that arrive
            // between onStop and the next onResume are dropped.
            if (it.name == "captcha_confirm" && !stopped) {
                // The number is read from the field when the captcha is confirmed, not when the
                // button was tapped.
                val mobile = mBinding?.etMobile?.text.toString()
                // The event's data becomes the captcha argument, and a null value is sent as an
                // empty string.
                mViewModel.sendVerifyCode(mobile, it.data.orEmpty())
            }
        }
    }

    override fun initData() {
        super.initData()
        /** 读取启动参数 */
        mViewModel.onRestoreState(intent.extras)
        mBinding?.etMobile?.setText(mViewModel.mobile)
    }

    override fun setListener() {
        super.setListener()
        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })
        mBinding?.etMobile?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // The button is re-evaluated on every edit, so it is enabled only while
                // isElevenDigitPhone accepts the current text.
                mBinding?.btnVerifyCode?.isEnabled = s.isElevenDigitPhone()
            }
        })
        mBinding?.btnVerifyCode?.onClick {
            val mobile = mBinding?.etMobile?.text.toString()
            // If no user info is cached, the right side is null and never equals the typed string,
            // so any number goes on to the captcha.
            if (mobile == UserInfoCache.getUserInfo()?.mobile) {
                ToastUtil.makeText(self, "不可与已绑定手机号一致").show()
            } else {
                ViaWebDialog().show(supportFragmentManager, null)
            }
        }
    }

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

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        // The flag is cleared only after super.onResume, so bus events are handled again from this
        // point.
        stopped = false
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true)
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
        // The flag is set after super.onStop, and it stays set until the next onResume.
        stopped = true
    }
}
