/*
 * Plays one mp3 from assets at a time through a single shared MediaPlayer, choosing the file by a
 * speed clamped to 90..140. Each play releases the previous player, then prepares the new one
 * synchronously and starts it. Completion or any failure releases the player again and notifies
 * the caller. pause and resume act only on the current player, and pausedByUser records a pause
 * made through this object.
 */
package app.train

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer

/**
 * 单例MediaPlayer工具类
 * 使用android context播放assets文件下的音频
 */
object AudioPlayer {

    private var mediaPlayer: MediaPlayer? = null  // 单例MediaPlayer
    @Volatile
    private var isPlaying = false    // 播放状态（volatile保证线程可见性）
    private var pausedByUser = false // 暂停状态



    /**
     * 播放assets中的音频文件
     * @param context Android Context（用于访问assets）
     * @param speed 速度值（限制在90到140之间），作为音频文件名
     * @param folder assets下音频所在的目录
     * @param onComplete 播放完成回调（播放失败时以null回调）
     */
    @JvmOverloads
    fun play(context: Context?, speed: Int, folder: String = "tts/", onComplete: MediaPlayer.OnCompletionListener? = null) {
        // 1. 避免重复播放
        if (mediaPlayer?.isPlaying == true) {
            // Only a player that is actually sounding blocks a new call; a paused one is released
            // and replaced below.
            return
        }

        try {
            // 先释放旧资源（关键：彻底清理）
            release()

            // 2. 初始化新的MediaPlayer
            mediaPlayer = MediaPlayer()
            // Example: speed 150 with the default folder opens "tts/140.mp3".
            val assetFileDescriptor: AssetFileDescriptor? = context?.assets?.openFd(folder+clampSpeed(speed) + ".mp3")
            assetFileDescriptor?.apply {
                mediaPlayer?.setDataSource(fileDescriptor, startOffset, length)
            }
            // The caller may close the descriptor as soon as setDataSource returns, so closing it
            // before prepare is allowed.
            assetFileDescriptor?.close()
            // 4. 设置监听器
            mediaPlayer?.setOnCompletionListener { mp ->
                // 播放完成后释放资源
                release()
                isPlaying = false
                onComplete?.onCompletion(mp)
            }

            // 5. 准备并开始播放
            mediaPlayer?.prepare()
            mediaPlayer?.start()
            isPlaying = true
            pausedByUser = false

        } catch (e: Exception) {
            // 异常时通知回调
            release()
            // Failures report a null MediaPlayer, so listeners must accept null.
            onComplete?.onCompletion(null)
        }
    }



    /**
     * 判断是否正在播放
     */
    fun isPlaying(): Boolean = isPlaying

    /**
     * 暂停播放
     */
    fun pause() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
            pausedByUser = true
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        mediaPlayer?.release()
        isPlaying = false
        mediaPlayer = null
    }


    /**
     * 恢复播放
     */
    fun resume() {
        if (pausedByUser) {
            // After release the player is null, so start does nothing here, but the flag is still
            // cleared.
            mediaPlayer?.start()
            pausedByUser = false
        }
    }

    private fun clampSpeed(speed: Int):Int{
        var _speed=speed
        if(speed<90){
            _speed=90
        }else if(speed>140){
            _speed=140
        }
        return _speed
    }
}
