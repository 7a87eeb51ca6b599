/*
 * Hosts the Flutter home screen inside a native fragment and shows native pop-ups on top of it. A
 * Flutter engine is created once and cached under a fixed key. The Flutter child fragment is
 * created or restored through the child fragment manager, and onSaveInstanceState saves it back
 * under the same tag. A screenshot listener runs while the page is visible. Two event-bus
 * observers react to app events: one queues a reminder dialog that is shown a limited number of
 * times, and the other opens the heart-rate dialog on a BLE command.
 */
package com.melranor.home.ui.home

import app.analytics.TrackUtil
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.popmanager.WindowType
import com.melranor.base.util.AppContext
import com.melranor.base.util.KvStore
import com.melranor.bledevice.BleCommandData
import com.melranor.common.screenshot.ScreenShotHelper
import com.melranor.home.R
import com.melranor.home.databinding.FragmentHomeBinding
import com.melranor.home.ui.dialog.HeartRateMeasureDialog
import com.melranor.home.viewmodel.HomeViewModel
import com.melranor.home.viewmodel.utils.NewCourseGenerateHelper
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener
import dagger.hilt.android.AndroidEntryPoint
import event.PageEvent
import flutter.IFlutterService
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import app.mission.model.MissionDetailProvider
import router.Router
import toast.ToastUtil
import user.NotificationClockService
import app.window.WindowQueue
import app.window.WindowWrapper
import javax.inject.Inject

