package listener

/**
 * What a video preview (PreviewVideoView) reports: prepared, played to the end, failed, and paused
 * or resumed by a tap.
 */
interface PreviewListenerBase {
    fun onPrepared()
    fun onComplete()
    fun onError()
    fun onPause()
    fun onResume()
}
