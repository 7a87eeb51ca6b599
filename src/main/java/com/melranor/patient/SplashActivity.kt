/*
 * Drives the launch screen. The system splash stays up while keepSplashOnScreen is true; then
 * either a cached startup image shows for 2 seconds, at most once per calendar day, or the flow
 * continues at once. Both paths end in onSplashTimeout through the shared proceedRunnable, which
 * logs permission states. It then routes straight on if the agreement flag is stored, or shows a
 * non-cancelable compliance dialog handled by ComplianceDialogListener. onDestroy cancels any
 * pending delayed run, and the lifecycle overrides only add launch and page trace marks.
 */
package com.melranor.patient

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.analytics.TrackUtil
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.umeng.pagesdk.PageManger
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.extension.toInt
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.AppInfoUtils
import com.melranor.base.util.KvStore
import com.melranor.base.util.PATTERN_YMD
import com.melranor.base.util.getNowTimeString
import com.melranor.common.config.getPrivacyPolicyUrl
import com.melranor.common.config.getUserPolicyUrl
import com.melranor.login.route.LoginRouter
import com.melranor.patient.startup.StartUpActivity
import com.melranor.viaui.widget.ViaImageView
import log2.XLogger
import router.Router
import event.PageEvent
import java.util.concurrent.atomic.AtomicBoolean

class SplashActivity : AppCompatActivity() {

    // 原子布尔变量，表示是否保持启动屏显示
    private var keepSplashOnScreen = AtomicBoolean(true)
    // 主线程 Handler
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single shared instance lets onDestroy remove the same Runnable that showStartupImage
     * posted.
     */
    private val proceedRunnable = Runnable { onSplashTimeout() }

    /**
     * Runs after setContentView. Failures while styling the bars are logged and swallowed, so the
     * splash flow continues.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        try {
            ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(2131099776)
                .statusBarDarkFont(false)
                .navigationBarColor(2131099682, 0.5f)
                .navigationBarDarkIcon(false)
                .keyboardEnable(true)
                .init()
        } catch (e: Exception) {
            Log.e("SplashActivity", "initStatusBar Exception:" + e.message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen is called before super.onCreate, as the SplashScreen library
        // requires; the keep condition is attached after the layout is set.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        // 安装启动屏并设置保持屏幕显示条件
        val splashScreen = this.installSplashScreen()
        super.onCreate(savedInstanceState)

        // 隐藏导航栏
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()

        setContentView(R.layout.activity_splash_activity)

        ActivityManager.addActivity(this)

        // The system splash polls this while drawing and stays visible until the flag turns false
        // in showStartupImage or onSplashTimeout.
        splashScreen.setKeepOnScreenCondition({
            keepSplashOnScreen.get()
        });

        showStartupImage()

        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending 2-second post so onSplashTimeout never runs after the activity is
        // destroyed.
        mainHandler.removeCallbacks(proceedRunnable)
    }

    /**
     * Back does nothing, so the user cannot leave while the splash, the image or the compliance
     * dialog is showing.
     */
    override fun onBackPressed() {
        // no-op
    }

    // 处理启动图逻辑
    private fun showStartupImage() {
        // 初始化启动图
        StartUpActivity.setApplication(application)

        val kv = KvStore.FACTORY.instance
        // The empty default means no image has been cached, which makes the flow skip the image.
        val path = kv.getString("StartUpImagePath", "")
        XLogger.logWarn("SplashActivity", "showStartupImage: path = $path")

        if (!shouldShowStartupImage(path)) {
            // 直接跳转
            proceedRunnable.run()
            return
        }

        // Releases the system splash so the image view below becomes visible for the delay.
        keepSplashOnScreen.compareAndSet(true, false)

        findViewById<ViaImageView>(R.id.advertisement_view)
            ?.loadImage(
                url = path,
                placeHolderRes = com.melranor.login.R.drawable.splash_advertisement
            )

        // Stores today's date string so a second launch on the same day skips the image.
        kv.putString("StartUpImageLastShowDay", getNowTimeString(PATTERN_YMD))

        // Continues after 2000 ms (2 s) unless onDestroy cancels it first.
        mainHandler.postDelayed(proceedRunnable, 2000L)
    }

    /** 判断今天是否需要展示启动图 */
    private fun shouldShowStartupImage(path: String): Boolean {
        // If the stored day and today format to the same PATTERN_YMD string, the result is false.
        // A different or empty stored day gives true.
        if (path.isEmpty()) return false
        val lastShowDay = KvStore.FACTORY.instance
            .getString("StartUpImageLastShowDay", "")
        val today = getNowTimeString(PATTERN_YMD)
        return lastShowDay != today
    }

    // 定时器超时处理
    private fun onSplashTimeout() {
        // compareAndSet leaves the flag false when the image path has already cleared it.
        keepSplashOnScreen.compareAndSet(true, false)
        // Permission states are logged before the dialog. On a first launch, with no agreement
        // stored yet, nothing is logged.
        trackPermissionStatus()
        showComplianceDialog()
    }

