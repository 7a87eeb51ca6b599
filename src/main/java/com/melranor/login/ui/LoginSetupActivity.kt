/*
 * Drives the login entry screen: a guide carousel, a privacy line with two tappable spans, and a
 * login button whose icon and label follow the view model's audit flag. A tap on the button goes
 * to the view model, and its login result is observed here. An already bound account finishes at
 * once, while an unbound one first requests a one-login token and binds a phone through the view
 * model. Both paths end in loginSuccess, which saves the session, posts a bus event, binds push
 * and hands off to the routed login service.
 */
package com.melranor.login.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Observer
import com.efs.sdk.launch.LaunchManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tmall.ultraviewpager.UltraViewPager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.extension.onSafeClick as clickWithDebounce
import com.melranor.base.util.DensityUtils
import com.melranor.base.util.KvStore
import com.melranor.base.util.expandTouchArea
import com.melranor.common.push.PushHelper
import com.melranor.login.R
import com.melranor.login.adapter.LoginPageGuideAdapter
import com.melranor.login.databinding.ActivityLoginSetupBinding
import com.melranor.login.route.LoginRouter
import com.melranor.login.viewmodel.LoginSetupViewModel
import app.analytics.TrackUtil
import app.analytics.TrackerManager
import app.login.links.LoginSetupClickSpan
import app.login.links.LoginSetupLinkSpan
import log2.XLogger
import router.Router
import route.RouteAnnotation
import onelogin.OneLoginTools

/**
 * Registered under this route path so the router can open the screen by string.
 */
@RouteAnnotation(value = "/login/login")
class LoginSetupActivity : BaseMvvmActivity<ActivityLoginSetupBinding, LoginSetupViewModel>() {

    /**
     * Created lazily with this activity as its context; initData prepares it, the result observer
     * requests tokens through it, and the bus observer closes it before finishing.
     */
    internal val oneLoginTools: OneLoginTools by lazy {
        OneLoginTools(this)
    }

    /**
     * Gets the same view model as the activity, so guide pages and the screen read shared state.
     */
    private val loginPageGuideAdapter: LoginPageGuideAdapter by lazy {
        LoginPageGuideAdapter(mViewModel, this)
    }

    /**
     * 是否是微信登录
     */
    private fun isWechatLogin(): Boolean {
        // Decides the login type from the label on screen, so it stays in step with the isAudit
        // observer that sets this text; its result feeds the tracking value in the click handlers.
        return if (mBinding?.loginText?.text == resources.getText(R.string.login_wechat)) true else false
    }

    /**
     * 登录成功后的操作
     */
    internal fun loginSuccess(
        sessionId: String,
        userId: Long
    ) {
        // Inside this block `this` is the session id, so the stored "wechat_session_id" is the
        // value passed in.
        with(sessionId) {
            KvStore.instance.putBoolean("wechat_bind", true)
            XLogger.logWarn(
                "LoginInitializer",
                "login success isAudit:${mViewModel.isAudit.value}"
            )
            KvStore.instance.putString("wechat_session_id", this)
            KvStore.instance.putLong("user_id", userId)
            // Posted after the session and user id are saved, so subscribers that read the store
            // see the new values.
            LiveEventBus.get<Boolean>("login_success").post(true)
            val token = KvStore.instance.getString("device_token")
            PushHelper.bindPush(token)
            (Router.build("/login/service").navigation() as LoginRouter).onLoginSuccess(true)
        }
    }

