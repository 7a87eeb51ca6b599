/*
 * Queues dialog wrappers by name and shows one at a time, choosing the highest priority. addWindow
 * stores a wrapper, showWindow picks the top one and shows it, and that dialog's dismiss callback
 * removes it. For chainable wrappers, the callback then shows the next one through tryShowNext.
 * The shared enabled flag is cleared after each show and set again on dismiss, so show calls made
 * while a queued dialog is open do nothing. dismissAll closes any open dialogs and empties the
 * queue.
 */
package app.window

import android.app.Activity
import androidx.fragment.app.FragmentManager
import dialog.DialogController
import dismiss.DismissListener

// DialogController's dismiss callback and tag, under the names the queue uses
private fun DialogController.setDismissCallback(block: () -> Unit) =
    setCallback(object : DismissListener { override fun onDismiss() = block() })
private val DialogController.tag: String? get() = getTag()

object WindowQueue {

    // Null until the first addWindow. Keys are wrapper names, so the map holds one entry per name.
    private var windows: HashMap<String, WindowWrapper>? = null
    // False from a queued show until that dialog's dismiss callback runs. Both show paths return
    // at once while it is false.
    private var enabled: Boolean = true

    @Synchronized
    private fun findNextWindow(): WindowWrapper? {
        var maxPriority = -1
        var nextWindow: WindowWrapper? = null

        windows?.let {
            var index = 0
            for (entry in it.entries) {
                val windowWrapper = entry.value
                // Seeding from the first entry lets even negative priorities win. Ties go to the
                // entry iterated later, which for a HashMap is not insertion order: with
                // priorities 2, 7, 7, the result is whichever 7 is iterated last.
                if (index == 0) {
                    maxPriority = windowWrapper.priority
                    nextWindow = windowWrapper
                } else {
                    //同一优先级时取后遍历到的窗口
                    if (windowWrapper.priority >= maxPriority) {
                        maxPriority = windowWrapper.priority
                        nextWindow = windowWrapper
                    }
                }
                index++
            }
            // Looks the pick up again under its own name. Since addWindow stores each wrapper
            // under its name, this gives back the same wrapper.
            nextWindow?.let { classTag->
                nextWindow = it[classTag.name]
            }
        }
        return nextWindow
    }

    @Synchronized
    private fun containsWindow(targetWindow: WindowWrapper?): Boolean {
        // Uses a case-sensitive name match, the same test as the map key. A null target yields
        // false.
        windows?.let {
            for (entry in it.entries) {
                val windowWrapper = entry.value
                targetWindow?.let {
                    if (windowWrapper.name.equals(targetWindow.name, ignoreCase = false)) {
                        return true
                    }
                }
            }
        }

        return false
    }

    private fun isActivityAlive(activity: Activity?): Boolean {
        return activity != null && !activity.isDestroyed && !activity.isFinishing
    }

    @Synchronized
    private fun tryShowNext(activity: Activity, supportFragmentManager: FragmentManager) {
        if (!enabled) return
        val wrapper = findNextWindow()
        // The top pick is never skipped. If it is already showing, has shouldShow false, or the
        // activity is gone, no lower-priority window is shown either.
        if (wrapper == null || wrapper.showing || !wrapper.shouldShow || !isActivityAlive(activity)) return

        wrapper.getWindow()?.let {
            wrapper.showing = true
            // enabled comes back on at any dismiss, but the wrapper leaves the queue only when the
            // dialog's tag matches its name, ignoring case.
            it.setDismissCallback {
                enabled = true
                val tag = it.tag
                if (tag.equals(wrapper.name,true)) {
                    wrapper.showing = false
                    windows!!.remove(wrapper.name)

                    if (wrapper.chainable) {
                        //处理下一个窗口
                        tryShowNext(activity, supportFragmentManager)
                    }
                }
            }
            it.show(activity, supportFragmentManager)
            // Set after show, so later calls wait until this dialog is dismissed.
            enabled = false
        }
    }

    /**
     * 添加新窗口
     */
    @Synchronized
    fun addWindow(windowWrapper: WindowWrapper?) {
        // A null wrapper, or one whose name is already queued, is ignored, so the first wrapper
        // added under a name is the one kept.
        windowWrapper?.let {
            if (windows == null) {
                windows = HashMap()
            }

            if (containsWindow(windowWrapper)) return
            windows!![windowWrapper.name] = windowWrapper
        }

    }

    /**
     * 显示最高优先级队列的window
     */
    @Synchronized
    fun showWindow(activity: Activity, supportFragmentManager: FragmentManager) {
        if (!enabled) return

        val wrapper = findNextWindow()
        // Public entry point with the same rules as tryShowNext. A top pick with no dialog is
        // never shown or removed by these paths, so it keeps blocking lower windows.
        if (wrapper == null || wrapper.showing || !wrapper.shouldShow
            || wrapper.getWindow() == null || !isActivityAlive(activity)) return

        wrapper.showing = true
        wrapper.getWindow()?.setDismissCallback {
            //关闭后 检查是否同个窗口
            enabled = true
            // Reads the tag through the wrapper's dialog. On a mismatch the entry stays queued and
            // remains the top pick.
            if (wrapper.getWindow()?.tag.equals(wrapper.name, ignoreCase = true)) {
                wrapper.showing = false
                windows!!.remove(wrapper.name)

                if (wrapper.chainable) {
                    //处理下一个窗口
                    tryShowNext(activity, supportFragmentManager)
                }
            }

        }

        wrapper.getWindow()?.show(activity, supportFragmentManager)
        enabled = false
    }

    @Synchronized
    fun dismissAll() {
        // An IllegalStateException from dismiss is swallowed, and the queue is still cleared and
        // the helper released.
        try {
            windows?.let {
                for (entry in it.entries) {
                    val windowWrapper = entry.value
                    // Only dialogs that report isShowing are dismissed; the rest are dropped from
                    // the map without being shown.
                    if (windowWrapper.getWindow()?.isShowing() == true) {
                        windowWrapper.getWindow()?.dismiss()
                    }
                }
                // clear keeps the map object, so windows stays non-null after this.
                it.clear()
            }
            WindowHelper.release()
        } catch (e: IllegalStateException) {
            windows?.clear()
            WindowHelper.release()

        }
    }
}
