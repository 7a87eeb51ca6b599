/*
 * Gathers developer tools on one screen: buttons that jump to routes and activities, reset flags
 * in KvStore, or open sample courses, plus controls that read and write debug settings in the same
 * store. Everything is wired in initialize, which first reads the stored values into the radio
 * groups and text fields and only then attaches listeners, so filling in the screen never triggers
 * a save or a restart. Changing the host or login choice writes the new value, clears login info
 * and remote config, then kills the app. The disconnect button opens a confirmation dialog built
 * in showDialog.
 */
package com.melranor.patient.debug

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import app.ble.heartrate.HeartRateHelper
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.extension.onSafeClick as onSingleClick
import com.melranor.base.fragment.BaseFragment
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.AppContext
import com.melranor.base.util.DeviceInfo
import com.melranor.base.util.KvStore
import com.melranor.common.config.RemoteConfig
import com.melranor.hybrid.iml.ViaWebRouter
import com.melranor.login.route.LoginRouter
import com.melranor.login.route.LoginServiceImpl
import com.melranor.patient.R
import com.melranor.patient.databinding.FragmentDebugSettingBinding
import com.melranor.train.BleDeviceActivity
import com.melranor.train.api.data.CourseTask
import com.melranor.train.course.data.mock.MockData
import com.melranor.train.report.ui.CourseReportActivity
import com.melranor.train.treatment.ui.CreateTreatmentActivity
import com.melranor.train.walk.ui.WalkCourseActivity
import com.melranor.viaui.dialog.ViaDialog
import com.melranor.viaui.dialog.ViaDialogListener
import app.train.CourseTaskHelper
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.FlutterBoost
import router.Router
import toast.ToastUtil
import app.analytics.TrackUtil

class DebugSettingFragment : BaseFragment<FragmentDebugSettingBinding>() {

