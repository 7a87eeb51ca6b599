/*
 * Screen for entering a verification code, opened through startChangeMobile (source 2) or
 * startCancelAccount (source 3), which put the mobile number and either a msgId or a captcha into
 * the launch intent. initView reads source into sourceType and adapts the title, button text and
 * visible links, and initData asks the view model to run handleVerifyAction for that source.
 * LiveData from the view model drive the resend countdown label, the next button's enabled state
 * and the result toasts, and a check result closes the screen. A captcha_confirm event from the
 * web dialog stores its data as the captcha and reruns handleVerifyAction.
 */
package com.melranor.user.verification.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.viaui.utils.resolveColor as getColorCompat
import com.melranor.base.extension.getIntOr
import com.melranor.base.extension.getStringOr
import com.melranor.base.extension.onClick
import com.melranor.base.extension.putPairs
import com.melranor.base.widgets.TitleBarListener
import com.melranor.base.widgets.verificationinputview.ViaVerificationInputView
import com.melranor.hybrid.iml.ViaWebDialog
import com.melranor.hybrid.iml.bean.ViaJsEvent
import com.melranor.network.http.pair
import com.melranor.user.R
import com.melranor.user.databinding.UserActivityVerifyCodeBinding
import com.melranor.user.verification.viewmodel.VerificationCodeViewModel
import toast.ToastUtil

class VerificationCodeActivity :
    BaseMvvmActivity<UserActivityVerifyCodeBinding, VerificationCodeViewModel>() {

    companion object {
        /**
         * Shared by both starters; every extra this screen reads comes from the bundle passed
         * here.
         */
        private fun launchIntent(context: Context, bundle: Bundle) {
            val intent = Intent(context, VerificationCodeActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun startChangeMobile(context: Context, mobile: String, msgId: String) {
            val bundle = Bundle().apply {
                putPairs(
                    pair("mobile", mobile),
                    pair("msgId", msgId),
                    pair("source", 2)
                )
            }
            launchIntent(context, bundle)
        }

        /**
         * Also writes msgId, so that key is present in both flows.
         */
        fun startCancelAccount(context: Context, mobile: String, captcha: String) {
            val bundle = Bundle().apply {
                putPairs(
                    pair("mobile", mobile),
                    pair("captcha", captcha),
                    pair("msgId", ""),
                    pair("source", 3)
                )
            }
            launchIntent(context, bundle)
        }
    }


    // source: 2 = change mobile number, 3 = cancel account
    private var sourceType = 2

    /**
     * Null-safe on mBinding, so calls made while there is no binding do nothing.
     */
    private fun checkButton(enabled: Boolean) {
        mBinding?.btnNext?.isEnabled = enabled
    }

    override fun getViewBinding(): UserActivityVerifyCodeBinding =
        UserActivityVerifyCodeBinding.inflate(layoutInflater)

    override fun addObserver() {
        super.addObserver()
        // A countdown of zero or below enables the resend label with its active color. A positive
        // value, e.g. 45, disables it and shows the seconds left in the muted color.
        mViewModel.regainCountDown.observe(this) {
            if (it <= 0) {
                mBinding?.tvRegainCode?.isEnabled = true
                mBinding?.tvRegainCode?.text = "重新获取验证码"
                mBinding?.tvRegainCode?.setTextColor(getColorCompat(R.color.color_316CF5))
            } else {
                mBinding?.tvRegainCode?.isEnabled = false
                mBinding?.tvRegainCode?.text = "${it}秒后可重新获取验证码"
                mBinding?.tvRegainCode?.setTextColor(getColorCompat(R.color.color_747A86))
            }
        }

        mViewModel.nextEnabled().observe(this) {
            checkButton(it)
        }

        // The send confirmation toast is skipped for the cancel-account flow.
        mViewModel.sendResult.observe(this) {
            if (sourceType != 3) {
                ToastUtil.makeText(self, "验证码发送成功").show()
            }
        }

        // Every emission closes the screen. The toast is skipped for source 3; source 2 gets the
        // rebind text, and any other value gets the generic text.
        mViewModel.checkResult.observe(this) {
            if (sourceType != 3) {
                ToastUtil.makeText(
                    self, when (sourceType) {
                        2 -> {
                            "换绑成功"
                        }
                        3 -> {
                            "注销成功"
                        }
                        else -> {
                            "修改成功"
                        }
                    }
                ).show()
            }
            finish()
        }

        // Bus events are filtered by name. Null data is stored as an empty captcha before
        // handleVerifyAction is retried with the current source.
        LiveEventBus.get(ViaJsEvent::class.java).observe(this) {
            if (it.name == "captcha_confirm") {
                mViewModel.captcha = it.data ?: ""
                mViewModel.handleVerifyAction(sourceType)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Depends on sourceType already holding the intent's value; otherwise the default 2 is
        // used.
        mViewModel.handleVerifyAction(sourceType)
    }

    override fun initView() {
        super.initView()
        // Reads source, with 2 as the fallback value.
        sourceType =
            intent.extras.getIntOr("source", 2)
        // Only 2 and 3 change the labels. Source 3 also hides the change-mobile link, whose click
        // just closes the screen.
        when (sourceType) {
            2 -> {
                mBinding?.titleBar?.setTitleText("修改手机号")
                mBinding?.btnNext?.text = "继续"
            }
            3 -> {
                mBinding?.titleBar?.setTitleText("注销账号")
                mBinding?.btnNext?.text = "继续"
                mBinding?.tvChangeMobile?.visibility = View.GONE
            }
        }
        mBinding?.tvSendMobile?.text =
            "已发送验证码至 ${intent.extras.getStringOr("mobile")}"
    }

    override fun setListener() {
        super.setListener()
        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })

        // Resend does not request a code directly. It opens the web dialog, whose captcha_confirm
        // event (handled in addObserver) runs handleVerifyAction.
        mBinding?.tvRegainCode?.onClick {
            ViaWebDialog().show(supportFragmentManager, null)
        }
        // The view model receives both the completed code and each partial edit. The button state
        // comes back only through nextEnabled.
        mBinding?.etVc?.setOnInputListener(object : ViaVerificationInputView.OnInputListener {
            override fun onComplete(s: String?) {
                mViewModel.onCodeComplete(s)
            }

            override fun onInput() {
                mViewModel.onCodeInput()
            }
        })
        // Sends the code currently in the input view (null if there is no binding) together with
        // the source.
        mBinding?.btnNext?.onClick {
            mViewModel.checkVerifyCode(sourceType, mBinding?.etVc?.getCode())
        }
        mBinding?.tvChangeMobile?.onClick {
            finish()
        }
    }

    override fun statusBarDarkFont(): Boolean = true
}
