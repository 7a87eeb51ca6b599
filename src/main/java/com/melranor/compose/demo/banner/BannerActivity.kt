/*
 * Hosts the banner demo: the activity hands BannerSample to its base class as Compose content and
 * instruments its lifecycle callbacks. Each overridden callback passes itself and a label to
 * LaunchManager.onTracePage, or places its super call between PageManger.onTracePageBegin and
 * onTracePageEnd with a matching label, or does both.
 */
package com.melranor.compose.demo.banner

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseComposeActivity
import com.melranor.base.viewmodel.BaseViewModel

class BannerActivity : BaseComposeActivity<BaseViewModel>() {
    @Composable
    override fun getComposeContent(): @Composable () -> Unit {
        return { BannerSample() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this,"page_onCreate",true)
        PageManger.onTracePageBegin(this,"onCreate",true)
        // The begin and end calls sit on either side of super.onCreate, so the span they mark
        // covers the base class's creation work.
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this,"onCreate",true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this,"onPause",true)
        super.onPause()
        PageManger.onTracePageEnd(this,"onPause",true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this,"page_onReStart",true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this,"onResume",true)
        super.onResume()
        PageManger.onTracePageEnd(this,"onResume",true)
        // Unlike the other LaunchManager calls, this one runs after the super call and passes
        // false as its last argument.
        LaunchManager.onTracePage(this,"page_onResume",false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this,"page_onStart",true)
        PageManger.onTracePageBegin(this,"onStart",true)
        super.onStart()
        PageManger.onTracePageEnd(this,"onStart",true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this,"page_onStop",true)
        super.onStop()
    }
}