    companion object {
        /**
         * Attaches an empty Bundle, so the fragment's arguments are non-null even though no keys
         * are passed.
         */
        @JvmStatic
        fun newInstance(): DebugSettingFragment {
            val args = Bundle()

            val fragment = DebugSettingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Inflates without a parent view; BaseFragment exposes the result as mBinding, which
     * initialize relies on.
     */
    override fun getViewBinding(): FragmentDebugSettingBinding {
        return FragmentDebugSettingBinding.inflate(layoutInflater)
    }

    /**
     * Every handler is registered here and runs on the main thread when its view is clicked.
     * Clicks set with onSingleClick go through the imported onSafeClick extension, while the rest
     * use plain click listeners.
     */
    override fun initialize() {
        super.initialize()
        mBinding.localH5.setOnClickListener {
            Router.build("/hybrid/web")
                .withString("url", "file:///android_asset/index1.html")
                .navigation()
        }
        mBinding.disconnect.setOnClickListener {
            showDialog()
        }
        mBinding.compose.setOnClickListener {
            Router.build("/user/compose").navigation()
        }
        mBinding.uiDemo.setOnClickListener {
            Router.build("/ui/demo").navigation()
        }
        mBinding.stepTest.onSingleClick {
            Router.build("/train/ready").navigation()
        }
        mBinding.techTrack.onSingleClick {
            TrackUtil.trackTechEvent("debug_page_tech_test", "test")
        }
        mBinding.course.onSingleClick {
            // Builds a fixed sample CourseTask entirely from literal arguments, with the rest left
            // empty, zero, false or null, and hands it to CourseTaskHelper to start. No stored or
            // server data is involved.
            CourseTaskHelper.startCourseTask(
                CourseTask(
                    "",
                    "919233753588256768",
                    "1000次跳绳 · 基础入门",
                    "https://cms-course.example/blood_lipid_course/basic_fitness/4fb17ca5a470a2136f85849a60e6ff85.jpg?x-oss-process=image/resize,w_1000/quality,q_90/format,webp",
                    20,
                    21,
                    0,
                    2,
                    1,
                    "http://cdn-course.example/blood_lipid_course/basic_fitness/Sd/8214c79c61050d67d93d2e6357465bc0.mp4",
                    "{\"2K\": \"http://cdn-course.example/blood_lipid_course/basic_fitness/2k/8214c79c61050d67d93d2e6357465bc0.mp4\", \"4K\": \"http://cdn-course.example/blood_lipid_course/basic_fitness/4k/8214c79c61050d67d93d2e6357465bc0.mp4\", \"FD\": \"http://cdn-course.example/blood_lipid_course/basic_fitness/Fd/8214c79c61050d67d93d2e6357465bc0.mp4\", \"HD\": \"http://cdn-course.example/blood_lipid_course/basic_fitness/Hd/8214c79c61050d67d93d2e6357465bc0.mp4\", \"LD\": \"http://cdn-course.example/blood_lipid_course/basic_fitness/Ld/8214c79c61050d67d93d2e6357465bc0.mp4\", \"OD\": \"http://cdn-course.example/blood_lipid_course/basic_fitness/Od/8214c79c61050d67d93d2e6357465bc0.mp4\", \"SD\": \"http://cdn-course.example/blood_lipid_course/basic_fitness/Sd/8214c79c61050d67d93d2e6357465bc0.mp4\"}",
                    false,
                    false,
                    null,
                    null,
                    null,
                    null,
                    0,
                    null
                )
            )
        }
        mBinding.walk.onSingleClick {
            // The !! requires the fragment to be attached to an activity when the button is
            // clicked.
            WalkCourseActivity.start(activity!!)
        }
        mBinding.applyWatch.onSingleClick {
            Router.build("/home/promotion").navigation()
        }
        mBinding.inputUrl.setOnClickListener {
            // Shows a dialog with a single text field and opens whatever is typed as a web page
            // when the confirm button is pressed.
            val inputDialog = AlertDialog.Builder(it.context)
            inputDialog.setTitle("请输入").setIcon(android.R.drawable.btn_dialog) //设置弹出框的图标
            val editText = EditText(activity) //获取上下文对象，获取对象为Activity
            // 使用setView()放入输入框，以得到输入内容
            inputDialog.setView(editText)
            inputDialog.setPositiveButton(
                "确认"
            ) { _, _ ->
                Toast.makeText(AppContext.context, "你输入的是: " + editText.text, Toast.LENGTH_SHORT)
                    .show() //得到输入内容，并弹出Toast
                // Building or starting the web route can throw on input that is not a usable URL.
                // The exception is printed and the dialog simply closes, so a bad entry does not
                // crash the debug screen.
                try {
                    ViaWebRouter.builder()
                        .withUrl(editText.text.toString())
                        .build()
                        .start(activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Cancelling only closes the dialog; nothing is stored or opened.
            inputDialog.setNegativeButton(
                "取消",
            ) { dialog, which ->
            }
            inputDialog.show()
        }
        mBinding.bleDevice.setOnClickListener {
            startActivity(Intent(it.context, BleDeviceActivity::class.java))
        }
        mBinding.goHome.onSingleClick {
            Router.build("/home/page").navigation()
        }
        mBinding.clearBle.onSingleClick {
            // The toast is shown before the reset runs, so it appears whatever the outcome of
            // resetDeviceState.
            ToastUtil.makeText(AppContext.context, "清除蓝牙成功").show()
            HeartRateHelper.resetDeviceState(AppContext.context)
        }
        mBinding.clearSettlement.onSingleClick {
            ToastUtil.makeText(AppContext.context, "清除周达标成功").show()
            // Overwrites the stored long with 0 rather than removing the key.
            KvStore.getInstance().putLong("weekly_standard_show", 0L)
        }
        mBinding.clearFeedback.onSingleClick {
            ToastUtil.makeText(AppContext.context, "清除课程反馈成功").show()
            // Same pattern as the weekly-standard reset, applied to a different key.
            KvStore.getInstance().putLong("feedback_show", 0L)
        }
        mBinding.goTestResult.onSingleClick {
            Router.build("/train/estimation").navigation()
        }
        mBinding.goTreatment.onSingleClick {
            val bundle = Bundle()
            // The treatment screen receives mock data through the "treatment_data" key, so it
            // opens without a network request.
            bundle.putSerializable("treatment_data", MockData.trainSolution)
            BaseMvvmActivity.start(
                context!!,
                CreateTreatmentActivity::class.java,
                bundle
            )
        }
        mBinding.goCourseReport.onSingleClick {
            BaseMvvmActivity.start(context!!, CourseReportActivity::class.java)
        }
        // Stored host_type values are 1 for dev, 2 for prod and 3 for uat. Any other value,
        // including the default 0 when nothing has been saved, falls back to the build type:
        // "debug" checks dev, "uat" checks uat, and anything else checks prod.
        when (KvStore.getInstance().getInt("host_type", 0)) {
            1 -> {
                mBinding.dev.isChecked = true
            }
            2 -> {
                mBinding.prod.isChecked = true
            }
            3 -> {
                mBinding.uat.isChecked = true
            }
            else -> {
                when (DeviceInfo.buildType) {
                    "debug" -> {
                        mBinding.dev.isChecked = true
                    }
                    "uat" -> {
                        mBinding.uat.isChecked = true
                    }
                    else -> {
                        mBinding.prod.isChecked = true
                    }
                }
            }
        }
        // Switching the host clears the login and restarts the app
        mBinding.hostGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radio_dev -> {
                    // If the selected host is already the stored one, the handler returns early.
                    // For example, with host_type 1, choosing dev again keeps the login and the
                    // running app. Without this check, re-selecting the current host would log out
                    // and restart.
                    if (KvStore.getInstance().getInt("host_type", 0) == 1) return@setOnCheckedChangeListener
                    KvStore.getInstance().putInt("host_type", 1)
                    LoginServiceImpl().clearLoginInfo()
                    RemoteConfig.getInstance().clear()
                    ActivityManager.killApp()
                }
                R.id.radio_release -> {
                    if (KvStore.getInstance().getInt("host_type", 0) == 2) return@setOnCheckedChangeListener
                    KvStore.getInstance().putInt("host_type", 2)
                    LoginServiceImpl().clearLoginInfo()
                    RemoteConfig.getInstance().clear()
                    ActivityManager.killApp()
                }
                R.id.radio_uat -> {
                    if (KvStore.getInstance().getInt("host_type", 0) == 3) return@setOnCheckedChangeListener
                    KvStore.getInstance().putInt("host_type", 3)
                    LoginServiceImpl().clearLoginInfo()
                    RemoteConfig.getInstance().clear()
                    ActivityManager.killApp()
                }
                else -> {

                }
            }
        }
        // The switch is set from the store before its listener is attached, so it reflects the
        // saved flag without writing it back.
        mBinding.showPower.isChecked = KvStore.getInstance().getBoolean("debug_show_power", false)
        mBinding.showPower.setOnCheckedChangeListener { _, isChecked ->
            KvStore.getInstance().putBoolean("debug_show_power", isChecked)
        }
        mBinding.powerMax.setText(KvStore.getInstance().getInt("debug_power_max", 0).toString())
        mBinding.heartRate.setText(KvStore.getInstance().getInt("debug_heart", 0).toString())
        mBinding.savePower.setOnClickListener {
            // Both fields are parsed with toIntOrNull; saving stops at the first one that does not
            // hold a whole number. They show 0 when nothing has been saved yet.
            val powerMax = mBinding.powerMax.text.toString().toIntOrNull() ?: return@setOnClickListener
            // Power max is written before heart rate is parsed. If the fields hold "120" and
            // "abc", 120 is saved and the stored heart rate keeps its old value.
            KvStore.getInstance().putInt("debug_power_max", powerMax)
            val heartRate = mBinding.heartRate.text.toString().toIntOrNull() ?: return@setOnClickListener
            KvStore.getInstance().putInt("debug_heart", heartRate)
        }
        mBinding.castDebug.setOnClickListener {
            Router.build("/cast/debug").navigation()
        }
        mBinding.commonConfig.setOnClickListener {
            Router.build("/common/config").navigation()
        }
        // Whatever the field holds is saved on the next click, including an empty string.
        mBinding.sessionId.setText(KvStore.getInstance().getString("wechat_session_id"))
        mBinding.saveSession.setOnClickListener {
            val sessionId = mBinding.sessionId.text.toString()
            KvStore.getInstance().putString("wechat_session_id", sessionId)
            ToastUtil.makeText(AppContext.context, "重新打开App").show()
            // The process is killed only after putString returns, so the new session id is already
            // in the store when the app ends.
            ActivityManager.killApp()
        }
        mBinding.logout.setOnClickListener {
            // The route result is cast to a nullable LoginRouter. When navigation returns null,
            // the safe call skips logout and nothing happens.
            val loginRouter = Router.build("/login/service").navigation() as LoginRouter?
            loginRouter?.logout()
        }
        // Stored login_type values are 1 for the background option and 2 for the new one. Any
        // other value, including the unset default 0, checks the default option.
        when (KvStore.getInstance().getInt("login_type", 0)) {
            1 -> {
                mBinding.loginBackground.isChecked = true
            }
            2 -> {
                mBinding.loginNew.isChecked = true
            }
            else -> {
                mBinding.loginDefault.isChecked = true
            }
        }
        // Unlike the host group, this group has no early return for the stored value. Every change
        // of selection stores the new type, clears login info and remote config, and kills the
        // app.
        mBinding.loginGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radio_login_phone -> {
                    KvStore.getInstance().putInt("login_type", 1)
                    LoginServiceImpl().clearLoginInfo()
                    RemoteConfig.getInstance().clear()
                    ActivityManager.killApp()
                }
                R.id.radio_login_wx -> {
                    KvStore.getInstance().putInt("login_type", 2)
                    LoginServiceImpl().clearLoginInfo()
                    RemoteConfig.getInstance().clear()
                    ActivityManager.killApp()
                }
                R.id.radio_login_default -> {
                    KvStore.getInstance().putInt("login_type", 0)
                    LoginServiceImpl().clearLoginInfo()
                    RemoteConfig.getInstance().clear()
                    ActivityManager.killApp()
                }
                else -> {

                }
            }
        }
        mBinding.flutter.setOnClickListener {
            // Opens the Flutter page "/flutter/splash" through FlutterBoost, passing an empty
            // argument map and request code 1111.
            val flutterRoute = FlutterBoostRouteOptions.Builder()
                .pageName("/flutter/splash")
                .arguments(HashMap<String, Any>())
                .requestCode(1111)
                .build()
            FlutterBoost.instance().open(flutterRoute)
        }
    }

    /**
     * Asks for confirmation before disconnecting. The dialog is attached to childFragmentManager,
     * so it belongs to this fragment rather than to the host activity.
     */
    private fun showDialog() {
        ViaDialogWithTrack.show {
            fragmentManager = childFragmentManager
            title = "确定断开？"
            content = "解绑后，下次进入训练需要重新链接，才能检测心率"
            negativeText = "取消"
            positiveText = "断开"
            listener = (object : ViaDialogListener {
                // Both the opened and cancelled callbacks dismiss the dialog. Nothing in this
                // listener calls HeartRateHelper or changes any stored state.
                override fun onDialogOpened(dialog: ViaDialog) {
                    dialog.dismissDialog()
                }

                override fun onDialogCancelled(dialog: ViaDialog) {
                    dialog.dismissDialog()
                }

                // Closing the dialog has no handler here, so it triggers no further action.
                override fun onDialogClosed(dialog: ViaDialog) {

                }

            })
        }
    }
}
