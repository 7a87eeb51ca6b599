/*
 * Hosts the four-tab home screen and connects it to Bluetooth wristband, red-dot, dialog and
 * navigation events. initView builds the nav bar and its four fragments. initData opens any
 * forward link and starts a BLE scan. addObserver subscribes to LiveEventBus channels and view
 * model LiveData. Tab selection, onResume and onNewIntent all pass through setCurrentFragment,
 * obtainData or checkOta, so mCurTab and the intent-set fields are shared among them. Red dots
 * make a round trip: checkHealthTabRedDot posts to "red_dot_event", and this activity's own
 * observer on that channel calls addRedDot or clearRedDot.
 */
package com.melranor.home.ui.home

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.efs.sdk.launch.LaunchManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.popmanager.WindowType
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.AppContext
import com.melranor.base.util.KvStore
import com.melranor.base.util.TimeUtils
import com.melranor.bledevice.BleActionData
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.bledevice.model.UpgradeData
import com.melranor.bledevice.model.isVersionOutdated
import com.melranor.bledevice.model.markShown
import com.melranor.bledevice.util.BleRecovery
import com.melranor.home.R
import com.melranor.home.databinding.ActivityHomepageBinding
import com.melranor.home.ui.dialog.SleepTaskDialog
import com.melranor.home.viewmodel.GenerateResult
import com.melranor.home.viewmodel.HomePageViewModel
import com.melranor.hybrid.iml.bean.ViaJsEvent
import com.melranor.train.treatment.ui.CreateTreatmentActivity
import app.analytics.TrackUtil
import app.contentcenter.ContentCenterProvider
import flutter.IFlutterService
import route.RouteAnnotation
import router.Router
import toast.ToastUtil
import app.window.WindowQueue
import app.window.WindowWrapper
import kotlinx.coroutines.Job
import log2.XLogger
import reddot.RedDotActionData

@RouteAnnotation("/home/page")
class HomePageActivity : Hilt_HomePageActivity<ActivityHomepageBinding, HomePageViewModel>() {

    /**
     * Last firmware update dialog built by showOtaDialog. It is kept so that a later prompt or a
     * BLE disconnect can dismiss it, and dismissForceOtaDialog sets it back to null.
     */
    private var otaDialog: BleOtaDialog? = null

    /**
     * Job returned by BleRecovery.check in onCreate, or null if that call threw. onUserInteraction
     * cancels it while it is still active.
     */
    private var bleRecoveryJob: Job? = null

    /**
     * Index of the tab currently shown. The tab listener compares against it so that obtainData
     * runs only on a real change, and refreshHealthNewMessage receives it.
     */
    private var mCurTab = 0

    /**
     * Requested start tab. The value -1, or any value outside 0..3, leaves the default selection
     * untouched in initView. onNewIntent overwrites it from the new intent's extras.
     */
    var tabIndex = -1
    /**
     * When set, this value is posted as a Pair with healthActionMap on "health_center_page_event"
     * 400 ms later, from checkForward or onNewIntent.
     */
    var healthAction: String? = null
    var healthActionMap: String? = null
    /**
     * URI that checkForward opens with ACTION_VIEW. A null or empty value opens nothing.
     */
    var forwardUri: String? = null

    override val container: Int
        get() = R.id.fl_home_container

    /**
     * Runs checkForward first. It then starts a BLE scan only when BleDeviceManager is not
     * PREPARING, CONNECTING or CONNECTED.
     */
    override fun initData() {
        super.initData()
        checkForward()
        BleDeviceManager.apply {
            if (status != BleStatus.PREPARING && status != BleStatus.CONNECTED && status != BleStatus.CONNECTING) {
                startScan(AppContext.getApplication())
            }
        }
    }

