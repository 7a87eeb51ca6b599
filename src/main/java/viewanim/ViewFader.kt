package viewanim

import android.view.View

/** Fades views out. */
object ViewFader {
    private const val DURATION_MS = 300L

    /** Fades [view] to transparent, then hides it. */
    fun fadeOut(view: View) {
        view.animate().alpha(0f).setDuration(DURATION_MS).withEndAction { view.visibility = View.GONE }.start()
    }
}
