/*
 * Runs a Bluetooth permission check and then routes the user onward; the activity sets no content
 * view of its own. onCreate stores the intent extras in mBundle and then calls
 * requestBlePermissions. The permission callback takes one of two paths. One path hands off to the
 * heart-rate patch connect screen through enterConnectGuide. The other runs when a device is
 * already connected: it reports the device, posts a home refresh through the event bus, finishes,
 * and may open the step-plan flow. The lifecycle overrides only add page-trace calls around their
 * super calls.
 */
package com.melranor.train.test.ui

import app.analytics.TrackUtil
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.efs.sdk.launch.LaunchManager
import com.google.gson.Gson
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.util.AppContext
import com.melranor.base.util.KvStore
import com.melranor.base.util.TopNotifier
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.network.basedata.State
import com.melranor.train.test.repo.BluetoothDeiceRepository
import event.PageEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.hjq.permissions.OnPermissionCallback
import route.RouteAnnotation
import router.Router
import com.melranor.train.iml.navigate
import toast.ToastUtil
import train.api.TrainService

@RouteAnnotation("/ble/connect")
class BleConnectActivity : AppCompatActivity() {
    /**
     * Extras of the launching intent, forwarded to the connect screen; when null,
     * enterConnectGuide finishes without opening anything.
     */
    private var mBundle: Bundle? = null
    /**
     * Only the value true selects the step-plan branches; null and false behave the same.
     */
    var upgradeStepPlan: Boolean? = null
    var source: String? = ""

    /**
     * Writes a "type" byte into the forwarded extras and starts the connect screen.
     */
    private fun enterConnectGuide(){
        if (mBundle != null) {
            val bundle: Bundle = mBundle as Bundle
            bundle.putByte("type", 3)
            // The second put replaces the first. Example: upgradeStepPlan true gives type 4, while
            // null or false leaves type 3.
            if(upgradeStepPlan==true){
                bundle.putByte("type", 4)
            }
            BaseMvvmActivity.start(
                this,
                ConnectHeartRatePatchActivity::class.java,
                bundle
            )
        }
        // Runs even when mBundle is null, so this screen closes after the guide step in every
        // case.
        finish()
    }

