/*
 * Plays a bundled asset mp3 picked by a clamped number, one sound at a time, through a single
 * shared MediaPlayer. Each playSound call releases the old player and builds a new one, and
 * completion releases it again. pause and resume work through the isPause flag, and isPlaying
 * reports a flag set on start and cleared on completion or release.
 */
package com.melranor.train.test.tools

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer

object TtsPlayer {
    private var mPlayer: MediaPlayer? = null

    /**
     * Volatile so reads from other threads see the latest write.
     */
    @Volatile
    private var isPlaying: Boolean = false

    private var isPause = false

    @JvmOverloads
    fun playSound(
        context: Context?, n: Int, listener: MediaPlayer.OnCompletionListener? = null
    ) {
        // A request made while a sound is playing is dropped, not queued.
        if (mPlayer?.isPlaying == true) return

        try {
            release()
            mPlayer = MediaPlayer()

            // With a null context no data source is set, so prepare fails and the catch reports
            // completion.
            val afd: AssetFileDescriptor? = context?.assets?.openFd("tts/${findResId(n)}.mp3")
            afd?.apply {
                mPlayer?.setDataSource(fileDescriptor, startOffset, length)
            }
            afd?.close()
            // Releases the player before notifying, so the listener sees no live player.
            mPlayer?.setOnCompletionListener {
                release()
                isPlaying = false
                listener?.onCompletion(it)
            }
            mPlayer?.prepare()
            mPlayer?.start()
            isPlaying = true
            isPause = false
        } catch (e: Exception) {
            // Failures still call the listener, with a null player, so callers get one callback
            // either way.
            listener?.onCompletion(null)
        }
    }

    // Clamps the index to the range of bundled tts files (90..129)
    private fun findResId(n: Int): Int {
        var index = n
        if (index < TtsPlayerKt.RES_ID_MIN) {
            index = TtsPlayerKt.RES_ID_MIN
        } else if (index > TtsPlayerKt.RES_ID_MAX) {
            index = TtsPlayerKt.RES_ID_MAX
        }
        return index
    }

    fun pause() {
        if (mPlayer?.isPlaying == true) {
            mPlayer?.pause()
            isPause = true
        }
    }

    fun resume() {
        // Restarts only a player paused through pause(); otherwise does nothing.
        if (isPause) {
            mPlayer?.start()
            isPause = false
        }
    }

    fun isPlaying(): Boolean {
        return isPlaying
    }

    fun release() {
        mPlayer?.release()
        isPlaying = false
        mPlayer = null
    }
}
