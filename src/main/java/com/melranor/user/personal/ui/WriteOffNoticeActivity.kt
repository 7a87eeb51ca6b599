/*
 * Shows a notice before account deletion, where Next opens a web dialog whose results come back as
 * ViaJsEvent messages on LiveEventBus, handled by name. On captcha_confirm it opens the
 * verification code screen for account cancellation with the cached mobile number and the event
 * data. On unregister_cancel it returns to the personal info editor, and on unregister_confirm it
 * logs out and clears local storage. The stopped flag is cleared in onResume and set in onStop,
 * and it gates only the captcha case.
 */
package com.melranor.user.personal.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import user.cache.UserInfoCache
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.activity.BaseActivity
import com.melranor.base.extension.onClick
import com.melranor.base.util.KvStore
import com.melranor.base.widgets.TitleBarListener
import com.melranor.hybrid.iml.ViaWebDialog
import com.melranor.hybrid.iml.bean.ViaJsEvent
import com.melranor.login.route.LoginRouter
import com.melranor.user.databinding.UserActivityLogoutNoticeBinding
import com.melranor.user.verification.ui.VerificationCodeActivity
import com.melranor.track.crash.CrashDataCleaner as CrashHelper
import router.Router

class WriteOffNoticeActivity : BaseActivity<UserActivityLogoutNoticeBinding>() {
    // Set while the page is stopped, so captcha events are ignored in the background
    private var stopped = false

    override fun getViewBinding(): UserActivityLogoutNoticeBinding {
        return UserActivityLogoutNoticeBinding.inflate(layoutInflater)
    }

    override fun initialize() {
        super.initialize()

        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })

        mBinding?.btnNext?.onClick {
            // The dialog is shown with a null tag.
            ViaWebDialog().show(supportFragmentManager, null)
        }

        observeJsEvents()
    }

    private fun observeJsEvents() {
        LiveEventBus.get(ViaJsEvent::class.java)
            .observe(this) { event ->
                when (event.name) {
                    "captcha_confirm" -> {
                        // The flag is cleared in onResume, not onStart. So a captcha event that
                        // arrives after start but before resume is dropped, and so is one that
                        // arrives after onStop.
                        if (!stopped) {
                            VerificationCodeActivity.startCancelAccount(self,
                                UserInfoCache.getMobile() ?: "",event.data?: "")
                        }
                    }
                    "unregister_cancel" -> {
                        // CLEAR_TOP finishes the activities above EditPersonalInfoActivity if it
                        // is already in the task, this screen included, so the user lands back on
                        // it.
                        val intent = Intent(this@WriteOffNoticeActivity,EditPersonalInfoActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                    }
                    "unregister_confirm" -> {
                        (Router.build("/login/service").navigation() as LoginRouter?)?.logout()
                        // Order matters here: logout runs first, then crash data and every
                        // KvStore.NORMAL entry are wiped.
                        CrashHelper.clear(application)
                        KvStore.NORMAL.clearAll()
                        // This is the only key written back after clearAll. Moving this line above
                        // clearAll would wipe it.
                        KvStore.NORMAL.putBoolean("LAGREE_AGREEMENT_V2", true)
                    }
                }
            }
    }

    override fun statusBarDarkFont(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    companion object {
        /**
         * Starts the screen with an empty bundle, so the screen reads no extras.
         */
        fun launch(context: Context) {
            launchWithBundle(context, Bundle())
        }

        private fun launchWithBundle(context: Context, bundle: Bundle) {
            val intent = Intent(context, WriteOffNoticeActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