@AndroidEntryPoint
class HomeFragment @Inject constructor(

) : Hilt_HomeFragment<FragmentHomeBinding, HomeViewModel>() {

    /**
     * Created in onActivityCreated once an activity is available. It is null before that, so the
     * start and stop calls below do nothing until then.
     */
    private var screenShotHelper: ScreenShotHelper? = null


    @Inject
    lateinit var trackingManager: MissionDetailProvider
    /**
     * Child fragment that holds the Flutter home page. It is restored from saved state or created
     * in onCreate, and uses the tag "home_fragment" both in the container and in the saved bundle.
     */
    private var flutterFragment: Fragment? = null


    override fun getViewBinding(): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        super.initView(view)
        try {
            val mContext = AppContext.getContext()
            // The engine is built only when the cache lacks this key, so later calls reuse the
            // cached engine instead of running the Dart entrypoint again.
            if (!FlutterEngineCache.getInstance().contains("flutter_boost_default_engine")) {
                val engine = FlutterEngine(mContext)
                // 指定要执行的 Dart入口方法
                engine.dartExecutor.executeDartEntrypoint(
                    DartExecutor.DartEntrypoint.createDefault()
                )
                //将引擎存入缓存池
                FlutterEngineCache.getInstance().put("flutter_boost_default_engine", engine)
                Log.i("HomeFragment", "FlutterEngine Create")
            }
        } catch (e: Exception) {
            val s = "Exception" + e.message
            Log.i("HomeFragment", s)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigation = Router.build("/native/flutter")
            .navigation()
        val flutterService = navigation as IFlutterService
        // After a restore, the child manager already holds the fragment. Fetching it by key avoids
        // adding a second copy to the container.
        if (savedInstanceState != null) {
            flutterFragment = childFragmentManager.getFragment(savedInstanceState, "home_fragment")
        }
        val s = "flutterHomeFragment  savedInstanceState----${flutterFragment}"
        Log.i("HomeFragment", s)
        // On a fresh start, or when nothing was saved, ask the service for a new home fragment and
        // attach it to rl_home.
        if (flutterFragment == null) {
            flutterFragment = flutterService.home()
            childFragmentManager.beginTransaction()
                .add(R.id.rl_home, flutterFragment!!, "home_fragment")
                .commit()
            val s = "onCreate flutterHomeFragment  new----${flutterFragment}"
            Log.i("HomeFragment", s)
        } else {
            // A restored fragment that is not attached is added again, so the container is not
            // left empty.
            if (!flutterFragment!!.isAdded) {
                childFragmentManager.beginTransaction()
                    .add(R.id.rl_home, flutterFragment!!, "home_fragment")
                    .commit()
                val s = "onCreate flutterHomeFragment  add----${flutterFragment}"
                Log.i("HomeFragment", s)
            }
        }
    }

    override fun initData() {
        super.initData()
        // The plan check runs first. Then the helper receives this fragment and the same view
        // model.
        mViewModel.needGeneratePlan()
        NewCourseGenerateHelper(this, mViewModel)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val mActivity = activity ?: return
        // This guard keeps a single helper when onActivityCreated runs again, rather than creating
        // a new one each time.
        if (screenShotHelper == null) {
            screenShotHelper = ScreenShotHelper(mActivity)
        }
        screenShotHelper?.startListen()
    }

    override fun onVisible() {
        super.onVisible()
        screenShotHelper?.startListen()
    }

    override fun onInvisible() {
        super.onInvisible()
        screenShotHelper?.stopListen()
    }

    /**
     * Listening also stops here, when the whole screen leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        screenShotHelper?.stopListen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // putFragment only accepts a fragment attached to this manager. A fragment that is not
        // added is skipped, and onCreate will create a new one.
        if (flutterFragment != null && flutterFragment!!.isAdded) {
            childFragmentManager
                .putFragment(outState, "home_fragment", flutterFragment!!)
        }
        val s = "onSaveInstanceState----$flutterFragment isAdd ${flutterFragment?.isAdded}"
        Log.i("HomeFragment", s)
    }

    override fun addObserver() {
        super.addObserver()
        // The event payload is ignored; the event only triggers the check below.
        LiveEventBus.get<Any>("event_notification_clock").observe(this, Observer {
            val showNotificationClock =
                KvStore.getInstance().getBoolean("train_notification_clock_enable", false)
            // Once the reminder is enabled, no dialog is shown.
            if (!showNotificationClock) {
                val times = KvStore.getInstance().getInt("train_notification_clock_times", 0)
                // 运动提醒弹窗最多弹出三次
                if (times < 3) {
                    // The stored count goes 0, 1, 2 across showings. The third showing (times ==
                    // 2) stores 3, so later events skip the dialog.
                    val dialog = ViaDialogWithTrack.create {
                        title = "是否设置运动提醒?"
                        content = "将在固定时间提示您运动"
                        positiveText = "立即设置"
                        negativeText = "下次再说"
                        cancelable = false
                        listener = (object : ViaDialogListener {
                            // Closes the dialog and logs the tap with the negativeText label as
                            // iconName.
                            override fun onDialogOpened(dialog: ViaDialog) {
                                dialog.dismissDialog()
                                // 最后一次弹窗后额外给出提示
                                if (times == 2) {
                                    // context is null while the fragment is detached, and then the
                                    // toast is skipped.
                                    context?.let { context ->
                                        val layout = com.melranor.train.R.layout.toast_layout_notification_clock
                                        val todayToast =
                                            ToastUtil.makeToast(context, layout, Toast.LENGTH_SHORT)
                                        todayToast.show()
                                    }
                                }
                                val eventTrack = PageEvent.Builder()
                                    .pageName("taskToday")
                                    .eventId("c_setAlarmPopup_259")
                                    .putExtra("iconName", "下次再说")
                                    .build()
                                TrackUtil.trackEventData(eventTrack)
                            }

                            override fun onDialogClosed(dialog: ViaDialog) {

                            }

                            // Closes the dialog and, if the routed user service implements
                            // NotificationClockService, opens the clock setup. The tap is logged
                            // with the positiveText label.
                            override fun onDialogCancelled(dialog: ViaDialog) {
                                dialog.dismissDialog()
                                val clockService =
                                    Router.build("/user/service").navigation()
                                if (clockService is NotificationClockService) {
                                    clockService.showNotificationClock(childFragmentManager)
                                }
                                val eventTrack = PageEvent.Builder()
                                    .pageName("taskToday")
                                    .eventId("c_setAlarmPopup_259")
                                    .putExtra("iconName", "立即设置")
                                    .build()
                                TrackUtil.trackEventData(eventTrack)
                            }
                        })
                        eventCategory = "v_setAlarmPopup_258"
                        eventName = "taskToday"
                    }
                    // Priority 95 sets this dialog's place among other queued windows, and its tag
                    // serves as the window name.
                    val windowWapper = WindowWrapper.WindowWrapperBuilder()
                        .withPriority(95)
                        .withType(WindowType.DIALOG)
                        .withWindow(dialog)
                        .withName(dialog.dialogTag())
                        .withShouldShow(true)
                        .build()

                    val queue = WindowQueue
                    queue.addWindow(windowWapper)
                    // Without an activity, showWindow is not called here.
                    activity?.let {
                        queue.showWindow(
                            it,
                            childFragmentManager
                        )
                    }
                    // The count goes up when the dialog is queued, not when it is answered, so
                    // each handled event uses up one of the three showings.
                    KvStore.getInstance().putInt("train_notification_clock_times", times + 1)
                }
            }

        })
        LiveEventBus.get("ble_command", BleCommandData::class.java).observe(
            this,
            Observer {
                // Only the heart-rate measure command is handled; any other command string is
                // ignored.
                when (it.command) {
                    "ble_heart_rate_measure" -> {
                        HeartRateMeasureDialog().showDialog(childFragmentManager)
                    }
                }
            }
        )
    }
}
