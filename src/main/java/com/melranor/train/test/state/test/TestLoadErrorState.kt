/*
 * Handles the test screen after the video failed to load. Entering shows the mask with a
 * weak-network message, hides the play-state icon and closes any Bluetooth view or open dialog. A
 * NETWORK_RESUME message deletes the cached files for the test video on the IO dispatcher, then
 * restarts playback from the view model's elapsed time, restarts the disconnect timer if the
 * device is unconnected, and hides the mask. SHOW_DISCONNECT, SHOW_EXCEPTION and SHOW_INTERRUPT
 * only end the matching view-model timer; every call returns true.
 */
package com.melranor.train.test.state.test

import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import com.melranor.base.fsm.State
import com.melranor.bledevice.ViaBleManager
import com.melranor.bledevice.quabevio.QuabeVioStatus
import com.melranor.train.R
import com.melranor.train.test.state.test.message.EnumTestMessage
import com.melranor.train.test.state.test.message.TestMessage
import com.melranor.train.test.ui.TestStageActivity
import com.melranor.videocache.CacheStorage
import app.cache.HashFileNameGenerator
import com.melranor.videoplayer.utils.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TestLoadErrorState : State<TestStageActivity, TestMessage> {

    private val tag = "TestLoadErrorState"

    override fun enter(owner: TestStageActivity) {
        Log.i(tag, "enter")
        owner.mBinding?.mask?.visibility = View.VISIBLE
        owner.mBinding?.networkRefresh?.visibility = View.VISIBLE
        owner.mBinding?.tvNetworkRefresh?.text = owner.getString(R.string.network_weak_load_fail)
        owner.mBinding?.ivPlayState?.visibility = View.INVISIBLE
        // Bluetooth UI and dialogs are closed so that only the refresh message stays over the
        // video.
        owner.dismissBluetoothView()
        owner.currentDialog?.dismissDialog()
    }

    override fun exit(owner: TestStageActivity) {
    }

    override fun onMessage(owner: TestStageActivity, message: TestMessage?): Boolean {
        Log.i(tag, "onMessage == $message")
        message ?: return true
        when (message.enumTestMessage) {
            EnumTestMessage.NETWORK_RESUME -> {
                // The work runs in viewModelScope, so it is cancelled with the view model, not
                // tied to this state's exit.
                owner.mViewModel.viewModelScope.launch {
                    // Deleting files runs on the IO dispatcher; the view calls below run after it
                    // returns, back on viewModelScope's main dispatcher.
                    withContext(Dispatchers.IO) {
                        val url = "https://static.cdn.example/course-video/test-0805.mp4"
                        // 下载文件路径
                        val name = HashFileNameGenerator().generate(url)
                        // Both paths use the name that HashFileNameGenerator derives from the URL
                        // in the cache directory: one with a .download suffix and one without.
                        val downloadPath = CacheStorage.getCacheDirectory(owner.applicationContext).absolutePath + File.separator + name + ".download"
                        val path = CacheStorage.getCacheDirectory(owner.applicationContext).absolutePath + File.separator + name
                        FileUtils.deleteFile(downloadPath)
                        FileUtils.deleteFile(path)
                    }

                    owner.mBinding?.videoView?.run {
                        // Playback resumes at the view model's elapsed milliseconds, so after
                        // reloading the video picks up where the test had reached.
                        setSeekOnStart(owner.mViewModel.getElapsedMillis())
                        setUp("https://static.cdn.example/course-video/test-0805.mp4", true, "")
                        startPlayLogic()
                    }

                    // The disconnect timer is restarted only while the device is UN_CONNECTED: it
                    // is ended and then started, so it begins again.
                    if (ViaBleManager.status == QuabeVioStatus.UN_CONNECTED) {
                        owner.mViewModel.endDisconnectTimer()
                        owner.mViewModel.startDisconnectTimer()
                    }
                    // The mask is hidden only after playback has been set up again.
                    owner.mBinding?.mask?.visibility = View.INVISIBLE
                }
            }
            EnumTestMessage.SHOW_DISCONNECT -> {
                // Here SHOW_DISCONNECT only ends the timer and shows no dialog, unlike in
                // TestDialogState.
                owner.mViewModel.endDisconnectTimer()
            }
            EnumTestMessage.SHOW_EXCEPTION -> {
                owner.mViewModel.endExceptionTimer()
            }
            EnumTestMessage.SHOW_INTERRUPT -> {
                owner.mViewModel.endInvalidTrainingTimer()
            }
            else -> {}
        }
        return true
    }
}
