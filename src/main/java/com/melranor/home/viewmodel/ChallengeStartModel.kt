/*
 * Plays a bundled start sound through one MediaPlayer, reused for every call and released when the
 * view model is cleared.
 */
package com.melranor.home.viewmodel

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import com.melranor.base.util.AppContext
import com.melranor.base.viewmodel.BaseViewModel

class ChallengeStartModel : BaseViewModel() {
    private var mediaPlayer = MediaPlayer()

    fun playStartSound() {
        try {
            // reset returns the player to idle so setDataSource is allowed after an earlier sound.
            mediaPlayer.reset()

            val fd: AssetFileDescriptor? =
                AppContext.getContext().assets?.openFd("challenge/" + "challenge-start" + ".MP3")
            if (fd != null) {
                mediaPlayer.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
            }
            // MediaPlayer lets the caller close the descriptor once setDataSource returns.
            fd?.close()
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCleared() {
        super.onCleared()
        mediaPlayer.release()
    }
}
