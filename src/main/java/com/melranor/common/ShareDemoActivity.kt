/*
 * Shows two buttons that open the share board, full or compact, each with a freshly built default
 * ShareContent. The ShareManager is bound to this activity in onCreate, receives its activity
 * results, and is closed and then released when the activity is destroyed.
 */
package com.melranor.common

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.melranor.common.databinding.ActivityShareBinding
import com.melranor.common.share.ShareContent
import com.melranor.common.share.ShareManager
import route.RouteAnnotation

/**
 * /common/share: opens ShareManager's share board, centred or at the bottom, for the board's
 * default web page; the outcome comes back through ShareListener.
 */
@RouteAnnotation("/common/share")
class ShareDemoActivity : AppCompatActivity() {

    /**
     * One manager per activity instance, bound to it by init in onCreate.
     */
    private val shareManager = ShareManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        shareManager.init(this)
        binding.shareCenter.setOnClickListener { shareManager.openBoard(ShareContent.Builder().build()) }
        binding.shareBottom.setOnClickListener { shareManager.openBoardCompact(ShareContent.Builder().build()) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result is passed on after the superclass has handled it.
        shareManager.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Closed before it is released, and both happen before super.onDestroy.
        shareManager.close()
        shareManager.release()
        super.onDestroy()
    }
}
