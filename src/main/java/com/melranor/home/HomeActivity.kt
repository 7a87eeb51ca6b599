/*
 * Hosts the home screen: it inflates a view binding, connects the bottom navigation view to the
 * nav host's controller, and wraps lifecycle callbacks in timing calls. PageManger begin/end pairs
 * bracket the super call in onCreate, onStart, onResume and onPause. LaunchManager marks come
 * before super in onCreate, onRestart, onStart and onStop, and after it in onResume.
 */
package com.melranor.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.home.databinding.ActivityHomeBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {

    /**
     * Set only in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        //应用启动测速
        LaunchManager.onTracePage(this, "page_onCreate", true)
        //页面启动测速
        PageManger.onTracePageBegin(this, "onCreate", true)
        // The begin mark comes before super, so the timed span covers the framework's creation
        // work as well as the layout setup below.
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must follow setContentView, because the nav host is looked up by id in the view
        // hierarchy that was just set.
        binding.navView.setupWithNavController(findNavController(R.id.nav_host_fragment_activity_home))
        //页面启动测速
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onPause() {
        //页面启动测速
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        //页面启动测速
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        //应用启动测速
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }


    /**
     * This is the only LaunchManager call here that passes false, and it runs last, after the page
     * end mark.
     */
    override fun onResume() {
        //页面启动测速
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        //页面启动测速
        PageManger.onTracePageEnd(this, "onResume", true)
        //应用启动测速
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        //应用启动测速
        LaunchManager.onTracePage(this, "page_onStart", true)
        //页面启动测速
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        //页面启动测速
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    /**
     * There is no PageManger pair here, only the launch mark before super.
     */
    override fun onStop() {
        //应用启动测速
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}