    /** 记录权限状态 */
    private fun trackPermissionStatus() {
        val isShow = KvStore.FACTORY.instance.getBoolean("LAGREE_AGREEMENT_V2", false)
        if (isShow) {
            // A missing Bluetooth adapter counts as off.
            val bluetoothState =
                (application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter?.isEnabled
                    ?: false
            val isLocation =
                XXPermissions.isGranted(
                    application,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            val isNotif = AppInfoUtils.areNotificationsEnabled(application)

            TrackUtil.trackEventData(
                PageEvent.Builder()
                    .pageName("")
                    .eventId("st_bluetooth_143").putParam("onOff", bluetoothState.toInt())
                    .build()
            )
            TrackUtil.trackEventData(
                PageEvent.Builder()
                    .pageName("")
                    .eventId("st_location_144").putParam("onOff", isLocation.toInt())
                    .build()
            )

            TrackUtil.trackEventData(
                PageEvent.Builder()
                    .pageName("")
                    .eventId("st_scanDeviceBluetooth_249").putParam(
                        "onOff", XXPermissions.isGranted(application, Manifest.permission.BLUETOOTH_SCAN).toInt())
                    .build()
            )
            TrackUtil.trackEventData(
                PageEvent.Builder()
                    .pageName("")
                    .eventId("st_notification_142").putParam("onOff", isNotif.toInt())
                    .build()
            )

        }
    }

    /** 根据登录态进入主页，或进入登录流程并关闭当前页 */
    internal fun runLoginRoute() {
        // The router lookup may return null. In that case isLogin is not true, launchSetupLogin is
        // skipped, and the else branch only finishes the activity and removes it from
        // ActivityManager.
        val loginRouter = Router.build("/login/service").navigation() as LoginRouter?

        if (loginRouter?.isLogin() == true) {
            // Logged-in users go to the main hub with the launch intent's data; this branch does
            // not finish the splash activity.
            loginRouter?.navigateMainHub(data = intent.data)
        } else {
            loginRouter?.launchSetupLogin()
            finish()
            // Passing zero for both animations removes the exit transition.
            overridePendingTransition(0, 0);
            ActivityManager.removeActivity(this)
        }
    }

    /** 打开隐私政策 */
    private fun openPrivacyWeb() {
        // Both policy pages open through the hybrid web route with a URL and a title.
        Router.build("/hybrid/web").withString("url", getPrivacyPolicyUrl())
            .withString("title", "隐私政策").navigation()
    }

    /** 打开用户协议 */
    private fun openUserAgreementWeb() {
        Router.build("/hybrid/web").withString("url", getUserPolicyUrl())
            .withString("title", "用户协议").navigation()
    }

    /** 显示合规弹窗 */
    private fun showComplianceDialog() {
        val isShow = KvStore.FACTORY.instance.getBoolean("LAGREE_AGREEMENT_V2", false)

        // If the user has already agreed, this routes onward and runs startup without the dialog;
        // the listener performs the same pair after agreement.
        if (isShow) {
            runLoginRoute()
            StartUpActivity.startup(this)
            return
        }

        // The spans cover characters 5 to 10 and 12 to 17 of the disclaimer text, with the end
        // index exclusive (5, 11 marks six characters). Editing that string resource means moving
        // these offsets.
        val message = SpannableStringBuilder(resources.getString(R.string.splash_disclaimer_content))
        // 设置可点击的 Span
        message.setSpan(
            CallbackClickableSpan { openUserAgreementWeb() },
            5, 11,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        message.setSpan(
            CallbackClickableSpan { openPrivacyWeb() },
            12, 18,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ViaDialogWithTrack.show {
            fragmentManager = supportFragmentManager
            // The dialog is not cancelable, so the user has to pick one of the two buttons.
            cancelable = false
            title = "欢迎来到钥健康"
            spannableContent = message
            // 同意 reaches onDialogCancelled (the confirm button), 不同意 onDialogClosed (the sub text)
            positiveText = "同意"
            subText = "不同意"
            listener = ComplianceDialogListener(this@SplashActivity)
        }
    }

    /**
     * 自定义 ClickableSpan，点击时执行回调
     */
    inner class CallbackClickableSpan(private val callback: () -> Unit) : ClickableSpan() {
        /**
         * The class is inner so updateDrawState can use the activity as its context; a click just
         * runs the callback.
         */
        override fun onClick(widget: View) = callback()
        /**
         * super applies the default link color and underline; this method then replaces the color
         * and removes the underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.setColor(ContextCompat.getColor(this@SplashActivity, R.color.blue_text_one))
            ds.isUnderlineText = false
        }
    }

    override fun onPause() {
        // Each hook here brackets super with begin and end page trace marks.
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        // Restart, start and stop record only launch trace begins, while onResume closes with a
        // launch trace end.
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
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
