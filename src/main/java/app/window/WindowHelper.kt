/*
 * Holds the release hook that WindowQueue.dismissAll calls after its queue is emptied.
 */
package app.window

object WindowHelper {

    fun release() {
    }

}
