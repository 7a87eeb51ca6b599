/*
 * Shows a preview screen: a column with a top app bar holding a back button, above the PreviewTest
 * content. Each lifecycle step is reported to two tracing helpers. PageManger begin/end calls wrap
 * super in onCreate, onStart, onResume and onPause, so each pair spans the base class's work.
 * LaunchManager gets one labelled mark per step.
 */
package com.melranor.compose.demo.banner.preview

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.base.activity.BaseComposeActivity
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.compose.titlebar.CenterTopAppBar

class PreviewTestActivity : BaseComposeActivity<BaseViewModel>() {
    @Composable
    override fun getComposeContent(): @Composable () -> Unit {
        // The Column is built only when the returned lambda is composed.
        return {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                CenterTopAppBar(
                    leading = {
                        // Back button closes the preview screen
                        IconButton(onClick = { finish() }) {
                        }
                    },
                ) {
                }
                // Sits after the app bar in a top-arranged Column, so it starts directly below the
                // bar.
                PreviewTest()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This mark comes before the begin call, so it falls outside the span around
        // super.onCreate.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onRestart() {
        // onRestart and onStop get only a launch mark, with no PageManger span.
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        // Here the launch mark comes last, after the span ends, and is the only one passed false.
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}
