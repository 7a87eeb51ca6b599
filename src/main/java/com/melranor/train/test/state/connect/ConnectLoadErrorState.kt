/*
 * Handles a failed video load on the connect screen. Entering shows the network banner with a
 * retry label and the weak network tip. On NETWORK_RESUME it clears the video's cache files off
 * the main thread, then restarts playback from the view model's saved position. Every message is
 * reported as handled.
 */
package com.melranor.train.test.state.connect

import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import com.melranor.base.fsm.State
import com.melranor.train.R
import com.melranor.train.test.state.connect.message.ConnectMessage
import com.melranor.train.test.ui.ConnectHeartRatePatchActivity
import com.melranor.videocache.CacheUtil
import com.melranor.videocache.file.CacheFileNameGenerator
import com.melranor.videoplayer.utils.FileUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 视频加载错误状态
 */
class ConnectLoadErrorState : State<ConnectHeartRatePatchActivity, ConnectMessage> {
    private val tag = "ConnectLoadErrorState"
    override fun enter(owner: ConnectHeartRatePatchActivity) {
        Log.i(tag, "enter")
        // 视频加载失败
        owner.mBinding?.llyNetwork?.visibility = View.VISIBLE
        owner.mBinding?.tvRetry?.visibility = View.VISIBLE
        owner.mBinding?.tvNetworkTip?.text = owner.getString(R.string.network_weak_load_fail)
        // INVISIBLE keeps the button's layout space, unlike GONE.
        owner.mBinding?.btnReady?.visibility = View.INVISIBLE
    }

    override fun exit(owner: ConnectHeartRatePatchActivity) {
    }

    override fun onMessage(
        owner: ConnectHeartRatePatchActivity,
        message: ConnectMessage?
    ): Boolean {
        Log.i(tag, "onMessage == $message")
        // 网络恢复
        if (message == ConnectMessage.NETWORK_RESUME) {
            // The coroutine is tied to the view model scope, so it is cancelled if the view model
            // is cleared before the cleanup or replay finishes.
            owner.mViewModel.viewModelScope.launch {
                // 删除临时缓存和已缓存的视频文件
                withContext(Dispatchers.IO) {
                    // The cache name is derived from the same address passed to setUp below, so
                    // both must change together or the cleanup targets a different file.
                    val fileName = CacheFileNameGenerator()
                        .generate("https://cdn-static.example/course-video/20-0808-HD-1080p.mp4")
                    // The in-progress download sits beside the finished file under the same name
                    // with a .download suffix.
                    val tempCachePath =
                        "${CacheUtil.getCacheFile(owner.applicationContext).absolutePath}${File.separator}${fileName}.download"
                    val finalCachePath =
                        "${CacheUtil.getCacheFile(owner.applicationContext).absolutePath}${File.separator}${fileName}"
                    FileUtil.deleteTempCache(tempCachePath)
                    FileUtil.deleteTempCache(finalCachePath)
                }

                // withContext suspends until both deletions finish, so playback restarts only
                // after the files are gone, back on the scope's main dispatcher where views may be
                // touched.
                owner.mBinding?.llyNetwork?.visibility = View.INVISIBLE
                owner.mBinding?.playerView?.let {
                    it.setSeekOnStart(owner.mViewModel.curPosition)
                    it.setUp(
                        "https://cdn-static.example/course-video/20-0808-HD-1080p.mp4",
                        true,
                        ""
                    )
                    it.startPlayLogic()
                }
                owner.mBinding?.btnReady?.visibility = View.VISIBLE
                owner.mBinding?.btnReady?.setImageResource(R.drawable.train_start_icon)
            }

        }
        return true
    }
}
