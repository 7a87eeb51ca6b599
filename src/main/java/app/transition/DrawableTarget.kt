package app.transition

import android.graphics.drawable.Drawable

/**
 * Exposes the current drawable so a transition can fade from it. It is null when nothing is shown.
 */
interface DrawableTarget : ui.target.Target {

    /** The current [Drawable] displayed by this target, if any. */
    val drawable: Drawable?
}
