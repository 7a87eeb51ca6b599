/*
 * Runs the screen shown before a step test. On start it loads locally stored test data, and the
 * view model's answers decide what happens next: offer the finished local result, jump to an
 * existing server estimation, or show the start button. Starting the test requests Bluetooth
 * permissions, plus location below Android 12. It then opens the test stage directly when a device
 * is already connected, or the heart-rate patch connection guide otherwise. A clickable span in
 * the tip text opens a promotion page and sets a flag that the next onResume consumes to broadcast
 * a course refresh.
 */
package com.melranor.train.test.ui

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.efs.sdk.launch.LaunchManager
import com.google.gson.Gson
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.extension.onClick
import com.melranor.base.util.KvStore
import com.melranor.base.util.AppUtil
import com.melranor.base.widgets.TitleBarListener
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.train.R
import com.melranor.train.databinding.TrainActivityReadyBinding
import com.melranor.train.test.viewmodel.ReadyTestViewModel
import com.melranor.train.test.viewmodel.ConnectHeartRatePatchViewModelKt
import com.melranor.train.test.viewmodel.ReadyTestViewModelKt
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener
import app.analytics.TrackUtil
import event.PageEvent
import java.io.Serializable
import java.util.Date
import com.hjq.permissions.OnPermissionCallback
import router.Router
import routes.EstimationResultRoute
import route.RouteAnnotation

@RouteAnnotation("/train/ready")
class ReadyTestActivity : BaseMvvmActivity<TrainActivityReadyBinding, ReadyTestViewModel>() {

    /**
     * Timestamp in ms of the previous tap on the step image. It starts at 0, so the first tap
     * always restarts the count at 1.
     */
    private var time: Long = 0
    /**
     * Number of taps in the current fast sequence.
     */
    private var count = 1
    /**
     * Set when the promotion link is tapped, and cleared in onResume after that method posts one
     * refresh event.
     */
    private var refreshCourseProperty = false

    /**
     * 500ms内连续点击5次进入调试页
     */
    private fun debugAfterMany() {
        val current = Date().time
        // Worked example: taps at 0, 300, 600, 900 and 1200 ms give counts 1 to 5, and the fifth
        // tap navigates. A pause of 500 ms or more starts again at 1. The count is not reset after
        // navigating, so each further quick tap navigates again.
        count = if (current - time < 500) {
            count + 1
        } else {
            1
        }
        time = current
        if (count >= 5) {
            Router.route("/base/debug").navigate()
        }
    }

    /**
     * 进入ConnectHeartRatePatchActivity
     */
    private fun enterTrainGuide() {
        val bundle = Bundle()
        // The receiver gets a byte marking the step test, and the page-from value travels on so
        // later screens know where the flow started.
        bundle.putByte("type", ConnectHeartRatePatchViewModelKt.TYPE_STEP_TEST)
        bundle.putInt("test_stage_page_from", mViewModel.pageFrom)
        start(
            self,
            ConnectHeartRatePatchActivity::class.java,
            bundle
        )
    }

