/*
 * Base for view-binding activities. onCreate calls Router.inject, inflates the subclass binding,
 * sets it as content and then calls initialize, while onContentChanged styles the status and
 * navigation bars through ImmersionBar from overridable hooks. Lifecycle callbacks report page
 * timing to the tracing SDKs, and onStart/onStop record enter and leave times whose difference
 * goes to TrackUtil when a subclass supplies both tracking ids. It also pins the font scale to 1,
 * hides the soft keyboard on each touch-down, and lazily adds a full-screen loading overlay.
 */
package com.melranor.base.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.analytics.TrackUtil
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.umeng.pagesdk.PageManger
import com.melranor.base.R
import com.melranor.base.emptypages.EmptyPagesAttacher
import com.melranor.base.emptypages.EmptyPagesContainer
import com.melranor.base.util.ActivityManager
import com.melranor.base.util.KeyboardUtil
import log2.XLogger
import router.Router

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onStop, where duration becomes leaveTime minus enterTime, both in milliseconds since
     * the epoch.
     */
    protected var leaveTime:Long = -1;
    protected var duration:Long = 0;

    /**
     * Attached lazily on first access using self, so it must not be read before onCreate has
     * assigned self.
     */
    open val emptyPages: EmptyPagesContainer by lazy {
        EmptyPagesAttacher.attachToActivity(
            self
        )
    }

    open var mBinding: VB? = null

    private var tvLoading: TextView? = null

    private var flLoading: FrameLayout? = null

    /**
     * Assigned in onCreate right after Router.inject; because it is lateinit, reading it any
     * earlier throws.
     */
    open lateinit var self: AppCompatActivity
        protected set

    var enterTime = -1L;

    /**
     * Inflates the overlay only while either view is still null and adds it on top of the existing
     * content at full size. It then looks up both views by id from the activity.
     */
    private fun addLoadingView() {
        if (flLoading == null || tvLoading == null) {
            val view = View.inflate(this, R.layout.via_layout_loading, null)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            params.gravity = Gravity.CENTER
            this.addContentView(view, params)
            tvLoading = findViewById<TextView>(R.id.tv_global_center_loading)
            flLoading = findViewById<FrameLayout>(R.id.fl_global_center_loading)
        }
    }

    /**
     * On each finger-down, clears the focused view and hides the keyboard before normal dispatch,
     * so tapping anywhere dismisses input.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v != null) {
                v.clearFocus()
                KeyboardUtil.hideSoftInput(self, v)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // Any non-default font scale is undone. For example, a system scale of 1.3 causes the
        // configuration to be replaced by defaults, whose fontScale is 1, so layouts keep their
        // designed text size.
        if (resources.configuration.fontScale != 1f) {
            val newConfig = Configuration()
            newConfig.setToDefaults()
            resources.updateConfiguration(newConfig, resources.displayMetrics)
        }
        return resources
    }

    protected open fun navigationBarColor(): Int{
      return R.color.bg_color_1a1a1a
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) {
            // Reading resources runs the getResources override above, resetting the scale before
            // super handles the change.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * setContentView, and the addContentView call that adds the loading overlay, both trigger
     * this. Bar styling therefore runs before initialize and again when the overlay is first
     * added; any failure is only logged.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        try {
            if (enableWhiteStatusBar()) {
                ImmersionBar.with(this)
                    .fitsSystemWindows(fitsSystemWindows())
                    .statusBarColor(
                        statusBarColor()
                    )
                    .statusBarDarkFont(
                        statusBarDarkFont()
                    )
                    .navigationBarColor(
                        navigationBarColor(), navigationBarAlpha()
                    )
                    .navigationBarDarkIcon(
                        navigationBarDarkIcon()
                    ).keyboardEnable(
                        keyboardEnable()
                    )
                    .init()
            } else {
                customInitStatusBar()
            }
        } catch (e: Exception) {
            Log.e("BaseActivity", "initStatusBar Exception:" + e.message)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this,"onCreate",true)
        super.onCreate(savedInstanceState)

        Router.inject(this)
        self = this
        // getViewBinding is called before any content exists; its root is then set as content, and
        // initialize runs only once the views are in place.
        mBinding = getViewBinding()
        setContentView(mBinding?.root)
        initialize()

        ActivityManager.addActivity(this)
        XLogger.logWarn("activity_path", "onCreate--" + this.javaClass.name)

        PageManger.onTracePageEnd(this,"onCreate",true)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy; the binding is released only afterwards.
        ActivityManager.removeActivity(this)
        super.onDestroy()
        mBinding = null
        XLogger.logWarn("activity_path", "onDestroy--" + this.javaClass.name)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this,"onStart",true)
        super.onStart()
        enterTime = System.currentTimeMillis()
        trackEnter()
        PageManger.onTracePageEnd(this,"onStart",true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
        leaveTime = System.currentTimeMillis()
        // Example: entering at 10,000 ms and stopping at 12,500 ms gives a duration of 2,500,
        // which is passed to trackLeave.
        duration = leaveTime - enterTime
        trackLeave()
    }

    open fun trackEnter() {
        // Sends nothing unless both trackEventVId and trackEventVPage are overridden to return
        // non-empty values, since both defaults return empty strings.
        if (this.trackEventVPage().isNotEmpty() && this.trackEventVId().isNotEmpty()) {
            TrackUtil.trackEnter(
                this.trackEventVId(),
                this.trackEventVPage(),
                enterTime
            )
        }
    }

    open fun trackLeave() {
        if (this.trackEventVPage().isNotEmpty() && this.trackEventVId().isNotEmpty()) {
            TrackUtil.trackLeave(
                this.trackEventVId(),
                this.trackEventVPage(),
                leaveTime,
                duration
            )
        }
    }

    open fun initialize() {}

    /**
     * Does nothing until showCenterLoading has created the overlay.
     */
    fun hideCenterLoading() {
        if (flLoading != null) {
            flLoading!!.visibility = View.GONE
        }

    }

    fun showCenterLoading() {
        showCenterLoading("加载中...")
    }

    /**
     * Creates the overlay on first use, then updates its text and shows it; the no-argument
     * overload passes a default loading message.
     */
    fun showCenterLoading(text: String) {
        addLoadingView()
        if (tvLoading != null) {
            tvLoading!!.text = text
        }
        if (flLoading != null) {
            flLoading!!.visibility = View.VISIBLE
        }
    }

    abstract fun getViewBinding(): VB

    protected open fun statusBarColor(): Int {
        return R.color.color_transparent
    }

    protected open fun customInitStatusBar() {

    }

    protected open fun enableWhiteStatusBar(): Boolean {
        return true
    }

    protected open fun fitsSystemWindows(): Boolean{
        return false
    }




    protected open fun keyboardEnable(): Boolean{
        return true
    }

    protected open fun navigationBarAlpha(): Float{
        return 0.5F
    }

    protected open fun navigationBarDarkIcon(): Boolean{
        return false
    }

    protected open fun statusBarDarkFont(): Boolean {
        return false
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this,"onPause",true)
        super.onPause()
        PageManger.onTracePageEnd(this,"onPause",true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this,"onResume",true)
        super.onResume()
        PageManger.onTracePageEnd(this,"onResume",true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    open fun trackEventVId(): String{
        return ""
    }

    open fun trackEventVPage(): String{
        return ""
    }
}