    /**
     * Builds one request for the Bluetooth group, adds coarse and fine location below API 31
     * (VERSION_CODES.S), and acts in the callback.
     */
    private fun requestBlePermissions() {
        // Below API 31, when fine location is not yet granted, a top notification is posted 200 ms
        // later; it does not wait for or block the request below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (!XXPermissions.isGranted(
                    this,
                    // 蓝牙扫描需要定位权限
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                Handler(Looper.getMainLooper()).postDelayed({
                    TopNotifier.showTopNotification(
                        "\u5b9a\u4f4d\u6743\u9650\u4f7f\u7528\u8bf4\u660e",
                        "\u901a\u8fc7\u84dd\u7259\u548c\u5b9a\u4f4d\u6743\u9650\uff0c\u8fde\u63a5\u667a\u80fd\u8155\u5e26\uff0c\u540c\u6b65\u8fd0\u52a8\u6570\u636e\u3002"
                    )
                }, 200)
            }
        }
        XXPermissions.with(this)
            .permission(Permission.Group.BLUETOOTH).apply {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    permission(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
            .request(object : OnPermissionCallback {
                // Any denial still opens the connect screen, then records a failed authorization
                // event with a fixed reason string.
                override fun onDenied(deniedList: List<String>, doNotAskAgain: Boolean) {
                    enterConnectGuide()
                    TrackUtil.trackEventMap(
                        "c_authOperation_521",
                        mutableMapOf<String, Any>().apply {
                            put("auth_content", Gson().toJson(mutableListOf("\u84dd\u7259\u6388\u6743", "\u4f4d\u7f6e\u4fe1\u606f")))
                            put("is_success", false)
                            put("fail_reason", "\u7528\u6237\u62d2\u7edd")
                        }
                    )
                }

                override fun onGranted(
                    grantedList: MutableList<String>,
                    allGranted: Boolean
                ) {
                    // Nothing runs unless every requested permission was granted.
                    if (allGranted) {
                        // Only the CONNECTED status counts as ready; any other status sends the
                        // user to the connect screen.
                        val bluetoothIsReady =
                            BleDeviceManager.status == BleStatus.CONNECTED
                        if (bluetoothIsReady){
                            // uploadBluetoothDeice returns early when the current device is
                            // missing or its address is null or empty.
                            uploadBluetoothDeice(BleDeviceManager.currentDevice?.address)
                            ToastUtil.makeText(AppContext.get(), "\u5f53\u524d\u8bbe\u5907\u5df2\u8fde\u63a5").show()
                            overridePendingTransition(0, 0)
                            // finish() only schedules the close, so the navigation below can still
                            // use this activity as its context.
                            finish()
                            // Posts true on the "refresh_home" channel for any observer of that
                            // key.
                            LiveEventBus.get("refresh_home", Boolean::class.java).post(true)
                            if(upgradeStepPlan==true) {
                                // A missing key reads as 0. Example: a stored 0 or 1 opens the
                                // plan-generation page with closeCurrent false, and only 2 calls
                                // generateExerciseSolutionPlan directly.
                                val int =
                                    KvStore.FACTORY.getInstance().getInt("risk_assessment_state", 0);
                                if (int != 2) {
                                    val trainService =
                                        Router.build("/train/service").navigation() as TrainService
                                    trainService.navigate(
                                        this@BleConnectActivity,
                                        path = "viapatient:///generate/exercise/plan",
                                        closeCurrent = false
                                    )
                                } else {
                                    val trainService =
                                        Router.build("/train/service")
                                            .navigation() as TrainService
                                    trainService.generateExerciseSolutionPlan()
                                }
                            }
                        }else{
                            // 蓝牙未就绪
                            enterConnectGuide()
                        }
                        // Logged for both the connected and the not-connected branch, but not for
                        // a partial grant.
                        TrackUtil.trackEventMap(
                            "c_authOperation_521",
                            mutableMapOf<String, Any>().apply {
                                put("auth_content", Gson().toJson(mutableListOf("\u84dd\u7259\u6388\u6743", "\u4f4d\u7f6e\u4fe1\u606f")))
                                put("is_success", true)
                            }
                        )
                    }
                }
            })
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this,"page_onCreate",true)
        PageManger.onTracePageBegin(
            this,
            "onCreate",
            true
        )
        super.onCreate(savedInstanceState)
        // The requested orientation is set to 1 on every API level except 26.
        if (Build.VERSION.SDK_INT != 26) {
            this.requestedOrientation = 1
        }

        // Injection runs before the extras are read and before the permission request starts.
        Router.inject(this)
        mBundle = intent.extras
        // The permission flow starts on every creation, including recreation from saved state.
        requestBlePermissions()
        PageManger.onTracePageEnd(
            this,
            "onCreate",
            true
        )
    }

    /**
     * onPause, onResume and onStart place a page-trace begin and end pair around super; onRestart
     * and onStop only add one launch-trace call before super.
     */
    override fun onPause() {
        PageManger.onTracePageBegin(
            this,
            "onPause",
            true
        )
        super.onPause()
        PageManger.onTracePageEnd(
            this,
            "onPause",
            true
        )
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this,"page_onReStart",true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(
            this,
            "onResume",
            true
        )
        super.onResume()
        PageManger.onTracePageEnd(
            this,
            "onResume",
            true
        )
        LaunchManager.onTracePage(this,"page_onResume",false)
    }
    override fun onStart() {
        LaunchManager.onTracePage(this,"page_onStart",true)
        PageManger.onTracePageBegin(
            this,
            "onStart",
            true
        )
        super.onStart()
        PageManger.onTracePageEnd(
            this,
            "onStart",
            true
        )
    }

    override fun onStop() {
        LaunchManager.onTracePage(this,"page_onStop",true)
        super.onStop()
    }

    /**
     * Returns at once for a null or empty address; otherwise it reports the address on the IO
     * dispatcher inside a new MainScope coroutine.
     */
    private fun uploadBluetoothDeice(address:String?) {
        if(address.isNullOrEmpty()) return
        MainScope().launch {
            withContext(Dispatchers.IO) {
                try {
                    val viewModel = BluetoothDeiceRepository()
                    // Only State.Success records the first-connect tracking event; other states
                    // are ignored.
                    when (viewModel.deviceFirstConnected(address).state) {
                        State.Success -> {
                            TrackUtil.trackTechData(PageEvent.Builder()
                                .page("")
                                .eventId("v_bluetooth_first_connect")
                                .addParam("address", address)
                                .build()
                            )
                        }
                        else -> {}
                    }
                } catch (e: Exception) {
                    // Exceptions are printed and go no further, so the caller never sees a
                    // failure.
                    e.printStackTrace()
                }
            }
        }
    }




}
