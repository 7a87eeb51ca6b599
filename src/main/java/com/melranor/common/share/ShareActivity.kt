/*
 * Hosts a share dialog on top of the activity stack and finishes itself when that dialog closes.
 * The share payload arrives as a serializable intent extra, and the activity closes at once if it
 * is absent or of another type. Each lifecycle callback is wrapped in start and end trace calls
 * from two performance SDKs, so only the framework work between them is timed.
 */
package com.melranor.common.share

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.common.share.data.WebShareData

class ShareActivity:AppCompatActivity() {
    /**
     * Re-read from the intent on every access rather than cached, so the null check and the later
     * use each perform a fresh lookup and cast.
     */
    private val shareData:WebShareData?
        get() = intent.getSerializableExtra("shareData") as? WebShareData

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        if(shareData == null){
            // Nothing to show without data, so the activity closes before any dialog is created.
            finish()
        }else{
            ShareDialogLauncher(
                shareData!!,
                this@ShareActivity,
                onClose = {
                    finish()
                },
                onDismiss = {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({ finish() },100)
                }).show()
        }
        // Placed after the branch so the measured onCreate span includes building and showing the
        // dialog.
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
        // Passes false, unlike every other page trace here, so resume is reported differently from
        // the earlier lifecycle steps.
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
