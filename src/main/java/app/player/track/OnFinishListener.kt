/*
 * Callback run when an AutoDismissTimer finishes; used to check quality switches.
 */
package app.player.track

interface OnFinishListener {
    fun onFinish()
}
