/*
 * Wraps the lifecycle callbacks of BaseMvvmActivity with trace calls to LaunchManager and
 * PageManger and leaves binding and view-model handling to the base class. In onCreate, onStart,
 * onResume and onPause, a PageManger begin/end pair brackets the super call, so each traced span
 * covers the base class's own work. onRestart and onStop only send a LaunchManager mark before
 * super.
 */
package com.melranor.train.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseMvvmActivity
import com.melranor.base.viewmodel.BaseViewModel

abstract class BaseMvvmLandscapeActivity<VB : ViewBinding, VM : BaseViewModel> :
    BaseMvvmActivity<VB, VM>() {

    override fun onCreate(savedInstanceState: Bundle?) {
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
        // Unlike the other callbacks, LaunchManager is called here after the end mark, and with
        // false instead of true.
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