    /**
     * 切换隐私按钮状态
     */
    private fun switchPrivacy(isChecked: Boolean) {
        // Decodes a new bitmap from resources on each change of the agreement flag.
        if (isChecked) {
            mBinding?.privacyImage
                ?.setImageBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.privacy_on
                    )
                )
        } else {
            mBinding?.privacyImage
                ?.setImageBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.privacy_off
                    )
                )
        }
    }

    override fun addObserver() {
        super.addObserver()
        // Keeps the checkbox image in step with agreeChecked, which a tap on the privacy image
        // toggles through the view model.
        mViewModel.agreeChecked.observe(this, Observer {
            switchPrivacy(it)
        })

        // 退出页面
        LiveEventBus.get("wx_entity_nav_arrival", Boolean::class.java).observe(this, Observer<Boolean> {
            // Closes the one-login helper before finishing so its UI does not outlive the
            // activity.
            oneLoginTools.close()
            finish()
        })

        // True shows the phone option and false the WeChat option; queryIsAudit in onStart
        // refreshes the flag on each start.
        mViewModel.isAudit.observe(this, Observer { isAudit ->
            if (isAudit) {
                // 切换为手机登录
                mBinding?.loginImage?.setImageResource(R.drawable.login_phone)
                mBinding?.loginText?.text = resources.getText(R.string.login_phone)
            } else {
                // 切换为微信登录
                mBinding?.loginImage?.setImageResource(R.drawable.login_wechat)
                mBinding?.loginText?.text = resources.getText(R.string.login_wechat)
            }
        })

        // 微信登录结果
        mViewModel.loginResultData.observe(this, Observer {
            // A null result falls back to unbound false and user id 0, so it takes the
            // already-bound branch.
            val unbound = it?.unbound ?: false
            val sessionId = it?.sessionId ?: ""
            val userId = it?.userId ?: 0L

            TrackerManager.setUserId("$userId")
            // Stored before the branch, so the session id is saved even when the unbound path
            // never reaches loginSuccess.
            KvStore.instance.putString("wechat_session_id", sessionId)
            if (unbound) { // 未绑定
                // Requests a token with a 5000 timeout argument; only a non-null access code goes
                // on to the bind call, so a null code or a failed request leaves the screen as it
                // is.
                oneLoginTools.requestToken(5000, sessionId, object : OneLoginTools.TokenCallback {
                    override fun onTokenSuccess(accessCode: String?) {
                        if (accessCode != null) {
                            mViewModel.oneClickBindPhone(sessionId, accessCode, {
                                loginSuccess(sessionId, userId)
                            }, {
                                // A bind failure is shown through the one-login helper and login
                                // does not complete.
                                oneLoginTools.showError(it)
                            })
                        }
                    }

                    override fun onTokenFailed(accessCode: String?) {
                    }

                })
            } else { // 已绑定
                // Bound accounts skip the token step and complete login directly.
                loginSuccess(sessionId, userId)
            }
        })
    }

    override fun initData() {
        super.initData()
        // Prepared during data setup so the helper is set up before a login result asks for a
        // token.
        oneLoginTools.prepare(OneLoginTools.PREPARE_CONFIG)
    }

    override fun initView() {
        super.initView()

        // 隐私协议
        val builder = SpannableStringBuilder(getString(R.string.privacy_content))
        // Characters 4 up to 10 get the link span; the indices are fixed, so the string resource
        // must have at least 10 characters or setSpan throws.
        builder.setSpan(LoginSetupLinkSpan(this, mViewModel),
            4, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // The rest of the text, from index 10 to the end, gets the click span.
        builder.setSpan(LoginSetupClickSpan(this, mViewModel),
            10, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // 设置超链接可点击
        mBinding?.privacyText?.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the background LinkMovementMethod draws behind a tapped
        // span.
        mBinding?.privacyText?.highlightColor = ContextCompat.getColor(this, R.color.transparent)
        mBinding?.privacyText?.text = builder

        mBinding?.privacyImage?.let {
            expandTouchArea(it)
        }

        // 轮播图
        mBinding?.guideViewPager?.let { vp ->
            vp.adapter = loginPageGuideAdapter
            // Both drawables are turned into bitmaps for the indicator builder; a missing drawable
            // gives null.
            val mIndicatorSelect = AppCompatResources.getDrawable(
                this,
                R.drawable.guide_indicator_selected
            )?.toBitmap()
            val mIndicatorUnSelect = AppCompatResources.getDrawable(
                this,
                R.drawable.guide_indicator_unselected
            )?.toBitmap()
            // build() comes last so every chained indicator setting is applied.
            vp.initIndicator().setFocusIcon(mIndicatorSelect).setNormalIcon(mIndicatorUnSelect)
                .setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setRadius(DensityUtils.dpToPx(baseContext, 5f))
                .setMargin(60, 0, 0, 0)
                .build()
        }
        mBinding?.guideViewPager?.setInfiniteLoop(false)
        mBinding?.guideViewPager?.setAutoScroll(3000)

        // 登录按钮
        mBinding?.loginButton?.clickWithDebounce {
            // The view model decides what a tap does; the two events record the click and which
            // login method the label showed.
            mViewModel.onLoginClick()
            TrackUtil.trackEvent("c_login_1", "loginPage")
            TrackUtil.trackEventMap(
                "c_login_500", mapOf(
                    "login_method" to if (isWechatLogin()) "微信一键登录" else "手机号登录"
                )
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent delivered to this running activity is passed to the view model for auth
        // handling.
        mViewModel.loginWithAuth(intent)
    }

    override fun onStart() {
        // Trace begin and end calls wrap super.onStart, so the traced span covers the base class's
        // start work.
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        // Re-queries the audit flag on each start, which may switch the button between phone and
        // WeChat.
        mViewModel.queryIsAudit()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun setListener() {
        super.setListener()
        // Tapping the privacy image flips agreeChecked, and its observer then redraws the image.
        mBinding?.privacyImage?.clickWithDebounce {
            mViewModel.toggleAgreeChecked()
        }
        mBinding?.loginButton?.clickWithDebounce {
            mViewModel.onLoginClick()
            TrackUtil.trackEvent("c_login_1", "loginPage")
            TrackUtil.trackEventMap(
                "c_login_500", mapOf(
                    "login_method" to if (isWechatLogin()) "微信一键登录" else "手机号登录"
                )
            )
        }
        mBinding?.guideViewPager?.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
    }

    /**
     * Returns true so the base activity asks for dark status-bar icons.
     */
    override fun statusBarDarkFont(): Boolean {
        return true
    }

    override fun getViewBinding(): ActivityLoginSetupBinding =
        ActivityLoginSetupBinding.inflate(layoutInflater)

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
        PageManger.onTracePageEnd(this, "onResume", true)
        // The resume page trace is sent with false after super returns, while the other
        // LaunchManager calls pass true before it.
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }


}
