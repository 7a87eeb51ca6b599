/*
 * Builds a developer screen of shortcuts. It shows build and device details in labels. Its buttons
 * route to test pages, start a mock course, reset stored flags, and export or upload logs. Two
 * radio groups pick the server host and the login type. initialize does all setup in one pass: it
 * fills the labels, hides most entries on release builds, wires the clicks, and restores saved
 * radio and field values from KvStore before attaching their listeners. Changing the host or login
 * type saves the choice, clears login info and remote config, then kills the app. Background work
 * runs in a MainScope that onDestroy cancels.
 */
package com.melranor.patient.debug

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.melranor.base.activity.BaseActivity
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.extension.orDefault
import com.melranor.base.extension.setOnSingleClick
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.AppContext
import com.melranor.base.util.DeviceInfo
import com.melranor.base.util.KvStore
import com.melranor.base.util.ShareUtils
import com.melranor.base.util.TimeUtils
import com.melranor.base.util.ZipUtils
import com.melranor.base.widgets.TitleBarListener
import com.melranor.bledevice.BleDeviceManager
import com.melranor.common.config.RemoteConfig
import com.melranor.hybrid.iml.ViaWebRouter
import com.melranor.login.route.LoginServiceImpl
import com.melranor.patient.R
import com.melranor.patient.databinding.ActivityDebugBinding
import com.melranor.patient.startup.StartUpActivity
import com.melranor.train.BleDeviceActivity
import com.melranor.train.course.data.mock.MockData
import com.melranor.train.api.data.CourseTask
import com.melranor.train.report.ui.CourseReportActivity
import com.melranor.train.treatment.ui.CreateTreatmentActivity
import com.melranor.train.walk.ui.WalkCourseActivity
import toast.ToastUtil
import app.analytics.TrackUtil
import da.d
import da.t_2
import app.train.CourseTaskHelper
import app.ble.heartrate.HeartRateHelper
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import router.Router

/**
 * Screen content comes from ActivityDebugBinding through the nullable mBinding. Every access uses
 * ?. so a missing binding skips that step rather than throwing.
 */
class DebugActivity : BaseActivity<ActivityDebugBinding>() {