    /**
     * Entry point for starting the test, called by the start button and by one callback of the
     * finished-test dialog. Every path opens a new screen except the guard case below.
     */
    fun requestBlePermissions() {
        // A permission request needs a live activity. When the activity is finishing or destroyed,
        // only a tech event is recorded and nothing opens.
        if (!isFinishing && !isDestroyed) {
            val requestAction = XXPermissions.with(this).permission(Permission.Group.BLUETOOTH)
            // Bluetooth scanning below Android 12 requires location permission, so both location
            // permissions join the request on those versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                requestAction.permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                requestAction.permission(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            requestAction
                .request(object :
                    OnPermissionCallback {
                    // Whether the denial is permanent or not, the user still goes to the
                    // connection guide, and a failed authorization event is recorded.
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (never) {
                            enterTrainGuide()
                        } else {
                            enterTrainGuide()
                        }

                        TrackUtil.trackEventMap(
                            "c_authOperation_521",
                            mutableMapOf<String, Any?>().apply {
                                this["auth_content"] =
                                    Gson().toJson(mutableListOf("蓝牙授权", "位置信息"))
                                this["is_success"] = false
                                this["fail_reason"] = "用户拒绝"
                            }
                        )
                    }

                    override fun onGranted(permissions: MutableList<String>, isGranted: Boolean) {
                        // isGranted is true only when the whole requested set was granted. A
                        // partial grant goes to the guide without an authorization event.
                        if (isGranted) {
                            // A device that is already connected skips the guide and opens the
                            // test stage directly, logging the stored MAC and device name.
                            if (BleDeviceManager.status == BleStatus.CONNECTED) {
                                val bundle = Bundle()
                                bundle.putInt("test_stage_page_from", mViewModel.pageFrom)
                                start(self, TestStageActivity::class.java, bundle)
                                TrackUtil.trackEventData(
                                    PageEvent.Builder().pageName("").eventId("st_connectsuccess_76")
                                        .param(
                                            "mac",
                                            KvStore.FACTORY.getInstance()
                                                .getString("device_mac_info")
                                        )
                                        .param("hrDeviceId", " ")
                                        .param(
                                            "hrDeviceName",
                                            KvStore.FACTORY.getInstance()
                                                .getString("connected_device_debug")
                                        ).build()
                                )
                            } else {
                                enterTrainGuide()
                            }

                            TrackUtil.trackEventMap(
                                "c_authOperation_521",
                                mutableMapOf<String, Any?>().apply {
                                    this["auth_content"] =
                                        Gson().toJson(mutableListOf("蓝牙授权", "位置信息"))
                                    this["is_success"] = true
                                }
                            )
                        } else {
                            enterTrainGuide()
                        }
                    }
                })
        } else {
            TrackUtil.trackTechEvent("requestBlePermission", "readyTestActivity")
        }
    }

    private fun showDeniedDialog() {
        ViaDialogWithTrack.show {
            fragmentManager = supportFragmentManager
            title = "权限被拒绝"
            content = "做测试需要位置和连接附近的设备才可以正常连接智能腕带, 请在设置中打开相应权限!"
            negativeText = "拒绝"
            positiveText = "去设置"
            listener = object : ViaDialogListener {
                override fun onDialogOpened(dialog: ViaDialog) {
                    dialog.dismiss()
                }

                override fun onDialogCancelled(dialog: ViaDialog) {
                    dialog.dismiss()
                    AppUtil.navAppSettings(self)
                }

                override fun onDialogClosed(dialog: ViaDialog) {
                }
            }
        }
    }

    /**
     * Page identifiers the base activity uses for view tracking.
     */
    override fun trackEventVId(): String {
        return "v_steptestPre_157"
    }

    override fun trackEventVPage(): String {
        return "steptestPre"
    }


    override fun addObserver() {
        super.addObserver()
        // Local measures arrive after initData calls loadLocalData. A long enough list shows the
        // dialog. Anything else clears the local store and asks for a server estimation, whose
        // answer arrives in estimationData below.
        mViewModel.measuresLiveData.observe(this) {
            // Only a recovery list of at least 210 entries counts as a finished local test and gets the
            // choice dialog. A shorter or empty list is discarded, and the server is asked for an
            // estimation instead.
            if (!it.isNullOrEmpty() && it.size >= ReadyTestViewModelKt.VALID_LOCAL_MEASURE_DATA_SIZE) {
                ViaDialogWithTrack.show {
                    fragmentManager = supportFragmentManager
                    cancelable = false
                    title = "您已完成台阶测试"
                    content = "是否继续生成评估结果？"
                    positiveText = "生成结果"
                    negativeText = "重新测试"
                    listener = object : ViaDialogListener {
                        // This callback throws the local data away and restarts the flow through
                        // the permission request.
                        override fun onDialogOpened(dialog: ViaDialog) {
                            dialog.dismiss()
                            mViewModel.deleteLocalDatabase()
                            requestBlePermissions()
                        }

                        // This callback keeps the local data. The stored stage heart data and the
                        // recovery measures go to the result screen as Serializable extras,
                        // together with the page-from value.
                        override fun onDialogCancelled(dialog: ViaDialog) {
                            dialog.dismiss()
                            val bundle = Bundle()
                            bundle.putSerializable(
                                "step_stage_heart",
                                mViewModel.testsLiveData.value as Serializable
                            )
                            bundle.putSerializable(
                                "measure_stage_heart",
                                it as Serializable
                            )
                            bundle.putInt("test_result_page_from", mViewModel.pageFrom)
                            start(this@ReadyTestActivity, TestResultActivity::class.java, bundle)
                        }

                        override fun onDialogClosed(dialog: ViaDialog) {
                        }
                    }
                    this.eventName = "SchemeFailed"
                    this.eventCategory = "v_schemeFailedPrePage_158"
                }
                mBinding?.btnGoTest?.visibility = View.VISIBLE
            } else {
                mViewModel.deleteLocalDatabase()
                mViewModel.searchEstimation()
            }
        }
        mViewModel.estimationData.observe(this) {
            // Only an active estimation with a non-empty id is shown. The result route is opened
            // and this screen finished, so going back does not return here. Any other answer
            // leaves the user here with the start button visible.
            if (it.isExistActiveEstimation == 1 && !it.latestEstimationId.isNullOrEmpty()) {
                EstimationResultRoute.builder().estimationId(it.latestEstimationId).withInt(
                    "test_result_page_from",
                    mViewModel.pageFrom
                )?.build()?.navigate()
                finish()
            } else {
                mBinding?.btnGoTest?.visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.loadLocalData()
    }

    override fun onResume() {
        // Trace begin sits before super and trace end after it, so the pair brackets the base
        // class's work. onCreate, onStart and onPause follow the same pattern.
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        // The flag is cleared before posting, so a later resume does not post again.
        if (refreshCourseProperty) {
            refreshCourseProperty = false
            LiveEventBus.get("refresh_course_property", String::class.java).post("")
        }
        // Runs 300 ms after resume on the main thread. The tip shows only for a stored status
        // below 5 other than the -1 default for a missing key: status 3 shows it, while -1 and 5
        // hide it.
        Handler(Looper.getMainLooper()).postDelayed({
            val status = KvStore.FACTORY.getInstance().getInt("device_apply_status", -1)
            if (status < 5 && status != -1) {
                mBinding?.tvReadTitle?.visibility = View.VISIBLE
            } else {
                mBinding?.tvReadTitle?.visibility = View.GONE
            }
        }, 300)
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true)
    }

    override fun setListener() {
        super.setListener()
        mBinding?.btnGoTest?.let {
            it.onClick {
                TrackUtil.trackEvent("c_steptest_47", "steptestPre")
                requestBlePermissions()
            }
        }

        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })

        mBinding?.imgStep?.setOnClickListener {
            debugAfterMany()
        }

        // The link covers characters 13 up to, but not including, 21 of the tip string resource,
        // so changing that text means moving these offsets. Inclusive-exclusive lets text inserted
        // at the start join the link, but not text inserted at the end.
        val spannableStringBuilder = SpannableStringBuilder(resources.getString(R.string.test_ready_tip))
        spannableStringBuilder.setSpan(LinkSpan {
            refreshCourseProperty = true
            Router.route("/home/promotion")
                .navigate()
        }, 13, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        mBinding?.tvReadTitle?.text = spannableStringBuilder
        // LinkMovementMethod is what lets the ClickableSpan receive taps. Without it the text only
        // looks like a link.
        mBinding?.tvReadTitle?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun statusBarDarkFont(): Boolean {
        return true
    }

    override fun getViewBinding(): TrainActivityReadyBinding {
        return TrainActivityReadyBinding.inflate(
            layoutInflater
        )
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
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
     * 提示文字中可点击的链接部分，无下划线
     */
    inner class LinkSpan(private val lis: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            lis.invoke()
        }

        /**
         * Calling super first keeps the base link paint, then the colour is overridden and the
         * underline removed.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(this@ReadyTestActivity, R.color.color_316CF5)
            ds.isUnderlineText = false
        }
    }

}
