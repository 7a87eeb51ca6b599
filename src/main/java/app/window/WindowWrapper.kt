/*
 * Describes one queued dialog for WindowQueue. The builder collects the dialog, name, priority,
 * type and show flag, and the private constructor copies them once. WindowQueue uses name as the
 * map key and for the tag match, ranks windows by priority, and flips showing itself.
 */
package app.window

import com.melranor.base.popmanager.WindowType
import dialog.DialogController

class WindowWrapper private constructor(builder: WindowWrapperBuilder) {
    /**
     * Key in WindowQueue's map, also compared with the dialog's tag on dismiss. It stays empty if
     * withName is never called.
     */
    var name: String = ""
        private set
    var priority: Int = 0
        private set
    private var window: DialogController? = null
    /**
     * Set by WindowQueue when the dialog is shown, and cleared on a matching dismiss.
     */
    var showing: Boolean = false
    private var type: WindowType = WindowType.DIALOG
    /**
     * The builder's isChainable only ever holds true, so every built wrapper lets the queue move
     * on after dismissal.
     */
    var chainable: Boolean = true
        private set
    /**
     * Defaults to false, so the queue never shows a wrapper built without withShouldShow(true).
     */
    var shouldShow: Boolean = false
        private set

    init {
        this.window = builder.window
        this.priority = builder.priority
        this.type = builder.type
        this.name = builder.name
        this.chainable = builder.isChainable
        this.shouldShow = builder.isShouldShow
    }

    fun getWindow(): DialogController? {
        return window
    }

    override fun toString(): String {
        return ("WindowWrapper{"
                + "mWindowName='" + name + '\'' +
                ", isWindowShow=" + showing +
                '}')
    }

    class WindowWrapperBuilder {

        var window: DialogController? = null
            private set

        var priority: Int = 0
            private set

        var type: WindowType = WindowType.DIALOG
            private set

        var name: String = ""
            private set

        var isChainable: Boolean = true
            private set

        var isShouldShow: Boolean = false
            private set

        fun withWindow(window: DialogController): WindowWrapperBuilder {
            this.window = window
            return this
        }

        fun withType(type: WindowType): WindowWrapperBuilder {
            this.type = type
            return this
        }

        fun withName(windowName: String): WindowWrapperBuilder {
            this.name = windowName
            return this
        }

        fun withPriority(priority: Int): WindowWrapperBuilder {
            this.priority = priority
            return this
        }


        fun withShouldShow(shouldShow: Boolean): WindowWrapperBuilder {
            this.isShouldShow = shouldShow
            return this
        }

        fun build(): WindowWrapper {
            return WindowWrapper(this)
        }
    }
}
