/*
 * Builds the about screen: it shows the app icon, name and version, and a four-row menu taken from
 * AboutRepository. Taps on a menu row, the filing-record link or the logo all route through
 * Router, either to the web page route with a url and title or to the debug route. Menu taps are
 * resolved by list position, so the repository order and the position switch must stay aligned.
 * Each lifecycle override wraps its super call in page-tracing calls.
 */
package com.melranor.user.about.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.adapter.BaseAdapter
import com.melranor.base.extension.setupVertical as bindAdapter
import com.melranor.base.util.AppInfoUtils
import com.melranor.base.widgets.TitleBarListener
import com.melranor.common.config.getPersonalUrl
import com.melranor.common.config.getPrivacyPolicyUrl
import com.melranor.common.config.getRisksUrl
import com.melranor.common.config.getUserPolicyUrl
import com.melranor.user.R
import com.melranor.user.about.repo.AboutRepository
import com.melranor.user.about.viewmodel.AboutViaViewModel
import com.melranor.user.databinding.UserActivityAboutViaBinding
import com.melranor.user.databinding.UserRecyclerItemAboutMenuBinding
import router.Router
import com.melranor.user.data.PersonalMenuData as MenuItem
import java.util.Date

/**
 * AboutViaActivity - 关于
 */
class AboutViaActivity : BaseMvvmActivity<UserActivityAboutViaBinding, AboutViaViewModel>() {

    /**
     * Assigned in initView. Reading it before initView throws, because it is lateinit.
     */
    private lateinit var aboutMenuAdapter: BaseAdapter<MenuItem, BaseViewHolder>

    /**
     * This field and the next one hold the state of the logo-tap counter. Because the time starts
     * at 0, the gap on the first tap is always at least 500 ms, so the count resets to 1.
     */
    private var lastClickTime = 0L
    private var clickCount = 1

    override fun getViewBinding(): UserActivityAboutViaBinding {
        return UserActivityAboutViaBinding.inflate(layoutInflater)
    }

    override fun statusBarDarkFont(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        val appLogo = AppInfoUtils.getAppIcon(self)
        mBinding?.appLogo?.setImageDrawable(appLogo)

        mBinding?.appName?.text = AppInfoUtils.getAppName(self)
        // Shows the version name with a V prefix. For example, version 2.3.0 gives the label
        // ending in V2.3.0.
        mBinding?.viaAppVersion?.text = "版本号：V${AppInfoUtils.getVersionName(self)}"

        aboutMenuAdapter = createMenuAdapter()
        // The list order here fixes the positions that onMenuItemClicked switches on.
        aboutMenuAdapter.setList(AboutRepository.instance.getMenuItems())
        mBinding?.recyclerPersonalMenu?.bindAdapter(aboutMenuAdapter)
    }

    private fun createMenuAdapter(): BaseAdapter<MenuItem, BaseViewHolder> {
        val adapter =
            BaseAdapter<MenuItem, BaseViewHolder>(R.layout.user_recycler_item_about_menu)
        // The binder fills each row's text. Clicks are forwarded to onMenuItemClicked with the
        // tapped position.
        adapter.callback = AboutMenuBinder()
        adapter.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            onMenuItemClicked(
                baseQuickAdapter,
                view,
                i
            )
        }
        return adapter
    }

    override fun setListener() {
        super.setListener()

        // The binding is nullable. If it is null, none of the three listeners are attached.
        mBinding?.apply {
            titleBar.setListener(object : TitleBarListener {
                override fun onBackClick() {
                    finish()
                }
            })

            appLogo.setOnClickListener { onLogoClicked(it) }
            viaBeian.setOnClickListener { openBeianQuery(it) }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch trace and the page-begin trace run before super, and the page-end trace runs
        // after it. This way the traced span covers the base class's onCreate work.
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
        // The launch trace is recorded only after super.onResume and the page-end trace have
        // finished.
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

    private fun onMenuItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Positions outside 0 to 3 do nothing. Adding a menu row needs a matching branch here.
        when (position) {
            0 -> openWebPage(getPersonalUrl(), "个人信息收集清单")
            1 -> openWebPage(getUserPolicyUrl(), "用户协议")
            2 -> openWebPage(getPrivacyPolicyUrl(), "隐私政策")
            3 -> openWebPage(getRisksUrl(), "运动风险须知与免责声明")
        }
    }

    private fun onLogoClicked(view: View) {
        debugAfterMany()
    }

    private fun openBeianQuery(view: View) {
        openWebPage("https://beian.miit.gov.cn/", "备案管理查询")
    }

    /**
     * Every web link goes through this single route, carrying the address and the page title as
     * string extras.
     */
    private fun openWebPage(url: String, title: String) {
        Router.build("/hybrid/web")
            .withString("url", url)
            .withString("title", title)
            .buildAndExecute()
    }

    // Five taps on the logo, each within 500 ms of the previous one, open the debug page
    private fun debugAfterMany() {
        // Worked trace: taps at T, T+300, T+600, T+900 and T+1200 ms give counts of 1, 2, 3, 4 and
        // 5, and the debug page opens on the fifth tap. A 600 ms pause resets the count to 1.
        val currentTime = Date().time
        clickCount = if (currentTime - lastClickTime < 500) {
            ++clickCount
        } else {
            1
        }

        // Updated on every tap, so the 500 ms limit is measured from the previous tap, not from
        // the first one.
        lastClickTime = currentTime

        // The count is not reset after routing. Each further quick tap keeps it at 5 or above and
        // routes again.
        if (clickCount >= 5) {
            Router.build("/base/debug").buildAndExecute()
        }
    }

    class AboutMenuBinder : BaseAdapter.ItemBinder<MenuItem> {

        override fun bind(holder: BaseViewHolder, item: MenuItem) {
            // Creates a view binding over the recycled row view on each bind, then sets that row's
            // title.
            val itemBinding = UserRecyclerItemAboutMenuBinding.bind(holder.itemView)

            itemBinding.apply {
                menuText.text = item.menuText
            }
        }
    }

    companion object {

        /**
         * Starts the screen with an empty extras bundle.
         */
        fun start(context: Context) {
            startWithExtras(context, Bundle())
        }

        private fun startWithExtras(context: Context, bundle: Bundle) {
            val intent = Intent(context, AboutViaActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