    private fun checkForward() {
        if (!forwardUri.isNullOrEmpty()) {
            XLogger.logVerbose("HomePageActivity", "forward $forwardUri")
            try {
                // The activity is started from a Runnable posted to the root view, so it runs
                // later on the UI thread, and nothing opens if mBinding is null. The inner catch
                // covers startActivity failures, such as no app handling the URI, and only prints
                // them.
                mBinding?.root?.post {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(forwardUri)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 用于打开健康中心特定的页面
        healthAction?.let {
            // Delivered 400 ms later on the main looper. The Pair carries the action and the
            // possibly null healthActionMap.
            Handler(Looper.getMainLooper()).postDelayed({
                LiveEventBus.get<Pair<String, String?>>("health_center_page_event").post(Pair<String, String?>(it, healthActionMap))
            }, 400)
        }
    }

    override fun initView() {
        super.initView()

        mBinding?.run {
            mBinding!!.navBar.setTabTextColors(
                R.color.color_747A86,
                R.color.color_316CF5
            )
            mBinding!!.navBar.run {
                // Tab positions 0 to 3 must match the fragment indexes passed to addFragment
                // below, because the selection listener hands the same index to
                // setCurrentFragment.
                addTab(
                    newTab().setTextAndIcon(
                        R.string.title_train,
                        R.drawable.home_tab_train
                    ), 0
                )
                addTab(
                    newTab().setTextAndIcon(
                        R.string.title_health_center,
                        R.drawable.home_tab_health_center
                    ), 1
                )
                addTab(
                    newTab().setTextAndIcon(
                        R.string.title_content_center,
                        R.drawable.home_tab_content_center
                    ), 2
                )
                addTab(
                    newTab().setTextAndIcon(
                        R.string.title_personal,
                        R.drawable.home_tab_mine
                    ), 3
                )
            }
            // On every selection the listener shows that index's fragment, reloads data only if
            // the index differs from mCurTab, and records a click event. Returning true accepts
            // the selection.
            mBinding!!.navBar.setOnTabSelectedListener {
                setCurrentFragment(it)
                if (mCurTab != it) {
                    mCurTab = it
                    obtainData()
                }
                track(it)
                return@setOnTabSelectedListener true
            }
            //service插拔化
            val contentCenterService =
                Router.build("/health/service").navigation() as ContentCenterProvider
            val personalFragment = Router.build("/user/personal").navigation() as Fragment
            val flutterService = Router.build("/native/flutter").navigation() as IFlutterService
            // Index 0 is a local HomeFragment. Indexes 1 and 3 come from the Flutter service, and
            // index 2 comes from the content centre service.
            addFragment(0, HomeFragment())
            addFragment(1, flutterService.healthCenter())
            addFragment(2, contentCenterService.contentCenter())
            addFragment(3, flutterService.healthRecord())
            XLogger.logVerbose("HomePageActivity", "initView tabIndex=${tabIndex}")
            // Only 0..3 are valid, so the default -1 skips this block. mCurTab is set first, so a
            // listener call for this same index finds no change and skips obtainData.
            if (tabIndex == 0 || tabIndex == 1 || tabIndex == 2
                || tabIndex == 3
            ) {
                mCurTab = tabIndex
                setCurrentFragment(tabIndex)
                mBinding!!.navBar.selectTab(mBinding!!.navBar.getTabAt(tabIndex))
            }
        }
    }

    /**
     * Sends the same nav click event with a per-tab label for indexes 0 to 3. Any other index
     * records nothing.
     */
    private fun track(index: Int) {
        when (index) {
            0 -> {
                TrackUtil.trackEventMap(
                    "c_navClick_520", mutableMapOf(
                        "tab_name" to "训练任务",
                    )
                )
            }
            1 -> {
                TrackUtil.trackEventMap(
                    "c_navClick_520", mutableMapOf(
                        "tab_name" to "健康中心",
                    )
                )
            }
            2 -> {
                TrackUtil.trackEventMap(
                    "c_navClick_520", mutableMapOf(
                        "tab_name" to "健康学堂",
                    )
                )
            }
            3 -> {
                TrackUtil.trackEventMap(
                    "c_navClick_520", mutableMapOf(
                        "tab_name" to "个人中心",
                    )
                )
            }

        }
    }

    override fun addObserver() {
        super.addObserver()
        // A failed connection or a disconnect closes any OTA dialog. OTA info re-runs checkOta. A
        // device list may trigger a reconnection to the saved device.
        LiveEventBus.get("ble_connect", BleActionData::class.java)
            .observe(this) {

                when (it.action) {
                    "ble_action_connect_fail", "ble_action_disconnect" -> {
                        dismissForceOtaDialog()
                    }
                    "ble_action_ota_info" -> {
                        try {
                            // checkOta failures are logged together with the event data, so they
                            // do not escape the observer.
                            checkOta()
                        } catch (e: Exception) {
                            XLogger.logExtra("force-ota#err:" + e + ",json:" + it.data)
                        }
                    }
                    "ble_action_devices" -> {
                        //auto connect old device
                        val macAddress =
                            KvStore.getInstance().getString("device_mac_info")
                        // Connects to the first scanned device whose address matches the stored
                        // address. If nothing is stored or nothing matches, nothing happens.
                        it.deviceResult?.find { it2 ->
                            it2.address == macAddress
                        }?.let {
                            with(BleDeviceManager) {
                                // Reconnection is skipped only while the manager is PREPARING. Any
                                // other status, CONNECTED included, still calls
                                // startConnectDevice.
                                if (status != BleStatus.PREPARING) {
                                    XLogger.logDebug(
                                        "BleService",
                                        "auto connect " + it.address
                                    )
                                    startConnectDevice(this@HomePageActivity, it)
                                }
                            }
                        }
                    }
                }
            }
        // The unread count is stored before checkHealthTabRedDot runs, because checkMsgDot reads
        // it back from "msd_unread_num".
        mViewModel.healthNewMessage.observe(this) {
            KvStore.getInstance().putInt("msd_unread_num", it.unreadNotificationNum)
            checkHealthTabRedDot()
        }

        // This is the same channel that checkHealthTabRedDot posts to. Actions other than add and
        // clear are ignored.
        LiveEventBus.get("red_dot_event", RedDotActionData::class.java)
            .observe(this) {
                if (it.action == "red_dot_action_add") {
                    addRedDot(it.position, it.number)
                } else if (it.action == "red_dot_action_clear") {
                    clearRedDot(it.position)
                }
            }
        // Shows SleepTaskDialog at most once per calendar day. "sleep_show" holds the last shown
        // date as yyyy-MM-dd, and the new date is saved before the dialog is queued. A false or
        // null value does nothing.
        mViewModel.sleepTaskInfo.observe(this) {
            it?.let {
                if (it == true) {
                    val sleepShow =
                        KvStore.getInstance().getString("sleep_show", "")

                    if (sleepShow != TimeUtils.getCurrentTime("yyyy-MM-dd")) {
                        KvStore.getInstance().putString("sleep_show", TimeUtils.getCurrentTime("yyyy-MM-dd"))
                        val showAble = SleepTaskDialog()
                        WindowQueue.addWindow(
                            WindowWrapper.WindowWrapperBuilder()
                                .withPriority(97)
                                .withType(WindowType.DIALOG)
                                .withWindow(showAble)
                                .withName("SleepTaskDialog")
                                .withShouldShow(true).build()
                        )
                        WindowQueue.showWindow(
                            this@HomePageActivity,
                            supportFragmentManager
                        )
                    }
                }
            }
        }

        // When loading2 becomes true, this shows a non-cancelable dialog about a generated course
        // plan and records a page view. Its buttons are handled by TreatmentPlanDialogListener.
        mViewModel.loading2.observe(this) {
            XLogger.logWarn("roughPlan","addObserver: $it")
            if (it == true) {
                ViaDialogWithTrack.show {
                    fragmentManager = supportFragmentManager
                    title = "根据心率检测带数据,\n已为您生成一份课程方案"
                    titleGravity = Gravity.CENTER
                    content = "现在点击查看吧！"
                    positiveText = "立即查看"
                    negativeText = "直接生成"
                    cancelable = false
                    listener = TreatmentPlanDialogListener(this@HomePageActivity)
                }
                TrackUtil.trackEvent(
                    "v_exercisePlanPage_308",
                    "exercisePlanPage"
                )
            }
        }
        // Handles plan generation results. An error shows its message. HOME_REFRESH and
        // JUMP_TREATMENT both save "skip_onboard" first; HOME_REFRESH then reselects tab 0, and
        // JUMP_TREATMENT opens CreateTreatmentActivity with the plan data. null and NONE do
        // nothing.
        mViewModel.generateResult.observe(this) {
            when (it) {
                GenerateResult.GENERATE_ERR -> {
                    ToastUtil.makeText(this, it.msg).show()
                }
                GenerateResult.HOME_REFRESH -> {
                    KvStore.getInstance().putString("user_onboard_code", "skip_onboard")
                    if (mBinding != null && mBinding!!.navBar != null) {
                        onSelectTab(0) // 刷新首页
                    }
                }
                GenerateResult.JUMP_TREATMENT -> {
                    KvStore.getInstance().putString("user_onboard_code", "skip_onboard")
                    val bundle = Bundle()
                    bundle.putSerializable("treatment_data", it.data)
                    bundle.putInt(
                        "test_treatment_from",
                        3
                    )
                    BaseMvvmActivity.start(
                        this,
                        CreateTreatmentActivity::class.java,
                        bundle
                    )
                }
                null, GenerateResult.NONE -> {
                }
            }
        }

        // ViaJsEvent messages are handled by the shared RiskAssessmentObserver, which stores risk
        // assessment results in KvStore.
        LiveEventBus.get(ViaJsEvent::class.java)
            .observe(this@HomePageActivity, RiskAssessmentObserver)

        LiveEventBus.get("refresh_course_property", String::class.java).observe(this) {
            mViewModel.getCourseProperty()
        }
    }

    /**
     * Their LiveData results drive the tab 3 red dot and the sleep dialog observed above. Runs on
     * every resume and every change of tab.
     */
    private fun obtainData() {
        /** 查询未读消息 */
        mViewModel.refreshHealthNewMessage(mCurTab)
        mViewModel.getSleepReport()
    }

    /**
     * Selects a tab from code. It updates mCurTab and the fragment, then moves the nav bar
     * highlight to match.
     */
    private fun onSelectTab(tab: Int) {
        mCurTab = tab
        setCurrentFragment(mCurTab)
        mBinding?.run {
            mBinding!!.navBar.selectTab(mBinding!!.navBar.getTabAt(tab))
        }
    }

    /** number 小于 0 时只显示红点，否则显示数字角标 */
    private fun addRedDot(position: Int, number: Int) {
        // A position with no tab is ignored through the null-safe calls. For example, number -1
        // shows a plain dot and number 5 shows a badge of 5.
        mBinding?.run {
            val tab = mBinding!!.navBar.getTabAt(position)
            if (number < 0) {
                tab?.showRedDot = true
            } else {
                tab?.badgeCount = number
            }
        }
    }

    /**
     * Clears both marker forms, the badge count and the plain dot, whichever one addRedDot set.
     */
    private fun clearRedDot(position: Int) {
        mBinding?.run {
            val tab = mBinding!!.navBar.getTabAt(position)
            tab?.badgeCount = 0
            tab?.showRedDot = false
        }
    }

    /**
     * A marker is needed on tab 3 when a pending OTA exists or more than zero unread messages are
     * stored. For example, unread 2 posts add with number -1, which addRedDot shows as a plain
     * dot; unread 0 with no OTA posts clear. Returns whether the dot was requested.
     */
    private fun checkHealthTabRedDot(): Boolean {
        val hasRemote =
            BleDeviceManager.getOtaIfNeeded() != null || checkMsgDot()
        val redDotActionData = if (hasRemote) {
            RedDotActionData(
                "red_dot_action_add",
                3,
                -1
            )
        } else {
            RedDotActionData(
                "red_dot_action_clear",
                3
            )
        }
        LiveEventBus.get("red_dot_event", RedDotActionData::class.java)
            .post(redDotActionData)
        return hasRemote
    }

    private fun checkMsgDot(): Boolean {
        return KvStore.getInstance().getInt("msd_unread_num", 0) > 0
    }

    /**
     * Refreshes the tab 3 marker first. It then shows the dialog only for tips data that is forced
     * or has a remindLevel from 1 to 3. For example, a null remindLevel counts as 0 and is valid
     * only with isForce true, and remindLevel 4 without force is rejected.
     */
    private fun checkOta() {
        val hasRemote = checkHealthTabRedDot()
        if (!hasRemote) {
            XLogger.logWarn("HomePageActivity", "checkOta# red dot not show")
        }
        val data = BleDeviceManager.getOtaTipsIfNeeded() ?: return
        val remindLevel = data.remindLevel ?: 0
        val isValid= (remindLevel in 1..3) || (data.isForce == true)
        if (!isValid) {
            XLogger.logWarn("HomePageActivity", "checkOta# upgradeData invalid")
            return
        }
        try {
            // Dialog build errors are logged with their stack trace and not rethrown, so onResume
            // and the BLE observer keep running.
            showOtaDialog(data)
        } catch (e: Exception) {
            XLogger.logDebug("HomePageActivity", "checkOta# err:" + Log.getStackTraceString(e))
        }
    }

    override fun getViewBinding(): ActivityHomepageBinding {
        return ActivityHomepageBinding.inflate(layoutInflater)
    }

    override val defaultTab = 0

    override fun statusBarDarkFont() = true

    /**
     * Drops the reference so that a later showOtaDialog starts with no previous dialog.
     */
    private fun dismissForceOtaDialog() {
        otaDialog?.dismiss()
        otaDialog = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        // BleRecovery.check runs only after super.onCreate. If it throws, the message is logged
        // and bleRecoveryJob stays null.
        bleRecoveryJob = try {
            BleRecovery.check(this@HomePageActivity)
        } catch (e: Exception) {
            BleRecovery.log("ex:" + e)
            null
        }
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    /**
     * Every resume reloads messages, the sleep report and course properties, and re-runs checkOta,
     * so an OTA prompt can reappear on each return to this screen.
     */
    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        obtainData()
        mViewModel.getCourseProperty()
        checkOta()
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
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

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses every window held by WindowQueue when the activity is destroyed.
        WindowQueue.dismissAll()
    }

    /**
     * Time of the last back press that showed the exit toast. Zero means there has been none yet.
     */
    private var mExitTime: Long = 0

    /**
     * Back needs two presses within 2000 ms to finish all activities. For example, a press at
     * 10000 ms shows the toast. A second press at 11500 ms (1500 apart) calls finishAll, while one
     * at 12500 ms (2500 apart) shows the toast again and restarts the window. Back is always
     * consumed, and other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                ToastUtil.makeText(this, "再按一次退出程序").show()
                mExitTime = System.currentTimeMillis()
            } else {
                ActivityManager.finishAll()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        XLogger.logVerbose("HomePageActivity", "onNewIntent tabIndex=${tabIndex}")
        // A String extra is parsed first, giving 0 if it is absent or not numeric. A nonzero Int
        // extra then overrides it, so "2" as a string yields 2 and an Int 3 yields 3. Bundle
        // returns the default when the stored type differs, so at most one of the two reads finds
        // a value.
        tabIndex =
            (intent.getStringExtra("tabIndex")?.toIntOrNull() ?: 0)
        if (intent.getIntExtra("tabIndex", 0) != 0) {
            tabIndex =
                intent.getIntExtra("tabIndex", 0)
        }

        // Values outside 0..3 leave the current tab unchanged.
        if (tabIndex == 0 || tabIndex == 1 || tabIndex == 2
            || tabIndex == 3
        ) {
            onSelectTab(tabIndex)
        }
        // Both fields are replaced on every new intent, so an earlier healthAction is cleared when
        // the new intent has none.
        healthAction = intent.getStringExtra("healthAction")
        healthActionMap = intent.getStringExtra("healthActionMap")
        // 用于打开健康中心特定的页面
        healthAction?.let {
            Handler(Looper.getMainLooper()).postDelayed({
                LiveEventBus.get<Pair<String, String?>>("health_center_page_event").post(Pair<String, String?>(it, healthActionMap))
            }, 400)
        }
    }

    /**
     * Replaces any showing OTA dialog and records a popup view. It builds the new dialog, queues
     * it in WindowQueue at priority 92, then asks the queue to show.
     */
    private fun showOtaDialog(upgradeData: UpgradeData) {
        otaDialog?.let {
            if (it.isShowing()) it.dismiss()
        }
        TrackUtil.trackEventMap(
            "v_popUps_533", mutableMapOf(
                "title" to "智能腕带更新提醒",
            )
        )
        val tips1 =
            "尊敬的用户， 为了给您提供更好的体验，我们推出了新的固件版本。"
        val tips2 = "此次更新包含了重要的功能增强和安全修复"
        val tips3 =
            "，为确保您的设备正常运行，请立即进行更新。"
        otaDialog = BleOtaDialog.create {
            fragmentManager = supportFragmentManager
            cancelable = false
            title = "智能腕带更新提醒"
            val content = SpannableStringBuilder(tips1 + tips2 + tips3)
            // Only the middle sentence is coloured. The span runs from the end of tips1 to the end
            // of tips2 within the joined text.
            content.setSpan(
                ForegroundColorSpan(Color.parseColor("#F36607")),
                tips1.length,
                tips1.length + tips2.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannableContent = content
            positiveText = "立即更新"
            // subText is set only when isVersionOutdated is false and remindLevel is 1 to 3. A
            // forced-only or outdated update gets positiveText alone.
            if (!upgradeData.isVersionOutdated()) {
                val level = upgradeData.remindLevel ?: 0
                if (level in 1..3) {
                    subText = "稍后提示"
                }
            }
            listener = OtaDialogListener(this@HomePageActivity, upgradeData)
        }
        // The data is marked as shown once it is queued, before the dialog actually appears.
        upgradeData.markShown()
        WindowQueue.addWindow(
            WindowWrapper.WindowWrapperBuilder()
                .withPriority(92)
                .withType(WindowType.DIALOG)
                .withWindow(otaDialog!!)
                .withName("BleOtaDialog")
                .withShouldShow(true).build()
        )
        WindowQueue.showWindow(
            this@HomePageActivity,
            supportFragmentManager
        )
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Any user touch or key press cancels a BLE recovery job that is still running.
        bleRecoveryJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
    }

    /**
     * Public entry point that asks WindowQueue to show queued windows using this activity's
     * fragment manager.
     */
    fun continueShowDialog() {
        WindowQueue.showWindow(
            this@HomePageActivity,
            supportFragmentManager
        )
    }
}