    /**
     * Holds the log export and upload coroutines. It runs on the main dispatcher, so code after a
     * withContext(Dispatchers.IO) block resumes on the UI thread. It lives until onDestroy cancels
     * it.
     */
    private val mainScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs entry with the same tag that onDestroy uses for "leave...", so both ends of the
        // screen's life can be matched in the log.
        Log.i("DebugActivity", "enter")
    }

    /**
     * Runs in a fixed order: labels, release hiding, click wiring, then radio and field restore.
     * The restore must come before each setOnCheckedChangeListener call, or restoring a saved
     * choice would trigger the clear-and-kill path.
     */
    override fun initialize() {
        mBinding?.apply {
            // The stored connected-device string falls back to the "未连接" text through orDefault
            // when the key is absent.
            twentyFourthText.text = "版本  ：" + DeviceInfo.buildType
            sixthText.text = "打包时间：" + DeviceInfo.getChannel()
            fifthText.text = "当前分支: " + DeviceInfo.getFlavor()
            secondText.text = "当前连接设备：  " + KvStore.getInstance().getString("connected_device_debug").orDefault("未连接")
            thirdText.text = "当前固件版本：" + BleDeviceManager.instance.getMacAddress()
            titleBar.setListener(object : TitleBarListener {
                override fun onBackClick() {
                    finish()
                }
            })
        }
        //不是开发环境
        if (DeviceInfo.buildType == "release") {
            // On a "release" build type this hides every listed entry and the four layouts. Their
            // listeners are still attached below, but hidden views can't be tapped. Entries not
            // listed, such as log export and restart, stay visible.
            mBinding?.apply {
                twentySecondText.visibility = View.GONE
                twelfthText.visibility = View.GONE
                tenthText.visibility = View.GONE
                twentySixthText.visibility = View.GONE
                eleventhText.visibility = View.GONE
                thirtiethText.visibility = View.GONE
                twentyThirdText.visibility = View.GONE
                firstText.visibility = View.GONE
                fourthText.visibility = View.GONE
                seventeenthText.visibility = View.GONE
                seventhText.visibility = View.GONE
                eighthText.visibility = View.GONE
                ninthText.visibility = View.GONE
                twentiethText.visibility = View.GONE
                twentyFirstText.visibility = View.GONE
                nineteenthText.visibility = View.GONE
                eighteenthText.visibility = View.GONE
                fifteenthText.visibility = View.GONE
                thirdLayout.visibility = View.GONE
                secondLayout.visibility = View.GONE
                fourthLayout.visibility = View.GONE
                twentyEighthText.visibility = View.GONE
                fourteenthText.visibility = View.GONE
                thirteenthText.visibility = View.GONE
                twentySeventhText.visibility = View.GONE
                firstLayout.visibility = View.GONE
                sixteenthText.visibility = View.GONE

            }
        }

        //本地H5页面
        mBinding?.twentySecondText?.setOnClickListener {
            openHybridWeb(it)
        }
        //解绑设备
        mBinding?.twelfthText?.setOnClickListener {
            onUnbindClicked(it)
        }

        //Compose
        mBinding?.tenthText?.setOnClickListener {
            openComposeUser(it)
        }
        //ui
        mBinding?.twentyEighthText?.setOnClickListener {
            openUiDemo(it)
        }
        //运动准备页
        mBinding?.twentySixthText?.setOnSingleClick {
            Router.route("/train/ready").navigate()
        }

        mBinding?.twentySeventhText?.setOnSingleClick {
            TrackUtil.trackTechEvent("debug_page_tech_test", "test")
        }
        //开始课程
        mBinding?.eleventhText?.setOnSingleClick {
            // Starts a course task built entirely from fixed values. The id is empty.
            // videoPlayUrls is a JSON object string whose keys are quality labels and whose values
            // are video URLs; it is passed through as one string, not parsed here.
            CourseTaskHelper.startCourseTask(
                CourseTask(
                    id = "",
                    courseId = "919233753588256768",
                    name = "1000次跳绳 · 基础入门",
                    icon = "https://cms-course.example/blood_lipid_course/basic_fitness/4fb17ca5a470a2136f85849a60e6ff85.jpg?x-oss-process=image/resize,w_1000/quality,q_90/format,webp",
                    comboBurnCal = 20,
                    comboDuration = 21,
                    courseType = 2,
                    comboType = 1,
                    videoPlayUrl = "http://cdn-course.example/blood_lipid_course/basic_fitness/Sd/8214c79c61050d67d93d2e6357465bc0.mp4",
                    videoPlayUrls = "{\"2K\": \"http://cdn-course.example/blood_lipid_course/basic_fitness/2k/8214c79c61050d67d93d2e6357465bc0.mp4\", \"4K\": \"http://cdn-course.example/blood_lipid_course/basic_fitness/4k/8214c79c61050d67d93d2e6357465bc0.mp4\", \"FD\": \"http://cdn-course.example/blood_lipid_course/basic_fitness/Fd/8214c79c61050d67d93d2e6357465bc0.mp4\", \"HD\": \"http://cdn-course.example/blood_lipid_course/basic_fitness/Hd/8214c79c61050d67d93d2e6357465bc0.mp4\", \"LD\": \"http://cdn-course.example/blood_lipid_course/basic_fitness/Ld/8214c79c61050d67d93d2e6357465bc0.mp4\", \"OD\": \"http://cdn-course.example/blood_lipid_course/basic_fitness/Od/8214c79c61050d67d93d2e6357465bc0.mp4\", \"SD\": \"http://cdn-course.example/blood_lipid_course/basic_fitness/Sd/8214c79c61050d67d93d2e6357465bc0.mp4\"}",
                    taskTag = null,
                    status = 0,
                    extraInfo = null,
                )
            )
        }
        //promotion
        mBinding?.firstText?.setOnSingleClick {
            Router.route("/home/promotion").navigate()
        }
        mBinding?.thirtiethText?.setOnSingleClick {
            WalkCourseActivity.start(this)
        }
        //通用页面网页
        mBinding?.twentyThirdText?.setOnClickListener {
            showInputDialog(it)
        }

        //蓝牙
        mBinding?.fourthText?.setOnClickListener {
            openBleDevice(it)
        }
        //首页
        mBinding?.seventeenthText?.setOnSingleClick {
            Router.route("/home/page").navigate()
        }
        mBinding?.seventhText?.setOnSingleClick {
            ToastUtil.makeText(
                applicationContext,
                "清除蓝牙成功"
            ).show()
            // The toast is shown before the reset call, so it appears even if the reset fails.
            HeartRateHelper.resetDeviceState(applicationContext)
        }
        mBinding?.ninthText?.setOnSingleClick {
            ToastUtil.makeText(
                applicationContext,
                "清除周达标成功"
            ).show()
            // Clears the flag by writing 0L under the same key the weekly display reads, rather
            // than removing the key.
            KvStore.getInstance().putLong("weekly_standard_show", 0L)
        }
        mBinding?.eighthText?.setOnSingleClick {
            ToastUtil.makeText(
                applicationContext,
                "清除课程反馈成功"
            ).show()
            KvStore.getInstance().putLong("feedback_show", 0L)
        }
        mBinding?.twentiethText?.setOnSingleClick {
            Router.route("/train/estimation").navigate()
        }
        mBinding?.twentyFirstText?.setOnSingleClick {
            val bundle = Bundle().apply {
                // Passes MockData.trainSolution as a Serializable extra, so the receiving screen
                // gets a copy under "treatment_data", not a live reference.
                putSerializable("treatment_data", MockData.trainSolution)
            }
            BaseMvvmActivity.start(this, CreateTreatmentActivity::class.java, bundle)
        }
        mBinding?.fifteenthText?.setOnSingleClick {
            BaseMvvmActivity.start(this, CourseReportActivity::class.java)
        }
        // Restores the host choice. Stored values 1, 2 and 3 map to the first, fifth and uat
        // buttons. Any other value, including the default 0, falls back on the build type. For
        // example, host_type 0 on a "uat" build checks uatRadioButton. No listener is attached
        // yet, so nothing is written.
        when (KvStore.getInstance().getInt2("host_type", 0)) {
            1 -> {
                mBinding?.firstRadioButton?.isChecked = true
            }

            2 -> {
                mBinding?.fifthRadioButton?.isChecked = true
            }

            3 -> {
                mBinding?.uatRadioButton?.isChecked = true
            }

            else -> {
                when (DeviceInfo.buildType) {
                    "debug" -> {
                        mBinding?.firstRadioButton?.isChecked = true
                    }

                    "uat" -> {
                        mBinding?.uatRadioButton?.isChecked = true

                    }

                    else -> {
                        mBinding?.fifthRadioButton?.isChecked = true

                    }
                }

            }
        }
        // Each branch acts only if the stored host differs from the tapped one, so re-selecting
        // the current host does nothing. The new value is written before the login info and remote
        // config are cleared and killApp ends the process, because nothing after killApp can be
        // relied on to run.
        mBinding?.firstRadioGroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.first_radio_button -> {
                    val hostType = KvStore.getInstance().getInt2("host_type", 0)
                    if (hostType != 1) {

                        KvStore.getInstance().putInt2("host_type", 1)
                        LoginServiceImpl().clearLoginInfo()
                        RemoteConfig.getInstance().clear()
                        ActivityManager.killApp()
                    }
                }

                R.id.fifth_radio_button -> {
                    val hostType = KvStore.getInstance().getInt2("host_type", 0)
                    if (hostType != 2) {

                        KvStore.getInstance().putInt2("host_type", 2)
                        LoginServiceImpl().clearLoginInfo()
                        RemoteConfig.getInstance().clear()
                        ActivityManager.killApp()
                    }
                }
                R.id.uat_radio_button -> {
                    val hostType = KvStore.getInstance().getInt2("host_type", 0)
                    if (hostType != 3) {

                        KvStore.getInstance().putInt2("host_type", 3)
                        LoginServiceImpl().clearLoginInfo()
                        RemoteConfig.getInstance().clear()
                        ActivityManager.killApp()
                    }
                }
            }
        }
        var showPower = KvStore.getInstance().getBoolean("debug_show_power", false)
        mBinding?.debugCheckBox?.isChecked = showPower
        // Attached after isChecked is restored, so setup doesn't write back the value it just
        // read. Each later toggle saves immediately.
        mBinding?.debugCheckBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            KvStore.getInstance().putBoolean("debug_show_power", isChecked)
        }
        val checkedMaxPower = KvStore.getInstance().getInt2("debug_power_max", 0)
        mBinding?.secondEditText?.setText(checkedMaxPower.toString())
        val checkedHeartRate = KvStore.getInstance().getInt2("debug_heart", 0)
        mBinding?.firstEditText?.setText(checkedHeartRate.toString())
        mBinding?.firstButton?.setOnClickListener {
            // The power value is parsed and saved first. A non-numeric power returns before the
            // heart rate is read, so neither value is saved. A valid power with a non-numeric
            // heart rate saves only the power.
            val inputPower = mBinding?.secondEditText?.text.toString().toIntOrNull() ?: return@setOnClickListener
            KvStore.getInstance().putInt2("debug_power_max", inputPower)
            val inputHeartRate = mBinding?.firstEditText?.text.toString().toIntOrNull() ?: return@setOnClickListener
            KvStore.getInstance().putInt2("debug_heart", inputHeartRate)
        }

        mBinding?.twentyFifthText?.setOnClickListener {
            exportLogs(it)
        }
        mBinding?.twentyNinthText?.setOnClickListener {
            restartToStartUp(it)
        }
        mBinding?.thirteenthText?.setOnClickListener {
            openCastDebug(it)
        }
        mBinding?.fourteenthText?.setOnClickListener {
            openCommonConfig(it)
        }
        mBinding?.secondButton?.setOnClickListener {
            saveTestToken(it)
        }
        // Restores the login type. A stored 1 or 2 maps to the third or fourth button. Any other
        // value, including the default 0, checks the second button, which matches what that button
        // writes.
        when (KvStore.getInstance().getInt2("login_type", 0)) {
            1 -> {
                mBinding?.thirdRadioButton?.isChecked = true
            }

            2 -> {
                mBinding?.fourthRadioButton?.isChecked = true
            }

            else -> {
                mBinding?.secondRadioButton?.isChecked = true
            }
        }
        // Unlike the host group, there's no comparison with the stored value here. Any checked
        // change writes the type, clears login info and remote config, and kills the app.
        mBinding?.secondRadioGroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {

                R.id.second_radio_button -> {
                    KvStore.getInstance().putInt2("login_type", 0)
                    LoginServiceImpl().clearLoginInfo()
                    RemoteConfig.getInstance().clear()
                    ActivityManager.killApp()
                }

                R.id.third_radio_button -> {
                    KvStore.getInstance().putInt2("login_type", 1)
                    LoginServiceImpl().clearLoginInfo()
                    RemoteConfig.getInstance().clear()
                    ActivityManager.killApp()
                }
                R.id.fourth_radio_button -> {
                    KvStore.getInstance().putInt2("login_type", 2)
                    LoginServiceImpl().clearLoginInfo()
                    RemoteConfig.getInstance().clear()
                    ActivityManager.killApp()
                }
            }
        }
        //flutter
        mBinding?.sixteenthText?.setOnClickListener {
            openFlutterSplash(it)
        }
    }

    private fun openFlutterSplash(view: View) {
        // Builds a request from the path "/flutter/splash", an empty map and the number 1111
        // through the t_2 builder chain, then passes the result to d.f().g.
        val request = t_2.b()
            .i("/flutter/splash")
            .f(HashMap<String?, Any?>())
            .j(1111)
            .g()
        d.f().g(request)
    }

    private fun openComposeUser(view: View) {
        Router.route("/user/compose").navigate()
    }

    private fun openUiDemo(view: View) {
        Router.route("/ui/demo").navigate()
    }

    private fun showUnbindDialog() {
        // The listener is a new ShowDialogListener, so the dialog's buttons act only through that
        // class's callbacks.
        ViaDialogWithTrack.show {
            setFragmentManager(this@DebugActivity.supportFragmentManager)
            setTitle("确定断开？")
            setMessage("解绑后，下次进入训练需要重新链接，才能检测心率")
            setNegativeText("取消")
            setPositiveText("断开")
            setListener(ShowDialogListener())
        }
    }

    /**
     * Shows a dialog with one free-text field. On confirm, it toasts the entered text, then tries
     * to open it as a web URL.
     */
    private fun showInputDialog(view: View) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("请输入")
        //    设置一个EditText装载到dialog中去
        builder.setIcon(android.R.drawable.btn_dialog)

        val editText = EditText(this)
        builder.setView(editText)

        builder.setPositiveButton("确认") { dialog, which ->
            Toast.makeText(AppContext.getContext(), "你输入的是: " + editText.text, Toast.LENGTH_SHORT)
                .show()
            // Building or executing the web route can throw on bad input. The exception is caught
            // and printed, so the dialog callback doesn't crash the screen.
            try {
                val uri = ViaWebRouter.builder().withUrl(editText.text.toString()).build()
                uri.execute()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        builder.setNegativeButton("取消") { di, which -> {} }
        builder.show()
    }

    private fun openHybridWeb(view: View) {
        // Always opens the same bundled asset page through the hybrid web route.
        Router.route("/hybrid/web")
            .withExtra("url", "file:///android_asset/index1.html")
            .navigate()
    }

    private fun onUnbindClicked(view: View) {
        showUnbindDialog()
    }

    private fun openBleDevice(view: View) {
        val intent = Intent(view.context, BleDeviceActivity::class.java)
        startActivity(intent)
    }

    //导出日志文件并分享
    private fun exportLogs(view: View) {
        //xlog的日志输出路径
        val logsDir = AppContext.getContext().filesDir.absolutePath + "/melranor/xlog/"
        // 导出日志文件的路径
        val logsPath =
            AppContext.getContext().filesDir.absolutePath + "/melranor/" + TimeUtils.getCurrentTime(
                "yyyyMMddHHmmss"
            ) + ".zip"
        // Zipping runs on the IO dispatcher. Sharing waits until the zip call returns and then
        // runs on the main thread. If onDestroy cancels mainScope first, the share step is
        // skipped.
        mainScope.launch {
            withContext(Dispatchers.IO) {
                ZipUtils.zipDirectory(logsDir, logsPath)
            }
            ShareUtils.shareFile(this@DebugActivity, logsPath)
        }
    }

    //在IO线程执行StartUpActivity的处理
    private fun restartToStartUp(view: View) {
        // Runs the upload on the IO dispatcher under mainScope. Nothing uses its result, and it is
        // cancelled with the scope when the screen is destroyed.
        mainScope.launch {
            withContext(Dispatchers.IO) {
                StartUpActivity.Instance.uploadLogZip(this@DebugActivity)
            }
        }
    }

    //Cast调试
    private fun openCastDebug(view: View) {
        Router.route("/cast/debug").navigate()
    }

    //common config 调试
    private fun openCommonConfig(view: View) {
        Router.route("/common/config").navigate()
    }

    private fun saveTestToken(view: View) {
        // The text is null only when the binding or field is missing. An empty field still stores
        // an empty string under "test_token".
        val token = mBinding?.thirdEditText?.text?.toString()
        token?.let { KvStore.getInstance().putString("test_token", token) }
    }

    override fun onDestroy() {
        // Cancels pending export and upload work before the base class tears down, so no coroutine
        // resumes on a destroyed activity.
        mainScope.cancel()
        super.onDestroy()
        Log.i("DebugActivity", "leave...")
    }

    override fun getViewBinding(): ActivityDebugBinding {

        // Inflates the layout with this activity's layoutInflater and returns a new binding on
        // each call.
        return ActivityDebugBinding.inflate(layoutInflater)
    }
}
