/*
 * Flutter activity whose persistable onCreate opens a new engine at route "/demo" and closes
 * itself, while the other lifecycle overrides only add launch and page tracing around the
 * framework calls.
 */
package com.melranor.android.flutter_iml

import android.os.Bundle
import android.os.PersistableBundle
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import io.flutter.embedding.android.FlutterActivity

class FlutterDemoActivity : FlutterActivity() {
    /**
     * Android calls this overload only for activities declared with persistableMode
     * persistAcrossReboots; otherwise the single-argument onCreate below runs and nothing is
     * relaunched.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        // getActivity()!! throws if the host has no activity; the built intent starts a separate
        // engine whose initial route is "/demo".
        val intent = FlutterActivity.withNewEngine().initialRoute("/demo").build(getActivity()!!)
        startActivity(intent);
        // Finishing right after starting leaves only the new "/demo" activity on the stack.
        finish();
    }


    /**
     * Default creation path: traces and creates the page without redirecting anywhere.
     */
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
        PageManger.onTracePageEnd(this, "onResume", true);
        LaunchManager.onTracePage(this, "page_onResume", false);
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
