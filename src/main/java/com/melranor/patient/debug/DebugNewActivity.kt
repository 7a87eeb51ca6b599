/*
 * Hosts a tabbed debug screen on a ViewPager2 with the info and settings fragments, cut to the
 * info tab alone when the build type is release. Tab titles are matched to fragments by position
 * through TabLayoutMediator. Two buttons start coroutines on uiScope: one zips the xlog folder on
 * the IO dispatcher and then shares the zip from the main thread, the other runs the log upload on
 * IO. Lifecycle callbacks wrap their super calls in LaunchManager and PageManger trace calls, and
 * onDestroy cancels uiScope so pending click work stops with the activity.
 */
package com.melranor.patient.debug

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.efs.sdk.launch.LaunchManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseActivity
import com.melranor.base.fragment.BaseFragment
import com.melranor.base.util.AppContext
import com.melranor.base.util.DeviceInfo
import com.melranor.base.util.ShareUtils
import com.melranor.base.util.TimeUtils
import com.melranor.base.util.ZipUtils
import com.melranor.base.widgets.TitleBarListener
import com.melranor.patient.databinding.ActivityDebugNewBinding
import com.melranor.patient.startup.StartUpActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import route.RouteAnnotation

@RouteAnnotation("/base/debug")
class DebugNewActivity : BaseActivity<ActivityDebugNewBinding>() {

    /**
     * One scope per activity instance; its jobs run on the main thread unless switched, and it is
     * cancelled in onDestroy, so nothing should launch on it after that.
     */
    private val uiScope = MainScope()

    /**
     * 禁止长按 Tab 时弹出标题提示
     */
    private fun hideToolTipText(tab: TabLayout.Tab) {
        // Run for every tab by the configuration strategy below, each time the mediator builds
        // tabs.
        val view = tab.view
        view.isLongClickable = false
        // View.tooltipText exists from API 26; this check sets it from API 26 on.
        if (Build.VERSION.SDK_INT >= 26) {
            view.tooltipText = ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Trace begin calls come before super and end calls after it, so each traced span covers
        // the super call and, in onCreate, the whole setup.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        mBinding?.titleBar?.setListener(object : TitleBarListener {
            override fun onBackClick() {
                finish()
            }
        })
        var tabs = listOf("基础信息", "debug设置")
        val infoFragment = DebugInfoFragment.newInstance()
        val settingFragment = DebugSettingFragment.newInstance()
        var fs: List<BaseFragment<*>> = listOf(
            infoFragment,
            settingFragment,
        )
        // Exact string match: any other build type keeps both tabs, while release leaves one title
        // and one fragment.
        if (DeviceInfo.buildType == "release") {
            tabs = listOf("基础信息")
            fs = listOf(
                infoFragment,
            )
        }
        mBinding?.viewPager?.adapter = object : FragmentStateAdapter(this) {
            // The count comes from fs while titles come from tabs by the same position, so the two
            // lists must stay the same length.
            override fun getItemCount(): Int = fs.size

            // Hands back the prebuilt instance for the position rather than making a new one.
            override fun createFragment(position: Int): Fragment = fs[position]
        }
        // Attached after the adapter is set; TabLayoutMediator throws on attach if the ViewPager2
        // has no adapter yet.
        TabLayoutMediator(
            mBinding!!.tabLayout,
            mBinding!!.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = tabs[position]
                hideToolTipText(tab)
            }).attach()

        mBinding?.firstText?.setOnClickListener {
            // Zips the xlog folder into files/melranor/<yyyyMMddHHmmss>.zip; two clicks in the same
            // second give the same file name.
            val path = AppContext.getContext().filesDir.absolutePath + "/melranor/xlog/"
            val targetPath =
                AppContext.getContext().filesDir.absolutePath + "/melranor/${TimeUtils.getCurrentTime("yyyyMMddHHmmss")}.zip"
            val mainScope = uiScope
            mainScope.launch {
                withContext(Dispatchers.IO) {
                    ZipUtils.zipFolder(
                        path,
                        targetPath
                    )
                }
                // Runs on the main thread only after withContext returns, so the zip has been
                // written; if uiScope is cancelled during zipping, this share call is skipped.
                ShareUtils.shareFile(this@DebugNewActivity, targetPath)
            }
        }
        mBinding?.secondText?.setOnClickListener {
            val mainScope = uiScope
            mainScope.launch {
                withContext(Dispatchers.IO) {
                    // Runs on the IO dispatcher; the coroutine does nothing with the outcome.
                    StartUpActivity.uploadLogZip(this@DebugNewActivity)
                }
            }
        }
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun getViewBinding(): ActivityDebugNewBinding =
        ActivityDebugNewBinding.inflate(layoutInflater)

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

    override fun onDestroy() {
        // Cancels any zip or upload coroutines still running from the click listeners.
        uiScope.cancel()
        super.onDestroy()
    }
}
