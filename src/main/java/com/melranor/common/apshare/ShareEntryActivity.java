/*
 * Wraps the lifecycle callbacks of ShareCallbackActivity with tracing calls. In onCreate, onStart,
 * onPause and onResume, PageManger begin and end calls bracket the super call, so each span covers
 * the framework's own work for that step. LaunchManager.onTracePage marks the create, start,
 * restart, resume and stop steps, each before super except in onResume.
 */
package com.melranor.common.apshare;

import android.os.Bundle;

import com.efs.sdk.launch.LaunchManager;
import com.umeng.pagesdk.PageManger;
import com.umeng.socialize.media.ShareCallbackActivity;

public class ShareEntryActivity extends ShareCallbackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LaunchManager.onTracePage(this,"page_onCreate",true);
        PageManger.onTracePageBegin(ShareEntryActivity.this,"onCreate",true);
        super.onCreate(savedInstanceState);
        PageManger.onTracePageEnd(ShareEntryActivity.this,"onCreate",true);

    }
    @Override
    protected void onPause() {
        PageManger.onTracePageBegin(ShareEntryActivity.this,"onPause",true);
        super.onPause();
        PageManger.onTracePageEnd(ShareEntryActivity.this,"onPause",true);
    }

    @Override
    protected void onRestart() {
        LaunchManager.onTracePage(this,"page_onReStart",true);
        super.onRestart();
    }


    @Override
    protected void onResume() {
        PageManger.onTracePageBegin(ShareEntryActivity.this,"onResume",true);
        super.onResume();
        PageManger.onTracePageEnd(ShareEntryActivity.this,"onResume",true);
        // Unlike the other launch traces, this one runs after super and after the page trace ends,
        // and passes false as its last argument.
        LaunchManager.onTracePage(this,"page_onResume",false);

    }

    @Override
    protected void onStart() {
        LaunchManager.onTracePage(this,"page_onStart",true);
        PageManger.onTracePageBegin(ShareEntryActivity.this,"onStart",true);
        super.onStart();
        PageManger.onTracePageEnd(ShareEntryActivity.this,"onStart",true);
    }
    @Override
    protected void onStop() {
        LaunchManager.onTracePage(this,"page_onStop",true);
        super.onStop();

    }
}
