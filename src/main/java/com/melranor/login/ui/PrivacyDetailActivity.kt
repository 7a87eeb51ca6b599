/*
 * Shows a privacy detail page with its own toolbar title and an up button that closes the
 * activity. Each lifecycle override wraps its super call with tracing calls.
 */
package com.melranor.login.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.login.R
import com.melranor.login.databinding.ActivityPrivacyDetailBinding
import route.RouteAnnotation

@RouteAnnotation("/login/privacy")
class PrivacyDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPrivacyDetailBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this,"onCreate",true)
        super.onCreate(savedInstanceState)
        // The binding is inflated after super and set as the content before its toolbar is used as
        // the action bar.
        binding = ActivityPrivacyDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarTitle.text = getString(R.string.privacy_detail_title)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // The default action bar title is hidden, so only the toolbarTitle text set above is
        // shown.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        PageManger.onTracePageEnd(this,"onCreate",true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button enabled in onCreate reports android.R.id.home; finish closes the page, and
        // the super result is still returned for every item.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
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
        // Here the launch trace runs after the page trace ends, unlike onCreate, onStart,
        // onRestart and onStop, which call LaunchManager first.
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this,"onStart",true)
        super.onStart()
        PageManger.onTracePageEnd(this,"onStart",true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}
